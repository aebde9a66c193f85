/*
 * Shows a form field whose value is a list of uploaded images, keeping an Attachment widget and
 * the bound FormField in step. setField binds the field and seeds the widget from an existing List
 * value, or resets any other value to an empty list. It then registers listeners: picking notifies
 * the field's focus listener, new picks go through upload, and removals copy the widget's data
 * back into the value. upload checks every picked file's extension, uploads all compressed images
 * together, and attaches each returned FileInfo to its media before adding them. A failed upload
 * offers a retry dialog that reruns upload with the same lists.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.elearning.autoform.model.FileInfo;
import nd.sdp.elearning.autoform.service.CsService;
import nd.sdp.elearning.autoform.uitl.CommonUtil;
import nd.sdp.elearning.autoform.uitl.ToastUtil;
import nd.sdp.elearning.autoform.widget.CommonDialog;
import nd.sdp.elearning.autoform.widget.RoundProgress;
import nd.sdp.elearning.autoform.widget.attachment.Attachment;
import nd.sdp.elearning.autoform.widget.attachment.Media;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;

/**
 * 上传图片View
 */
public class FormFieldViewUpload extends FormFieldView {

    public FormFieldViewUpload(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FormFieldViewUpload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewUpload(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view, and setField relies on the three views found here;
        // a layout missing one of these ids leaves that field null.
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_upload, this, true);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        attachment = (Attachment) findViewById(R.id.attachment_view);
        tvTip = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public FormFieldView setField(final FormField formField) {
        this.field = formField;
        formField.view = this;
        // Zero means "not set", so a colour value of 0 can never be applied through this check.
        if (formField.bgColor != 0 ) {
            this.setBackgroundColor(formField.bgColor);
        }

        setLabel();
        if(formField.labelColor != 0 ) {
            tvLabel.setTextColor(formField.labelColor);
        }

        attachment.setValidators(formField.getValidator());
        // Any value that is not a List, including null, is replaced by an empty ArrayList, so
        // later reads always see a list; the unchecked cast does not verify that the elements are
        // FileInfo.
        if(formField.value != null && formField.value instanceof List) {
            List<FileInfo> fs = (List<FileInfo>) formField.value;
            // Files already on the field are added with null paths.
            attachment.addData(CsService.getMedias(fs), null);
        } else {
            formField.value = new ArrayList<>();
        }
        attachment.setReadonly(formField.readonly);

        // The hint appears only on editable fields; read-only fields keep the tip text from the
        // layout.
        if(!formField.readonly) {
            if ( !TextUtils.isEmpty(formField.hint)) {
                tvTip.setText(formField.hint);
            }
        }

        // The pick listener is registered only when a focus listener exists.
        if (formField.focusListener != null) {
            attachment.setOnPhotoPickerListener(new Attachment.OnPhotoPickerListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onPick() {
                    formField.focusListener.onFocus(formField);
                }
            });
        }

        // New picks reach the field value only through upload, and only after their upload
        // succeeds, or at once when the list is empty.
        attachment.setOnUploadListener(new Attachment.OnUploadListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onUpload(Context context, List<Media> ms, List<String> paths) {
                upload(context, ms, paths);
            }
        });

        attachment.setOnRemoveListener(new Attachment.OnRemoveListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onChange() {
                // The whole value is replaced by the widget's current data, so after a removal it
                // mirrors what the widget shows.
                formField.value = attachment.getData();
            }
        });

        // Runs last, after the value has been normalised to a list and the widget seeded.
        refreshOriginValue();
        return this;
    }

    //上传图片
    void upload(final Context context, final List<Media> ms, final List<String> paths) {
        // One observable per media, in the same order as ms; onNext depends on that order to pair
        // results with media.
        List<Observable<FileInfo>> up = new ArrayList<Observable<FileInfo>>();
        for (Media media : ms) {
            // The extension comes from the image source, but the compressed image is what gets
            // uploaded. For example, "a.JPG" passes because case is ignored, while "b.gif" shows a
            // toast and returns before anything is subscribed, so no file in the batch is
            // uploaded.
            String ext = CommonUtil.getFileExt(media.getImageSource());
            if ("png".equalsIgnoreCase(ext) || "jpg".equalsIgnoreCase(ext) || "jpeg".equalsIgnoreCase(ext)) {
                Observable<FileInfo> sob = CsService.uploadFile(context, media.getImageCompress());
                up.add(sob);
            } else {
                ToastUtil.showShort(R.string.autoform_upload_type_tip);
                return;
            }
        }

        // zip waits for one FileInfo from each upload and emits them in the order of up; if any
        // single upload fails, the combined stream fails.
        Observable<List<FileInfo>> ob = Observable.zip(up, new FuncN<List<FileInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public List<FileInfo> call(Object... args) {
                List<FileInfo> fs = new ArrayList<FileInfo>(args.length);
                for (Object arg : args) {
                    fs.add((FileInfo) arg);
                }
                return fs;
            }
        });

        // An empty list skips the dialog and the network and only refreshes the value. Otherwise
        // the view's context must be a BaseRxActivity for the cast below to succeed.
        if(ms.size() != 0 ) {
            // 图片上传
            final Dialog loading = RoundProgress.show(context);

            ((BaseRxActivity) getContext()).bind(ob).subscribe(new Subscriber<List<FileInfo>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onCompleted() {
                    loading.dismiss();
                }
                @Override
                public void onNext(List<FileInfo> fs) {
                    // Pairs results by position: with ms [a, b] and fs [fa, fb], a gets fa and b
                    // gets fb.
                    for(int index = 0; index < ms.size(); index++) {
                        ms.get(index).setModel(fs.get(index));
                    }
                    // Media are added only after their server models are set.
                    attachment.addData(ms, paths);

                    field.value = attachment.getData();
                    loading.dismiss();
                }
                @Override
                public void onError(Throwable e) {
                    loading.dismiss();
                    ToastUtil.showShort(e.getMessage());
                    // Retry reruns the whole upload, including the extension check, so every media
                    // in the batch is sent again and not just the one that failed.
                    retryUpload(context, ms, paths);
                }
            });
        } else {
            attachment.addData(ms, paths);
            field.value = attachment.getData();
        }
    }

    //上传失败后重新上传
    void retryUpload(final Context context, final List<Media> ms, final List<String> paths) {
        // The confirm button reruns upload with the original lists and then closes the dialog.
        CommonDialog.get(context,
                getContext().getString(R.string.autoform_upload_fail),
                getContext().getString(R.string.autoform_upload_fail_tip),
                new CommonDialog.ButtonClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        upload(context, ms, paths);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Activity results go straight to the attachment widget, which handles its own request
        // codes.
        attachment.onResult(requestCode, resultCode,  data);
    }
}
