/*
 * Shows picked images as a row of thumbnails, each with a delete button, followed by an add
 * button. Tapping add tells the picker listener and, when the view sits in an Activity, opens the
 * photo picker for the slots still free. The host must pass its activity results to onResult.
 * onResult turns the picked paths into Media and hands them to the upload listener without adding
 * them. Only addData puts items into mMedias. refresh() rebuilds the whole row from that list, and
 * it runs again after every change to the list, the limit or the read-only flag.
 */
package nd.sdp.elearning.autoform.widget.attachment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.autoform.model.FileInfo;
import nd.sdp.elearning.autoform.widget.form.FormField;

/**
 * 图片附件：已上传图片的缩略图（可删除）和一个添加按钮。添加时打开图片选择，选中的图片交给
 * OnUploadListener 上传，上传完成后由 addData() 加入。
 */
public class Attachment extends LinearLayout {

    /**
     * onResult drops any result with a different request code, so the host can pass every activity
     * result to it.
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 0x7a01;

    /**
     * Used when there is no validator or its maxCount is zero or negative.
     */
    private static final int DEFAULT_MAX_COUNT = 9;

    /**
     * The single list behind the row: refresh() draws one item per entry, and its size compared
     * with mMaxCount decides whether the add button shows.
     */
    private final List<Media> mMedias = new ArrayList<Media>();
    private final LinearLayout mLlMedias;
    private final View mAddView;
    private boolean mReadonly;
    private int mMaxCount = DEFAULT_MAX_COUNT;
    private OnPhotoPickerListener mOnPhotoPickerListener;
    private OnUploadListener mOnUploadListener;
    private OnRemoveListener mOnRemoveListener;

    public Attachment(Context context) {
        this(context, null);
    }

    public Attachment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.autoform_widget_attachment, this, true);
        mLlMedias = (LinearLayout) findViewById(R.id.ll_medias);
        mAddView = findViewById(R.id.iv_add);
        mAddView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
    }

    /**
     * The listener runs whether or not the picker can open. startForResult needs an Activity, so
     * with any other context nothing opens. The allowed count is what is left, e.g. a limit of 9
     * with 4 shown lets the user pick 5.
     */
    private void pick() {
        if (mOnPhotoPickerListener != null) {
            mOnPhotoPickerListener.onPick();
        }
        if (getContext() instanceof Activity) {
            PhotoPickerActivity.startForResult((Activity) getContext(), REQUEST_CODE_PICK_PHOTO,
                    mMaxCount - mMedias.size(), null, false);
        }
    }

    public void setValidators(FormField.Validator validator) {
        // For example, maxCount 3 gives a limit of 3, and 0 or a null validator gives 9. refresh()
        // runs so the add button follows the new limit.
        mMaxCount = validator == null || validator.maxCount <= 0 ? DEFAULT_MAX_COUNT : validator.maxCount;
        refresh();
    }

    public void setReadonly(boolean readonly) {
        // Read-only hides every delete button and the add button on the next refresh().
        mReadonly = readonly;
        refresh();
    }

    /** 加入已上传的图片 */
    public void addData(List<Media> medias, List<String> paths) {
        // Appends with no duplicate or limit check; refresh() then hides the add button once the
        // count reaches mMaxCount.
        mMedias.addAll(medias);
        refresh();
    }

    /** 已上传图片的文件信息 */
    public List<FileInfo> getData() {
        // Items whose model is still null are left out, and each call returns a new list.
        List<FileInfo> data = new ArrayList<FileInfo>();
        for (Media media : mMedias) {
            if (media.getModel() != null) {
                data.add(media.getModel());
            }
        }
        return data;
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        PhotoPickerResult result = data.getParcelableExtra(PhotoPickerActivity.EXTRA_RESULT);
        // Without an upload listener the picked images are dropped, since nothing here adds them
        // to mMedias.
        if (result == null || result.getPathList().isEmpty() || mOnUploadListener == null) {
            return;
        }
        List<Media> medias = new ArrayList<Media>();
        for (String path : result.getPathList()) {
            // The same path serves as both the display source and the compressed path.
            medias.add(new Media(path, path));
        }
        mOnUploadListener.onUpload(getContext(), medias, result.getPathList());
    }

    private void refresh() {
        // Clears the row first so items removed from mMedias disappear and no item shows twice.
        mLlMedias.removeAllViews();
        for (final Media media : mMedias) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_attachment_item, mLlMedias, false);
            Glide.with(getContext()).load(media.getImageSource()).into((ImageView) item.findViewById(R.id.iv_image));
            View delete = item.findViewById(R.id.iv_delete);
            delete.setVisibility(mReadonly ? GONE : VISIBLE);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Media does not override equals, so this removes exactly the captured object.
                    // refresh() runs before the listener, so the listener already sees the
                    // shortened list.
                    mMedias.remove(media);
                    refresh();
                    if (mOnRemoveListener != null) {
                        mOnRemoveListener.onChange();
                    }
                }
            });
            mLlMedias.addView(item, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Hidden in read-only mode or once the list holds mMaxCount items or more.
        mAddView.setVisibility(mReadonly || mMedias.size() >= mMaxCount ? GONE : VISIBLE);
    }

    public void setOnPhotoPickerListener(OnPhotoPickerListener listener) {
        mOnPhotoPickerListener = listener;
    }

    public void setOnUploadListener(OnUploadListener listener) {
        mOnUploadListener = listener;
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        mOnRemoveListener = listener;
    }

    public interface OnPhotoPickerListener {
        void onPick();
    }

    public interface OnUploadListener {
        void onUpload(Context context, List<Media> ms, List<String> paths);
    }

    public interface OnRemoveListener {
        void onChange();
    }
}
