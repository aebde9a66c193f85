/*
 * Owns draft storage. One eagerly created instance wraps a MicroblogAutoSaveDao and builds, saves,
 * loads and deletes drafts by id. A draft's content is the MicroblogState turned into JSON by
 * ClientResourceUtils. Loading parses that JSON back, then checks it against the file system:
 * pictures, video and audio whose files are gone are dropped, and the multi-picture layout is
 * adjusted to the pictures that remain. Loading and deleting run on an io thread and deliver on
 * the main thread, while saveInfo writes synchronously on the caller's thread. buildCacheKey
 * composes draft ids from user, scope, group, tag and business id.
 */
package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogAutoSaveDao;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogAutoSaveInfo;
import com.nd.android.weiboui.bean.MicroblogState;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.bean.multipicture.MultiPicBean;
import com.nd.android.weiboui.bean.multipicture.MultiPicBeanList;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.ucsdkadapter.UCManager;
import com.nd.weibo.WeiboHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoSaveRepository {

    private MicroblogAutoSaveDao autoSaveDao;
    /**
     * Created when the class loads, so getInstance never returns null and the DAO is constructed
     * once.
     */
    private static AutoSaveRepository sInstance = new AutoSaveRepository();

    private AutoSaveRepository() {
        autoSaveDao = new MicroblogAutoSaveDao();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public synchronized static AutoSaveRepository getInstance() {
        return sInstance;
    }

    /**
     * If serialization throws, the error is logged and the info is returned with its id set but no
     * content assigned.
     */
    public MicroblogAutoSaveInfo buildAutoSaveInfo(String id, MicroblogState state) {
        MicroblogAutoSaveInfo info = new MicroblogAutoSaveInfo();
        info.setId(id);

        try {
            info.setContent(ClientResourceUtils.turnObjectToJsonParams(state));
        } catch (ResourceException e) {
            Logger.e(AutoSaveRepository.class, e.getMessage());
        }
        return info;
    }

    /**
     * Parts are joined as userId + scopeType + "+" + scopeId + "+" + group + "+" + cache part +
     * "+" + tagName + bizId. There is no separator after the user id or between tag and business
     * id. For example, scopeExtend "groupId:42" contributes 42, an empty or differently prefixed
     * scopeExtend contributes 0, and an empty tag or bizId adds nothing.
     */
    public String buildCacheKey(MicroblogScope scope, String tagName, String bizId) {
        StringBuffer sb = new StringBuffer();
        sb.append(UCManager.getInstance().getCurrentUserId());
        sb.append(scope.scopeType);
        sb.append("+");
        sb.append(scope.scopeId);
        sb.append("+");
        if(!TextUtils.isEmpty(scope.scopeExtend) && scope.scopeExtend.startsWith("groupId:")){
            String groupId = scope.scopeExtend.replace("groupId:","");
            sb.append(groupId);
        } else {
            sb.append("0");
        }
        sb.append("+");
        sb.append(WeiboHelper.getCacheKeyPart());
        sb.append("+");

        if (!TextUtils.isEmpty(tagName)) {
            sb.append(tagName);
        }

        if (!TextUtils.isEmpty(bizId)) {
            sb.append(bizId);
        }
        return sb.toString();
    }

    /**
     * Synchronous DAO write; the controller calls it from its io-thread work.
     */
    public void saveInfo(MicroblogAutoSaveInfo info) {
        autoSaveDao.saveMicroblogAutoSave(info);
    }

    /**
     * Emits null when no row exists or its content is empty, the restored state otherwise, and an
     * error when the stored JSON cannot be parsed. The returned Subscription lets the caller
     * cancel delivery.
     */
    public Subscription loadState(String id, SingleSubscriber<MicroblogState> singleSubscriber){
        return Single.create(new Single.OnSubscribe() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Object o) {
                fetchState((SingleSubscriber<? super MicroblogState>)o);
            }

            public void fetchState(SingleSubscriber<? super MicroblogState> singleSubscriber) {
                MicroblogAutoSaveInfo result = autoSaveDao.fetchMicroblogAutoSave(id);
                if (result != null && !TextUtils.isEmpty(result.getContent())) {
                    try {
                        MicroblogState state = restoreState(result);
                        singleSubscriber.onSuccess(state);
                    } catch (ResourceException e) {
                        Logger.e(AutoSaveRepository.class, e.getMessage());
                        singleSubscriber.onError(e);
                    }
                } else {
                    singleSubscriber.onSuccess(null);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleSubscriber);
    }

    private MicroblogState restoreState(MicroblogAutoSaveInfo result) throws ResourceException {
        MicroblogState state = ClientResourceUtils.stringToObj(result.getContent(),
                MicroblogState.class);
        if (state.mPicList != null && !state.mPicList.isEmpty()) {
            // Iterating a copy lets entries be removed from state.mPicList during the loop without
            // a ConcurrentModificationException.
            ArrayList<AttachInfo> mPicTempList = new ArrayList<AttachInfo>();
            mPicTempList.addAll(state.mPicList);
            for (AttachInfo attachInfo : mPicTempList) {
                // Entries of type -1 are not checked against the file system and are always kept.
                if (attachInfo.type != -1) {
                    String path = attachInfo.getUri();
                    File file = new File(path);
                    if (!file.exists()) {
                        state.mPicList.remove(attachInfo);
                        // The matching multi-picture bean is removed too, so the two picture lists
                        // shrink together.
                        removePicByPath(state.mMultiPicBeanList, attachInfo.getUri());
                    }
                }
            }
        }

        if (state.mVideoAttach != null) {
            String path = state.mVideoAttach.getUri();
            File file = new File(path);
            if (!file.exists()) {
                state.mVideoAttach = null;
            }
        }
        if (state.mAudioAttach != null) {
            String path = state.mAudioAttach.getUri();
            File file = new File(path);
            if (!file.exists()) {
                state.mAudioAttach = null;
            }
        }
        // Applies when the stored layout's image count no longer equals the pictures left. If more
        // than nine remain, the first loaded layout for that count is used, or else a generated
        // grid; with nine or fewer the layout is cleared. For example, a 12-image layout with 11
        // pictures left gets an 11-image layout, while 8 pictures left clear it.
        if (state.mMultiPicLayoutBean != null) {
            if (state.mMultiPicLayoutBean.getImageCount() != state.mMultiPicBeanList
                    .getMultiPicBeans().size()) {
                if (state.mMultiPicBeanList.getMultiPicBeans().size() > 9) {
                    List<LayoutBean> layoutes = LayoutManager
                            .getInstance()
                            .getLayoutsByImageCount(
                                    state.mMultiPicBeanList.getMultiPicBeans().size());
                    if (layoutes != null && !layoutes.isEmpty()) {
                        state.mMultiPicLayoutBean = layoutes.get(0);
                    } else {
                        state.mMultiPicLayoutBean = LayoutManager.getInstance().createGeneralLayout(
                                state.mMultiPicBeanList.getMultiPicBeans().size());
                    }
                } else {
                    state.mMultiPicLayoutBean = null;
                }
            }
        }
        return state;
    }

    public void deleteInfo(String id) {
        // The deletion runs without a caller-visible result: the DAO's Boolean is ignored and
        // failures are only logged.
        Single.create(new Single.OnSubscribe() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Object o) {
                deleteFromDao((SingleSubscriber<? super Boolean>)o);
            }

            public void deleteFromDao(SingleSubscriber<? super Boolean> singleSubscriber) {
                Boolean success = autoSaveDao.deleteMicroblogAutoSave(id);
                singleSubscriber.onSuccess(success);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onDeleted((Boolean)o);
                    }

                    public void onDeleted(Boolean value) {
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.e(AutoSaveRepository.class, error.getMessage());
                    }
                });
    }

    private void removePicByPath(MultiPicBeanList picPathData, String imagePath) {
        if (picPathData == null || picPathData.getMultiPicBeans() == null) {
            return;
        }
        // Only the first bean whose show path equals the given path is removed. Breaking right
        // after the removal avoids advancing a for-each over a list that has just changed.
        for (MultiPicBean multiPicBean : picPathData.getMultiPicBeans()) {
            if (TextUtils.equals(imagePath, multiPicBean.getShowPath())) {
                picPathData.getMultiPicBeans().remove(multiPicBean);
                break;
            }
        }
    }


}
