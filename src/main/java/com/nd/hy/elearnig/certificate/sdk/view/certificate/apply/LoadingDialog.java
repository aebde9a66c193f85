/*
 * Runs a certificate application behind a non-cancelable progress dialog. The ApplyNeedInfo
 * travels in the arguments under "apply_need_info", the key the @Restore field names. Once
 * afterCreate runs, an optional photo upload and then the application post run on an io thread,
 * and their result is handled on the main thread. mSubscription is the state they share: it stops
 * a second post when afterCreate runs again on the retained instance, and it is cancelled in
 * onDestroy. setShouldStartCtfDetailActivity picks the success path, so it must be called before
 * the post succeeds.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.elearnig.certificate.sdk.module.ApplyNeedInfo;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.ReceiverAddressDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.UsercertificatepostVo;
import com.nd.hy.elearnig.certificate.sdk.request.CertificateServiceManager;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ViewUtil;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseDialogFragment;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Submits an application while it shows: uploads the picked photo to content storage first, then
 * posts the application. On success the apply pages close; the certificate's detail page opens,
 * or, when the form was opened from that page, the notice that the information is being checked
 * is shown.
 */
public class LoadingDialog extends BaseDialogFragment {
    /**
     * Folder in content storage that uploaded application photos go to.
     */
    private static final String PHOTO_FOLDER = "certificate/photo";

    /**
     * Filled from the same key that newInstance writes; a change to either key must be made in
     * both.
     */
    @Restore("apply_need_info")
    private ApplyNeedInfo mApplyNeedInfo;

    /**
     * True by default, so the detail page opens unless the caller switches it off.
     */
    private boolean mShouldStartCtfDetailActivity = true;
    /**
     * Non-null once the application has been started; it is both the guard against starting twice
     * and the handle that onDestroy cancels.
     */
    private Subscription mSubscription;

