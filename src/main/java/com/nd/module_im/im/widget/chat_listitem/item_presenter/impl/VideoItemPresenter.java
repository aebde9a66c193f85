package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.support.annotation.DrawableRes;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Locale;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * A video bubble's size, length and thumbnail.
 */
public class VideoItemPresenter {
    private static final DisplayImageOptions THUMB_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private final View mView;
    private IPictureFile mThumb;

    public VideoItemPresenter(View view) {
        mView = view;
    }

    public void setData(ISDPMessage message, IVideoFile videoFile) {
        mView.setSizeView(IMStringUtils.getFileSizeString(videoFile.getFilesize()));
        long seconds = (videoFile.getDuration() + 999) / 1000;
        mView.setDurationView(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
        mThumb = ((IVideoMessage) message).getThumb();
        if (mThumb != null) {
            mView.displayImage(IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), mThumb.getUrl(),
                    IMConst.DEFAULT_THUMB_SIZE), THUMB_OPTIONS);
        }
    }

    /** The video on this device (the sent one, or where a received one is downloaded to); null when it has no place. */
    public String getLocalVideoPath(ISDPMessage message) {
        try {
            return ((IVideoMessage) message).getVideoFile().getTransmitFile().getPath();
        } catch (IMException e) {
            return null;
        }
    }

    /** Whether an uploaded path is the thumbnail's rather than the video's. */
    public boolean isThumbPath(String localPath) {
        return localPath != null && mThumb != null && localPath.equals(mThumb.getPath());
    }

    /** The presenter holds nothing that must be let go of. */
    public void destroy() {
    }

    public interface View {
        void setSizeView(String sizeString);

        void setDurationView(String duration);

        void displayImage(String url, DisplayImageOptions options);

        void showNdLoading();

        void hideNdLoading();

        void setNdLoadingImage(@DrawableRes int loadingEmptyRes, @DrawableRes int loadingBackgroundRes, @DrawableRes int loadingSpinRes);
    }
}
