/*
 * Shows a generic attachment as a type icon, its file name and a status badge that tells whether
 * the file is on disk or still needs downloading. initViews inflates the badge from its stub and
 * sizes the icon relative to screen width, and bindData fills in the name, icon and badge from
 * fileData. The download callbacks update the badge when a download ends, fails or is reset.
 * Tapping the icon opens the local file if it exists and otherwise starts a download.
 */
package com.nd.sdp.android.todoui.view.widget.taskFile.normalItem;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.enumConst.TDLFileState;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils2;
import com.nd.sdp.android.todoui.view.widget.taskFile.TDLTaskFileBaseItemView;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;

public class TDLTaskFileNormalItemView extends TDLTaskFileBaseItemView {
    protected ViewStub statusStub;
    protected ImageView statusIcon;
    protected ImageView fileIcon;
    protected TextView fileNameView;

    public TDLTaskFileNormalItemView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tdl_task_file_normal_item_view;
    }

    @Override
    protected void initViews() {
        super.initViews();

        statusStub = (ViewStub) findViewById(R.id.vs_file_status);
        // A ViewStub can be inflated only once, because inflating removes it from its parent, so
        // initViews cannot run twice on the same view.
        statusIcon = (ImageView) statusStub.inflate();
        fileIcon = (ImageView) findViewById(R.id.iv_file_icon);
        fileNameView = (TextView) findViewById(R.id.tv_file_name);

        // Scales a 150px icon from a 1080px-wide reference to this screen; a 720px-wide screen
        // gives 150*720/1080 = 100px. Multiplying before dividing avoids integer truncation early
        // on.
        int imageSize = 150 * getResources().getDisplayMetrics().widthPixels / 1080;
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) fileIcon.getLayoutParams();
        // With no params yet, new ones are made and centred horizontally; otherwise the existing
        // rules are kept and only the size changes.
        if (rlp == null) {
            rlp = new RelativeLayout.LayoutParams(imageSize, imageSize);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            rlp.height = imageSize;
            rlp.width = imageSize;
        }

        fileIcon.setLayoutParams(rlp);
        fileIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void bindData() {
        super.bindData();

        fileNameView.setText(fileData.getFileName());

        File file = new File(fileData.getLocalFilePath());
        FileIconManager.INSTANCE.setFileIcon(context,fileData.getLocalFilePath(), NetworkUtils2.getFileExtension(fileData.getFileName()),fileIcon);

        // While a download runs the badge is hidden; otherwise it shows finish if the local file
        // exists and download if it does not.
        if (fileData.getFileState(getContext()).getState() == TDLFileState.DOWNLOADING) {
            statusIcon.setVisibility(View.GONE);
        } else {
            statusIcon.setVisibility(View.VISIBLE);
            if (file.exists()) {
                statusIcon.setImageResource(R.drawable.tdl_todo_icon_attachment_finish);
            } else {
                statusIcon.setImageResource(R.drawable.tdl_todo_icon_attachment_download);
            }
        }
    }

    @Override
    public void onFileDownloaded(TDLFile file) {
        super.onFileDownloaded(file);
        // Shows the finished badge directly instead of checking the disk again.
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.tdl_todo_icon_attachment_finish);
    }

    @Override
    public void onFileDownloadFailed(TDLFile file, Throwable e) {
        super.onFileDownloadFailed(file,e);
        // On failure the download badge comes back, and a tap on the icon starts another download.
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.tdl_todo_icon_attachment_download);
    }

    @Override
    public void onFileDownloadReset() {
        super.onFileDownloadReset();
        // A reset hides the badge until the next bind or download result.
        statusIcon.setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        fileIcon.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The disk is checked at tap time, so a file downloaded after binding opens
                // without a rebind.
                File file = new File(fileData.getLocalFilePath());
                if (file.exists()) {
                    NetworkUtils2.openFile(getContext(), file.getPath());
                } else {
                    downloadFile();
                }
            }
        });
    }

}
