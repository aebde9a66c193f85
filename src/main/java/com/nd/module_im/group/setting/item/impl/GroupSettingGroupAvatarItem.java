/*
 * Shows the current group's avatar in a settings row and lets the user replace it. A click opens a
 * crop-image screen, and its result comes back through onActivityResult. That method checks that
 * the cropped file exists and decodes as an image before calling modifyAvatar. modifyAvatar loads
 * the group and uploads the file on the network scheduler; back on the main thread it drops the
 * cached avatar, redisplays it and resets the group-selection cache. The pending dialog opened at
 * the start is closed on both completion and error, and destroy cancels an upload still in flight.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Keep;
import android.view.View;

import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.singleton.GroupSelectAction;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.callback.ContactSelectAction;
import com.nd.module_im.group.setting.item.GroupSettingImageItem;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Settings row for the group avatar; it also implements ContactSelectAction, though no method of
 * that interface is overridden here.
 */
@Keep
public class GroupSettingGroupAvatarItem extends GroupSettingImageItem implements ContactSelectAction {
    /**
     * Holds the upload started by modifyAvatar so destroy can cancel it; clear() unsubscribes but
     * leaves the container usable for later adds.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingGroupAvatarItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        // The avatar is looked up by the group id as a decimal string, the same key that onNext
        // later evicts from the cache.
        mTvLabel.setText(R.string.im_chat_group_avatar);
        setAvatar(String.valueOf(mGroupId));
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_1","群头像");
        // 4098 is the request code that onActivityResult switches on, so the two values must stay
        // equal.
        ChooseACropImageActivity.start(mActivity, 4098);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4098:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop screen hands back the saved file's path under the extra
                    // crop_image_path.
                    String path = data.getStringExtra("crop_image_path");
                    File tempFile = new File(path);

                    if (tempFile.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, BitmapFactory reads only the image header
                        // and allocates no pixels; outWidth and outHeight stay -1 when the file
                        // cannot be decoded.
                        options.inJustDecodeBounds = true;
                        Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
                        try {
                            // Only a file that decodes as an image is uploaded; a non-image file
                            // is dropped with no toast and no pending dialog.
                            if (options.outWidth != -1 && options.outHeight != -1) {
                                modifyAvatar(tempFile.getAbsolutePath());
                            }
                        } finally {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    private void setAvatar(String gid) {
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, gid, mIvImage, true);
    }

    /**
     * The path is final because the upload callback chain captures it.
     */
    private void modifyAvatar(final String path) {
        // The pending dialog shown here is dismissed in both onCompleted and onError, so every
        // path through the chain closes it.
        showPending(R.string.im_chat_group_modifying_group_avatar);
        // The group is fetched first and flatMap turns it into a single upload, which emits that
        // same group once it succeeds. The work runs on the IM network scheduler and results are
        // delivered on the main thread, where the views are touched.
        Subscription temp = MyGroups.getInstance()
                                    .getGroupObservable(mGroupId)
                                    .flatMap(new Func1<Group, Observable<Group>>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }

                                        @Override
                                        public Observable<Group> call(final Group group) {
                                            return Observable.create(new Observable.OnSubscribe<Group>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(Hack.class);
                                                    }
                                                }

                                                @Override
                                                public void call(final Subscriber<? super Group> subscriber) {
                                                    try {
                                                        // Bridges the upload callback to the subscriber:
                                                        // success emits the group and completes, and failure
                                                        // forwards the error. Start and progress are
                                                        // ignored, so only the pending dialog shows
                                                        // activity.
                                                        IUploadCallback uploadCallback = new IUploadCallback() {
                                                            {
                                                                if (Boolean.FALSE) {
                                                                    System.out.println(Hack.class);
                                                                }
                                                            }

                                                            @Override
                                                            public void onStart(IUploadFile uploadFile) {

                                                            }

                                                            @Override
                                                            public void onSuccess(IUploadFile uploadFile) {
                                                                subscriber.onNext(group);
                                                                subscriber.onCompleted();
                                                            }

                                                            @Override
                                                            public void onFail(IUploadFile uploadFile, Throwable error) {
                                                                subscriber.onError(error);
                                                            }

                                                            @Override
                                                            public void onProgress(IUploadFile uploadFile, long completeSize, long currentSize) {

                                                            }
                                                        };
                                                        // An exception thrown synchronously by
                                                        // setGroupAvatar is caught below and routed to
                                                        // onError, the same way as an asynchronous upload
                                                        // failure.
                                                        group.setGroupAvatar(path, mContext, uploadCallback);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        subscriber.onError(e);
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Group>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }

                                        @Override
                                        public void onCompleted() {
                                            // Runs after onNext has already refreshed the image,
                                            // so the success toast follows the new avatar.
                                            dismissPending();
                                            toast(R.string.im_chat_modify_success);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dismissPending();
                                            // The message is derived from the exception, with the
                                            // generic avatar-error string as the fallback.
                                            String exceptionMessage = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_modify_group_avatar_error);
                                            toast(exceptionMessage);
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onNext(Group group) {
                                            // The cached image is evicted first so that setAvatar
                                            // loads the newly uploaded avatar instead of the old
                                            // copy.
                                            AvatarManger.instance.removeCache(EntityGroupType.GROUP, "" + mGroupId);
                                            setAvatar(String.valueOf(group.getGid()));
                                            // 清空群选择缓存
                                            GroupSelectAction.getInstance().reset();
                                        }
                                    });
        mCompositeSubscription.add(temp);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels an upload still in progress so its callbacks no longer touch a destroyed row.
        mCompositeSubscription.clear();
    }
}
