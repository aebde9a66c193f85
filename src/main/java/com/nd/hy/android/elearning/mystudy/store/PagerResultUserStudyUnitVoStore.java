package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.request.MyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;

import rx.Observable;

/**
 * The user's study units by status: pages asked of the service, the first page of each query kept.
 */
public class PagerResultUserStudyUnitVoStore {
    private static final String KEY_GROUP = "study_units_group_";
    private static final String KEY_STATUS = "study_units_status_";

    private PagerResultUserStudyUnitVoStore() {
    }

    public static PagerResultUserStudyUnitVoStore get() {
        return new PagerResultUserStudyUnitVoStore();
    }

    private static String join(int[] statuses) {
        StringBuilder joined = new StringBuilder();
        for (int status : statuses) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(status);
        }
        return joined.toString();
    }

    /**
     * A page of a group's units in the statuses given, exams left out, as cards.
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExam(int[] statuses, String groupName,
                                                                                    int size, int page) {
        String status = join(statuses);
        Observable<PagerResultUserStudyUnitVo> units = MyStudyServiceManager.getClientApi()
                .getUserStudyUnits(status, null, groupName, true, page, size)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(true));
        return page == 0 ? MyStudyCache.keep(units, KEY_GROUP + groupName + status) : units;
    }

    /** The kept first page of getUserStudyUnitVoListWithoutExam. */
    public Observable<PagerResultUserStudyUnitVo> bindStudyList(String groupName, int[] statuses) {
        return MyStudyCache.bind(KEY_GROUP + groupName + join(statuses));
    }

    /**
     * A page of the user's units in a status, of the types given ("unit_type:business_type",
     * comma separated), exams left out.
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(int status, String unitBusinessType,
                                                                   int pageSize, int pageIndex) {
        Observable<PagerResultUserStudyUnitVo> units = MyStudyServiceManager.getClientApi()
                .getUserStudyUnits(String.valueOf(status), unitBusinessType, null, true, pageIndex, pageSize);
        return pageIndex == 0 ? MyStudyCache.keep(units, KEY_STATUS + status + unitBusinessType) : units;
    }

    /** The kept first page of getUserStudyList, or null. */
    public PagerResultUserStudyUnitVo bindWithoutExam_nolife(String unitBusinessType, int status) {
        return MyStudyCache.get(KEY_STATUS + status + unitBusinessType);
    }
}
