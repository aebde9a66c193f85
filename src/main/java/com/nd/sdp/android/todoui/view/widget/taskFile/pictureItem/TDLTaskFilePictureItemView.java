/*
 * Shows an image attachment as a picture, picking the best local source and fetching a thumbnail
 * when none exists. bindData tries the full local file first, then a size-480 thumbnail on disk,
 * and otherwise starts an ImageFileLoader. The loader reports back through this view's
 * LoadListener2 callbacks, which show a placeholder on start and the fetched thumbnail on success.
 * Tapping the picture opens the full local file in a full-screen gallery, or starts a download
 * when the file is absent. Any loader still running is cancelled when the view leaves the window.
 */
package com.nd.sdp.android.todoui.view.widget.taskFile.pictureItem;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.todosdk.data.TDLImageFile;
import com.nd.sdp.android.todosdk.params.TDLFileProgress;
import com.nd.sdp.android.todoui.common.utils.TDLImageLoader;
import com.nd.sdp.android.todoui.contract.TDLFileLoader;
import com.nd.sdp.android.todoui.presenter.ImageFileLoader;
import com.nd.sdp.android.todoui.view.widget.taskFile.TDLTaskFileBaseItemView;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TDLTaskFilePictureItemView extends TDLTaskFileBaseItemView implements TDLFileLoader.LoadListener2 {
    private ImageView pictureView;

    /**
     * Set only when bindData has to fetch a thumbnail and null until then, so onDetachedFromWindow
     * checks it before cancelling.
     */
    private TDLFileLoader loader;

    /**
     * The same size is used to look up the cached thumbnail, to request it and to display it on
     * success, so the three paths agree.
     */
    private CsManager.CS_FILE_SIZE thumbSize;

    public TDLTaskFilePictureItemView(Context context) {
        super(context);
        thumbSize = CsManager.CS_FILE_SIZE.SIZE_480;
        initViews();
        ImageLoaderIniter.INSTANCE.init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tdl_task_file_picture_item_view;
    }

    @Override
    protected void initViews() {
        super.initViews();

        pictureView = (ImageView) findViewById(R.id.iv_picture);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        pictureView.setOnClickListener(clickListener);
    }

    private void openGallery(Uri imageFilePath) {

        List<GalleryData> data = new ArrayList<>();
        // The gallery gets a one-item list holding just this image, with the same uri passed for
        // both arguments.
        data.add(GalleryImage.newImage(imageFilePath, imageFilePath));

        Gallery.with(StyleUtils.contextThemeWrapperToActivity(getContext()))
                .data(data)
                .start();
    }

    @Override
    protected void bindData() {
        super.bindData();

        File file = null;
        // An empty path leaves file null, so the check below falls through to the thumbnail
        // branch.
        if (!TextUtils.isEmpty(fileData.getLocalFilePath())) {
            file = new File(fileData.getLocalFilePath());
        }

        if (file != null && file.exists()) {
            TDLImageLoader.displayImage(Uri.fromFile(file).toString(), pictureView,null);
        } else {
            // The cast requires fileData to be a TDLImageFile here; any other type throws
            // ClassCastException.
            TDLImageFile imageFileData = (TDLImageFile) fileData;
            File thumbFile = new File(imageFileData.getThumbPath(getContext(),thumbSize));
            if(thumbFile.exists()) {
                TDLImageLoader.displayImage(Uri.fromFile(thumbFile).toString(), pictureView,null);
            } else {
                // no local copy or thumbnail yet: fetch the thumbnail
                loader = new ImageFileLoader(getContext(), this);
                // Results come back to this view through onLoadStart and onLoadSuccess.
                loader.load(taskId,(TDLImageFile) fileData,thumbSize);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling keeps a fetch from delivering its result to a view that is no longer shown.
        if(loader != null) {
            loader.cancel();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            Log.d("HYK","TDLTaskFilePictureItemView OnClickListener");

            // The disk is checked at tap time, so a file downloaded after binding opens in the
            // gallery without a rebind.
            File file = new File(fileData.getLocalFilePath());
            if (file.exists()) {
                Uri localUri = Uri.fromFile(file);
                openGallery(localUri);
            } else {
                downloadFile();
            }
        }
    };


    @Override
    public void onLoadStart(TDLImageFile file) {
        // The default picture stands in while the thumbnail is being fetched.
        pictureView.setImageResource(R.drawable.tdl_todo_picture_default);
    }

    @Override
    public void onLoadProgress(TDLImageFile file, TDLFileProgress progress) {
    }

    @Override
    public void onLoadError(TDLImageFile file, Throwable e) {

    }

    @Override
    public void onLoadSuccess(TDLImageFile image) {
        fileData = image;
        TDLImageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(image.getThumbPath(getContext(), thumbSize)), pictureView,null);
    }
}
