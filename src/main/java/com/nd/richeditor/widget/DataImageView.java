/*
 * Displays one image inside the rich editor and uploads local images to content storage.
 * setImageView loads a local file, dims it and sizes the layout, then calls uploadImage once
 * loading finishes. Upload progress drives the progress bar. On success the full alpha comes back
 * and mUrl is replaced by a download URL built from the returned dentry id. On failure the
 * reupload panel appears, and tapping it runs uploadImage again with the same helper.
 * setUrlImageView shows an already-uploaded image, optionally through a rewritten thumbnail URL
 * that falls back to the original URL when loading fails.
 */
package com.nd.richeditor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nd.app.preschool.training.R;
import com.nd.richeditor.sdk.config.RichEditorConfig;
import com.nd.richeditor.sdk.cs.CsObjectConfig;
import com.nd.richeditor.sdk.upload.UploadPhotoHelper;
import com.nd.richeditor.utils.DimenUtils;
import com.nd.richeditor.utils.ExceptionUtils;
import com.nd.richeditor.utils.LocalFileUtil;
import com.nd.richeditor.utils.ToastUtils;
import com.nd.richeditor.utils.image.ImageUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.obj.CSClient;
import com.zen.android.monet.core.LoadException;
import com.zen.android.monet.core.LoadResult;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * 图片控件.
 */
public class DataImageView extends RelativeLayout implements MultiDataElement {
    /**
     * Query parameter key that getThumbnailUrl requires before rewriting a URL; it is always moved
     * to the front of the rebuilt query.
     */
    public static final String DENTRY_ID = "dentryId";
    private static final String TAG = "DataImageView";

    private ImageView mImageView;
    private ImageView mCloseBtn; // 关闭按钮，带背景与事件
    // 重新上传
    private LinearLayout mLlImageReupload;
    private ImageView mReuploadBtn;
    /**
     * Created lazily by the first uploadImage call using the mAbsolutePath of that moment, then
     * reused for every reupload, so a path set after that first call is not passed to it.
     */
    private UploadPhotoHelper mUploadPhotoHelper;
    private ProgressBar mProgressbar;
    // image url
    private String mUrl = "";
    // image absolute path
    private String mAbsolutePath;
    // image mime type，如：jpg,png,gif
    private String mMime = "";
    /** 源图大小 */
    private long mImageSize = 0;

    /**
     * Set true just before the helper starts, and set false only in the completion or exception
     * callbacks; isUploading reports it.
     */
    private boolean mIsUploading = false;
    /**
     * Returned by getMime whenever mMime is null or empty.
     */
    private final static String DEF_DEFAULT_MIME = "jpg";
    /**
     * Copied from the bitmap in setBitmap, so these stay 0 until an image has loaded.
     */
    private int mBitmapWidth;
    private int mBitmapHeight;
    private Bitmap mBitmap;

    /**
     * 是否使用缩略图
     */
    private boolean thumbnailEnable;
    /**
     * True only when getThumbnailUrl actually rewrote the URL; loadImage's error handler clears it
     * before retrying with mUrl, so the fallback happens at most once per load.
     */
    private boolean hasThumbnail;

    /**
     * Invoked from the close button after stopUpload has run; the returned boolean is not used by
     * this class.
     */
    public interface OnCloseItemListener {

        /**
         * 关闭按钮点击
         */
        boolean OnItemClick(DataImageView dataImageView);
    }

    /**
     * 关闭按钮响应回调
     */
    private OnCloseItemListener mOnCloseItemListener;

    /** 与异积云sdk 有关的 source id，用来取配置信息的 */
    private String mSourceId;

    /**
     * Only reached through the public constructor; it inflates and wires the child views before
     * mSourceId is assigned.
     */
    private DataImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * mSourceId is read only when an upload starts or completes, so setting it after init still
     * happens before any upload.
     */
    public DataImageView(Context context, String sourceId) {
        this(context, null, 0);
        mSourceId = sourceId;
    }

