/*
 * Shows one recorded audio clip inside the rich editor as a tappable tile with its length in
 * seconds, and uploads the clip as soon as its AudioInfo is set. setAudioInfo fills the duration
 * label and calls upload, which builds one UploadPhotoHelper for the clip's URI on first use,
 * attaches a TransmitListener and starts it. The listener's callbacks toggle the progress bar, the
 * reupload view and the uploading flag, and on success store the returned dentryId as the URL.
 * Taps go to an OnCloseItemListener: the close button first stops the upload, and the tile asks
 * for playback.
 */
package com.nd.richeditor.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.app.preschool.training.R;
import com.nd.richeditor.sdk.upload.UploadPhotoHelper;
import com.nd.richeditor.utils.ExceptionUtils;
import com.nd.richeditor.utils.ToastUtils;

import java.util.Locale;

/**
 * 音频控件
 */
public class DataAudioView extends FrameLayout implements MultiDataElement {
    /**
     * Seconds followed by two apostrophes, so a value of 42 is shown as 42''.
     */
    private static final String DURATION_FORMAT = "%d''";
    private TextView mTvDuration;
    private ImageView mCloseBtn;
    private View mContainer;
    private View mVReupload;
    private View mProgressBar;
    private UploadPhotoHelper mUploadPhotoHelper;
    /**
     * Set true just before the helper starts and set false only by the completion or exception
     * callback; stopUpload leaves it unchanged.
     */
    private boolean mIsUploading = false;

    /** 音频信息 */
    private AudioInfo mAudioInfo;
    /** 上传成功后获得的 dentryId，否则为 null */
    private String mUrl;
    /** 与异积云sdk 有关的 source id，用来取配置信息的 */
    private String mSourceId;

    /**
     * Callbacks for the tile's two tap targets; the boolean returned by OnItemClick is ignored in
     * this class.
     */
    public interface OnCloseItemListener {

        /**
         * 关闭按钮点击
         */
        boolean OnItemClick(DataAudioView dataAudioView);

        /**
         * 播放音频
         */
        void onPlayAudio(DataAudioView dataAudioView, AudioInfo audioInfo, ImageView ivEffect);
    }

    /**
         * 关闭按钮响应回调
         */
    private OnCloseItemListener mOnCloseItemListener;

    /**
     * Reached only through the public constructor, so attrs is always null and defStyle is always
     * 0.
     */
    private DataAudioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * mSourceId is assigned after init has run, so it is still null while the views are set up; it
     * is first read when upload creates the helper.
     */
    public DataAudioView(Context context, String sourceId) {
        this(context, null, 0);
        mSourceId = sourceId;
    }

    private void init(Context context) {
        inflate(context, R.layout.richeditor_rich_text_edit_audioview, this);
        ImageView mIvEffect = (ImageView) findViewById(R.id.iv_effect);
        mCloseBtn = (ImageView) findViewById(R.id.edit_image_close);
        // Stops any running upload and detaches its listener before notifying the listener, so the
        // tile receives no further upload callbacks.
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpload();
                if (mOnCloseItemListener != null) {
                    mOnCloseItemListener.OnItemClick(DataAudioView.this);
                }
            }
        });

        mContainer = findViewById(R.id.container);
        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseItemListener != null) {
                    // Hands over the iv_effect view together with the clip; mAudioInfo is still
                    // null if setAudioInfo was never called.
                    mOnCloseItemListener.onPlayAudio(DataAudioView.this, mAudioInfo, mIvEffect);
                }
            }
        });

        // 重新上传
        mVReupload = findViewById(R.id.v_reupload);
        mVReupload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the reupload view and retries with the existing helper, because upload
                // creates a helper only when none exists yet.
                setLlImageReuploadVisibility(false);
                upload();
            }
        });

        mTvDuration = (TextView) findViewById(R.id.tv_duration);
        mProgressBar = findViewById(R.id.image_progress);
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    /**
     * 设置网络路径
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * 获得本地音频路径
     */
    public String getAudioPath() {
        return mAudioInfo != null ? mAudioInfo.getUri() : null;
    }

    /**
     * 设置音频信息并开始上传
     */
    public void setAudioInfo(@NonNull AudioInfo audioInfo) {
        mAudioInfo = audioInfo;
        // Converts milliseconds to whole seconds by integer division, so 65400 ms is shown as
        // 65''; the fixed locale keeps the output independent of the device locale.
        mTvDuration.setText(String.format(
                Locale.CHINA,
                DURATION_FORMAT,
                audioInfo.getDuration() / 1000));

        // Because the upload starts here, every call to setAudioInfo begins a new transfer.
        upload();
    }

    /**
     * 重新上传控件状态
     *
     * @param isVisible isVisible
     */
    private void setLlImageReuploadVisibility(boolean isVisible) {
        if (isVisible) {
            mVReupload.setVisibility(VISIBLE);
        } else {
            mVReupload.setVisibility(GONE);
        }
    }

    /**
     * 关闭按钮响应
     */
    public void setOnCloseItemListener(OnCloseItemListener onCloseItemListener) {
        mOnCloseItemListener = onCloseItemListener;
    }

    /**
     * 获得录制时长
     */
    public int getDuration() {
        // Returns the raw duration that setAudioInfo divides by 1000, or 0 when no clip is set.
        return mAudioInfo != null ? mAudioInfo.getDuration() : 0;
    }

    /**
     * When no helper exists yet, mAudioInfo must already be set, because the helper is built from
     * its URI. Each call replaces the previous listener with a fresh one.
     */
    private void upload() {
        if (mUploadPhotoHelper == null) {
            mUploadPhotoHelper = new UploadPhotoHelper(getContext(), mSourceId, mAudioInfo.getUri(), true);
        }
        mUploadPhotoHelper.setTransmitListener(new UploadPhotoHelper.TransmitListener() {

            @Override
            public void onTransmitStart() {
            }

            @Override
            public void onTransmitProgress(long transmitSize, long total) {
            }

            @Override
            public void onException(@Nullable Exception e) {
                // Failure path: clears the flag, replaces the progress bar with the reupload view,
                // closes the helper and shows a toast, using the generic failure string when no
                // exception is given.
                mIsUploading = false;
                mProgressBar.setVisibility(GONE);
                setLlImageReuploadVisibility(true);
                stopUpload();
                if (e == null) {
                    ToastUtils.display(getContext(), R.string.richeditor_upload_failed);
                } else {
                    String message = ExceptionUtils.getExceptionMessage(e, R.string.richeditor_upload_failed);
                    ToastUtils.display(getContext(), message);
                }
            }

            @Override
            public void onTransmitCompleted(String dentryId) {
                mIsUploading = false;
                mProgressBar.setVisibility(GONE);
                // Stores the raw dentryId as the value getUrl returns, then closes the helper and
                // clears its listener in the same way stopUpload does.
                mUrl = dentryId;
                mUploadPhotoHelper.close();
                mUploadPhotoHelper.setTransmitListener(null);
            }
        });
        // The bar becomes visible after start returns and stays visible until a completion or
        // exception callback hides it.
        mIsUploading = true;
        mUploadPhotoHelper.start();
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void stopUpload() {
        if (mUploadPhotoHelper != null) {
            mUploadPhotoHelper.close();
            mUploadPhotoHelper.setTransmitListener(null);
        }
    }

    @Override
    public void setShowCloseBtn(boolean show) {
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isUploading() {
        return mIsUploading;
    }
}