    public static LoadingDialog newInstance(ApplyNeedInfo applyNeedInfo) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putSerializable("apply_need_info", applyNeedInfo);
        dialog.setArguments(args);
        return dialog;
    }

    public void setShouldStartCtfDetailActivity(boolean shouldStartCtfDetailActivity) {
        mShouldStartCtfDetailActivity = shouldStartCtfDetailActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_loading_dialog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Back presses and outside taps cannot close the dialog while the application is in
        // flight.
        setCancelable(false);
        // Kept across a rotation: the application in flight is posted once, and its answer reaches the new screen.
        setRetainInstance(true);
        // A retained instance keeps its fields, so when afterCreate runs again the existing
        // subscription is kept and nothing is posted a second time.
        if (mSubscription != null) {
            return;
        }
        // The error toast may fire after the activity is gone, so it uses the application context
        // rather than the activity.
        final Context context = getContext().getApplicationContext();
        // defer postpones the upload and the API call until subscription, so both run on the io
        // scheduler and the blocking upload stays off the main thread.
        mSubscription = Observable.defer(new Func0<Observable<CertificateDetailVo>>() {
            @Override
            public Observable<CertificateDetailVo> call() {
                // An already stored photo id is used as it is; a new photo value (an image URI
                // string) replaces it with the id returned by the upload.
                String photoId = mApplyNeedInfo.getPhotoId();
                if (mApplyNeedInfo.getPhotoValue() != null) {
                    // On failure uploadPhoto throws IllegalStateException; inside defer that
                    // reaches the error action, which shows the failure toast and closes the
                    // dialog.
                    photoId = uploadPhoto(context, mApplyNeedInfo.getPhotoValue());
                }
                return CertificateServiceManager.getClientApi().applyCertificate(toPostVo(mApplyNeedInfo, photoId));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CertificateDetailVo>() {
                    @Override
                    public void call(CertificateDetailVo certificateDetailVo) {
                        onApplied();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, R.string.ele_ctf_certificate_applye_failed, Toast.LENGTH_SHORT).show();
                        // The state may already be saved when the answer arrives, so the plain
                        // dismiss is avoided.
                        dismissAllowingStateLoss();
                    }
                });
    }

    private void onApplied() {
        FragmentActivity activity = getActivity();
        // With no activity attached, the success toast, the close event and the navigation are all
        // skipped.
        if (activity == null) {
            return;
        }
        Toast.makeText(activity, R.string.ele_ctf_certificate_applye_sucess, Toast.LENGTH_SHORT).show();
        // Posted before navigation so the apply pages close; the event name must match what they
        // subscribe to.
        EventBus.postEvent("evett_ele_ctf_close_apply_page_one");
        dismissAllowingStateLoss();
        if (mShouldStartCtfDetailActivity) {
            Intent intent = new Intent(activity, CertificateDetailActivity.class);
            // The detail page receives the certificate's id under the extra "id".
            intent.putExtra("id", mApplyNeedInfo.getCertificateDetailVo().getId());
            activity.startActivity(intent);
            // Posted after startActivity, so the current activity finishes behind the newly
            // started detail page.
            EventBus.postEvent("event_ele_ctf_finish_activity");
        } else {
            ViewUtil.safeShowDialogFragment(activity.getSupportFragmentManager(),
                    new ViewUtil.IDialogBuilder<AuthenticationUserInfoDialogFragment>() {
                        @Override
                        public AuthenticationUserInfoDialogFragment build() {
                            return AuthenticationUserInfoDialogFragment.newInstance();
                        }
                    }, AuthenticationUserInfoDialogFragment.TAG);
        }
    }

    @Override
    public void onDestroyView() {
        // The retained dialog stays added when the screen rotates: its old window's dismiss must not remove it.
        if (getDialog() != null) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing drops both callbacks, so an answer that arrives later does not reach a
        // destroyed fragment.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private static UsercertificatepostVo toPostVo(ApplyNeedInfo info, String photoId) {
        UsercertificatepostVo vo = new UsercertificatepostVo();
        // The user id string is parsed to a long, with 0 passed as the default.
        vo.setUserId(StringUtil.parseStringToLong(UCManagerUtil.getUserId(), 0L));
        vo.setCertificateId(info.getCertificateDetailVo().getId());
        vo.setCertificateName(info.getCertificateDetailVo().getName());
        vo.setRealName(info.getRealName());
        vo.setIdCard(info.getPersonId());
        vo.setIdCardArea(info.getIdCardArea());
        vo.setPhotoId(photoId);
        vo.setReceiverName(info.getReceiverName());
        vo.setReceiverPhone(info.getPhoneNum());
        vo.setReceiverPhoneArea(info.getReceiverPhoneArea());
        vo.setReceiverAddressDetailVo(info.getReceiverAddressDetailVo());
        // A typed address wins. Without one, the address is joined from the structured parts, and
        // if there is neither, null is sent.
        String address = info.getAddress();
        ReceiverAddressDetailVo detail = info.getReceiverAddressDetailVo();
        if (address == null && detail != null) {
            StringBuilder builder = new StringBuilder();
            // Order is province, city, district, detail, and blank parts are skipped. For example
            // "P", blank, "D", "X" gives "P D X"; all blank gives "".
            for (String part : new String[]{detail.getProvince(), detail.getCity(), detail.getDistrict(), detail.getDetail()}) {
                if (StringUtil.isNotBlank(part)) {
                    // A space goes only between parts, so the first part kept has no leading
                    // space.
                    builder.append(builder.length() == 0 ? "" : " ").append(part);
                }
            }
            address = builder.toString();
        }
        vo.setReceiverAddress(address);
        return vo;
    }

    /**
     * Copies the picked image out of its URI and stores it in content storage; answers its id.
     */
    static String uploadPhoto(Context context, String photoValue) {
        // A timestamped name in the cache directory keeps uploads made at different times from
        // sharing a file.
        File file = new File(context.getCacheDir(), "ele_ctf_photo_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(photoValue));
            // openInputStream can answer null; turning that into an IOException sends it down the
            // same wrapped-failure path as a read error.
            if (in == null) {
                throw new IOException("no image at " + photoValue);
            }
            // try-with-resources closes both streams, so the file is fully written and closed
            // before it is uploaded.
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // The dentry id of the stored file becomes the application's photo id.
            return CsManager.upload(file, PHOTO_FOLDER, null).getDentryId();
        } catch (Exception e) {
            // Failures are wrapped unchecked so they can leave the Func0 used in defer.
            throw new IllegalStateException(e);
        } finally {
            // The temporary copy is deleted whether the upload succeeded or failed.
            file.delete();
        }
    }
}