    /**
     * Inflates the layout into this view, caches the children and attaches listeners. The close
     * handler stops the upload and detaches its transmit listener before telling the owner.
     */
    private void init(Context context) {
        inflate(context, R.layout.richeditor_rich_text_edit_imageview, this);
        mImageView = (ImageView) findViewById(R.id.edit_imageView);
        mCloseBtn = (ImageView) findViewById(R.id.edit_image_close);
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpload();
                if (mOnCloseItemListener != null) {
                    mOnCloseItemListener.OnItemClick(DataImageView.this);
                }
            }
        });

        mLlImageReupload = (LinearLayout) findViewById(R.id.ll_image_reupload);
        mReuploadBtn = (ImageView) findViewById(R.id.image_reupload);
        OnClickListener reuploadListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before uploading again; a new failure makes it visible once
                // more.
                DataImageView.this.setLlImageReuploadVisibility(false);
                uploadImage();
            }
        };

        mReuploadBtn.setOnClickListener(reuploadListener);

        findViewById(R.id.tv_reupload).setOnClickListener(reuploadListener);

        mProgressbar = (ProgressBar) findViewById(R.id.image_progress);
        mProgressbar.setProgress(0);
    }

    /**
     * 设置图片控件布局参数
     *
     * @param height
     * @param width
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setImageViewLp(int height, int width) {
        // Sizes are ignored unless both are positive. Wide images are scaled down to the window
        // width minus 20dp. Short images are scaled up to the view's minimum height. Anything else
        // keeps its own size. For example, a 1080px window at density 3 gives maxWidth 1020, so a
        // 2040x1000 bitmap becomes 1020x500 using integer arithmetic.
        if (height > 0 && width > 0) {
            // 最高宽度、最低尺寸
            int maxWidth = DimenUtils.getWindowWidth(getContext()) - DimenUtils.dip2px(getContext(), 20);

            if (width > maxWidth) {
                int orgiWidth = maxWidth;
                int origHeight = orgiWidth * height / width;

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(orgiWidth, origHeight);
                mImageView.setLayoutParams(lp);

                // The reupload panel spans the full width and matches the image height, so it
                // overlays the image area.
                RelativeLayout.LayoutParams reuploadLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, origHeight);

                mLlImageReupload.setLayoutParams(reuploadLp);

            } else if (height < mImageView.getMinimumHeight()) {
                // With a minimum height of 300 and a 400x150 image, the height becomes 300 and the
                // width becomes 300*400/150 = 800, keeping the aspect ratio.
                int origHeight = mImageView.getMinimumHeight();
                int orgiWidth = origHeight * width / height;

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(orgiWidth, origHeight);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mImageView.setLayoutParams(lp);

                RelativeLayout.LayoutParams reuploadLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, origHeight);

                mLlImageReupload.setLayoutParams(reuploadLp);
            } else {

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mImageView.setLayoutParams(lp);

                RelativeLayout.LayoutParams reuploadLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);

                mLlImageReupload.setLayoutParams(reuploadLp);

            }

        }
    }

    public void setThumbnailEnable(boolean thumbnailEnable) {
        this.thumbnailEnable = thumbnailEnable;
    }

    /**
     * 获得本地图片路径.
     *
     * @return 图片绝对路径
     */
    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        mAbsolutePath = absolutePath;
    }

    /**
     * 获得web路径.
     *
     * @return 图片的网络图片
     */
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
     * 获得图片大小
     *
     * @return 图片大小
     */
    public long getImageSize() {
        return mImageSize;
    }

    /**
     * 获取类型
     *
     * @return 图片类型
     */
    public String getMime() {
        // Falls back to "jpg" whenever no extension was recorded, for example for a file path with
        // no extension.
        return TextUtils.isEmpty(mMime) ? DEF_DEFAULT_MIME : mMime;
    }

    public void setMime(String mime) {
        mMime = mime;
    }

    public void setImageSize(long imageSize) {
        mImageSize = imageSize;
    }

    /**
     * The bitmap must be non-null, because its dimensions are read at once; both load callbacks
     * check for null and recycled bitmaps first.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getBitmapWidth() {
        return mBitmapWidth;
    }

    public int getBitmapHeight() {
        return mBitmapHeight;
    }

    /**
     * 方法1：通过本地图片路径设置ImageView显示，加载完成后上传
     *
     * @param imagePath 加载当地图片
     */
    public void setImageView(@NonNull String imagePath) {
        setAbsolutePath(imagePath);
        // File.length() returns 0 for a missing file, so the size is 0 in that case.
        setImageSize(new File(imagePath).length());
        setMime(LocalFileUtil.getFileExtensionName(imagePath));
        
        ImageUtils.showImage(mImageView, "file://" + imagePath, new ImageUtils.LoadImageListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(final long progress, final long total) {
            }

            @Override
            public void onFinish(LoadResult loadResult) {
                if (loadResult != null
                        && loadResult.getBitmap() != null
                        && !loadResult.getBitmap().isRecycled()) {
                    Bitmap bitmap = loadResult.getBitmap();
                    DataImageView.this.setBitmap(bitmap);
                    // The reduced alpha marks the image as not yet uploaded; onTransmitCompleted
                    // restores it to 1.0.
                    mImageView.setAlpha(0.35f);
                    setImageViewLp(bitmap.getHeight(), bitmap.getWidth());
                }
                // The upload runs even when the bitmap is unusable, as long as loading reached
                // onFinish; a load that ends in onException starts no upload.
                uploadImage();
            }

            @Override
            public void onException(LoadException e) {

            }
        });
    }

    /**
     * 方法2：通过传入的URL设置ImageView显示.
     *
     * @param url 网络图片地址
     */
    public void setUrlImageView(String url, String imgType) {
        setUrl(url);
        setMime(imgType);
        // getThumbnailUrl is consulted only when thumbnails are enabled, and it sets hasThumbnail
        // as a side effect.
        loadImage(thumbnailEnable ? getThumbnailUrl(url) : url);
    }

    /**
     * 加载图片
     *
     * @param url
     */
    private void loadImage(String url) {
        ImageUtils.showImage(mImageView, url, new ImageUtils.LoadImageListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(final long progress, final long total) {
            }

            @Override
            public void onFinish(LoadResult loadResult) {
                if (loadResult != null
                        && loadResult.getBitmap() != null
                        && !loadResult.getBitmap().isRecycled()) {
                    DataImageView.this.setBitmap(loadResult.getBitmap());
                }
            }

            @Override
            public void onException(LoadException e) {
                Log.w(TAG, "onException:", e);
                // Retries with the original URL only when a thumbnail URL was in use; mUrl holds
                // the unmodified URL stored by setUrlImageView.
                if (thumbnailEnable && hasThumbnail) {
                    hasThumbnail = false;

                    loadImage(mUrl);
                }
            }
        });
    }

    /**
     * Value written into the thumbnail URL's "size" parameter, taken from the content service's
     * 960 size constant.
     */
    public static final int THUMBNAIL_SIZE = CsManager.CS_FILE_SIZE.SIZE_960.getSize();

    /**
     * 获取缩略图地址
     *
     * @param url
     * @return
     */
    private String getThumbnailUrl(String url) {
        // Reset first so that every early return leaves hasThumbnail false and no fallback is
        // attempted.
        hasThumbnail = false;
        // Only http or https URLs that carry a non-empty dentryId parameter are rewritten; all
        // others come back unchanged.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }

        Map<String, String> paramMap = ProtocolUtils.parseParam(url);
        if (paramMap == null || TextUtils.isEmpty(paramMap.get(DENTRY_ID))) {
            return url;
        }

        hasThumbnail = true;
        paramMap.put("ext", "webp");
        paramMap.put("size", String.valueOf(THUMBNAIL_SIZE));

        StringBuilder urlBuilder = new StringBuilder(ProtocolUtils.deleteParamData(url));
        // Removed from the map so the loop below does not append it a second time.
        String dentryId = paramMap.remove(DENTRY_ID);

        // dentryId参数要放在首位
        urlBuilder.append("?");
        urlBuilder.append(DENTRY_ID);
        urlBuilder.append("=");
        urlBuilder.append(dentryId);
        Set<String> paramKeySet = paramMap.keySet();

        for (String paramKey : paramKeySet) {
            String paramValue = paramMap.get(paramKey);
            urlBuilder.append("&");
            urlBuilder.append(paramKey);
            urlBuilder.append("=");
            urlBuilder.append(paramValue);
        }

        url = urlBuilder.toString();

        return url;
    }

    /**
     * 重新上传控件状态
     *
     * @param isVisible
     */
    private void setLlImageReuploadVisibility(boolean isVisible) {
        if (isVisible) {
            mLlImageReupload.setVisibility(VISIBLE);
        } else {
            mLlImageReupload.setVisibility(GONE);
        }
    }

    /**
     * 关闭按钮响应
     *
     * @param onCloseItemListener
     */
    public void setOnCloseItemListener(OnCloseItemListener onCloseItemListener) {
        mOnCloseItemListener = onCloseItemListener;
    }

    /**
     * Starts or restarts the upload of the local image and installs a fresh transmit listener each
     * time, replacing any earlier one.
     */
    private void uploadImage() {
        if (mUploadPhotoHelper == null) {
            mUploadPhotoHelper = new UploadPhotoHelper(getContext(), mSourceId, mAbsolutePath, false);
        }

        mProgressbar.setProgress(0);
        mUploadPhotoHelper.setTransmitListener(new UploadPhotoHelper.TransmitListener() {

            @Override
            public void onTransmitStart() {
            }

            @Override
            public void onTransmitProgress(long transmitSize, long total) {
                // The bar is shown again on the first progress event if an earlier failure hid it.
                if (mProgressbar.getVisibility() == GONE) {
                    mProgressbar.setVisibility(VISIBLE);
                }

                // Percentage of bytes sent; for example, 512 of 2048 gives 25. If total is 0, the
                // double division yields Infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                int progress = (int) (((double) transmitSize) / total * 100);
                mProgressbar.setProgress(progress);
            }

            @Override
            public void onException(@Nullable Exception e) {
                // On failure the panel is shown and the bar hidden, and stopUpload closes the
                // helper and detaches this listener, so no further callbacks arrive for this
                // attempt.
                mIsUploading = false;
                setLlImageReuploadVisibility(true);
                mProgressbar.setVisibility(GONE);
                stopUpload();
                String message = ExceptionUtils.getExceptionMessage(e, R.string.richeditor_upload_failed);
                ToastUtils.display(getContext(), message);
            }

            @Override
            public void onTransmitCompleted(String dentryId) {
                mIsUploading = false;
                mProgressbar.setVisibility(GONE);
                mImageView.setAlpha(1.0f);
                // When no config exists for mSourceId, mUrl keeps its previous value and the
                // helper is neither closed nor detached here.
                CsObjectConfig config = RichEditorConfig.INSTANCE().getCsObjectConfig(mSourceId);
                if (config != null) {
                    // On failure to build the download URL mUrl keeps its old value and the
                    // reupload control is shown.
                    try {
                        // From here on, getUrl returns this download URL derived from the dentry
                        // id instead of any earlier URL.
                        mUrl = CSClient.getDownloadUrlByDentryId(config.getServiceName(), dentryId, 0, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setLlImageReuploadVisibility(true);
                        ToastUtils.display(getContext(), ExceptionUtils.getExceptionMessage(e, R.string.richeditor_upload_failed));
                    }
                    mUploadPhotoHelper.close();
                    mUploadPhotoHelper.setTransmitListener(null);
                }
            }
        });

        // Marked as uploading before start() so that isUploading is already true if callbacks fire
        // during the call.
        mIsUploading = true;

        mUploadPhotoHelper.start();
        // The bar is made visible and reset to 0 only after start() has returned.
        mProgressbar.setVisibility(VISIBLE);
        mProgressbar.setProgress(0);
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
        // Guards against a call made before the close button has been looked up.
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isUploading() {
        return mIsUploading;
    }

}
