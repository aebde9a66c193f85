/*
 * Shows a unit's enroll settings as text and tells the hosting page whether the unit has a price.
 * setUnitId must run before the fragment is created, because afterCreate uses the id to fetch the
 * unit's entrance info from the network. showInfo then writes one line per active setting and
 * posts the price flag, tagged with the activity's hash code, on two sticky events.
 */
package com.nd.hy.android.enroll.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollVo;
import com.nd.hy.android.enroll.store.EnrollEntranceInfoStore;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.functions.Action1;

/**
 * A unit's enroll info on the page that shows it: its enroll settings in words. It also tells the
 * page's activity, by the sticky events that the course and the train intro receive (each keeps
 * only the one carrying its activity's hash code), whether the unit is sold, so the page shows its
 * price boxes.
 */
public class EnrollInfoFragment extends BaseEnrollFragment {
    /**
     * One event name for each receiver; both get the same payload.
     */
    private static final String[] PAY_INFO_EVENTS = {"com.nd.hy.android.lesson.isShowPayInfo",
            "ele.train.EVENT_IS_SHOW_PAY_INFO"};

    private String mUnitId;

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_fragment_enroll_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The request runs on an io thread and the answer arrives on the main thread, which
        // showInfo needs in order to touch views. Since afterCreate runs each time the activity is
        // created, the request is repeated then too.
        EnrollEntranceInfoStore.get(mUnitId).network().compose(this.<EnrollEntranceInfo>applyIoSchedulers())
                .subscribe(new Action1<EnrollEntranceInfo>() {
                    @Override
                    public void call(EnrollEntranceInfo enrollEntranceInfo) {
                        showInfo(enrollEntranceInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // no info: the page keeps its own views
                    }
                });
    }

    private void showInfo(EnrollEntranceInfo info) {
        Activity activity = getActivity();
        // The activity can be gone when the answer arrives after the fragment detached. In that
        // case nothing is shown or posted.
        if (info == null || activity == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        EnrollVo enrollVo = info.getEnrollVo();
        if (enrollVo != null) {
            Integer numLimit = enrollVo.getEnrollNumLimit();
            // A null limit or a limit of 0 adds no line. A limit of 30, for example, adds the
            // limit line with 30.
            if (numLimit != null && numLimit != 0) {
                text.append(getString(R.string.e_enroll_info_num_limit, numLimit)).append('\n');
            }
            // Comparing against Integer.valueOf(1) avoids unboxing a null field. A null value or
            // any value other than 1 adds nothing.
            if (Integer.valueOf(1).equals(enrollVo.getEnrollTimeLimitType())) {
                text.append(getString(R.string.e_enroll_info_time_limit)).append('\n');
            }
            if (Integer.valueOf(1).equals(enrollVo.getEnrollAuditType())) {
                text.append(getString(R.string.e_enroll_info_audit)).append('\n');
            }
            if (Integer.valueOf(1).equals(enrollVo.getEnrollFormType())) {
                text.append(getString(R.string.e_enroll_info_form)).append('\n');
            }
        }
        ((TextView) findViewCall(R.id.e_enroll_info)).setText(text.toString().trim());

        MapScriptable<String, Object> payInfo = new MapScriptable<>();
        // Receivers compare this with their own activity's hash code, so the flag reaches only the
        // page that holds this fragment.
        payInfo.put("KEY_ELENROLL_TARGET_HASHCODE", activity.hashCode());
        // The price boxes are shown only when the display amount is non-empty.
        payInfo.put("KEY_ELENROLL_IS_SHOW_PAY_INFO", !EnrollStringUtil.isEmpty(info.getDisplayAmount()));
        for (String event : PAY_INFO_EVENTS) {
            // Sticky, so a receiver that registers after this post still gets the latest flag.
            EventBus.postEventSticky(event, payInfo);
        }
    }
}
