/*
 * Connects form attachments to the content service. uploadFile wraps a blocking upload in an
 * Observable that yields a FileInfo, and getMedias turns stored FileInfo records into Media items.
 */
package nd.sdp.elearning.autoform.service;

import android.content.Context;

import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.model.Dentry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.elearning.autoform.model.FileInfo;
import nd.sdp.elearning.autoform.widget.attachment.Media;

import rx.Observable;

/**
 * 表单附件与内容服务之间：上传图片，把已上传的文件转成附件中的图片。
 */
public final class CsService {

    /** 表单附件在内容服务中的目录 */
    public static final String FOLDER = "/autoform";

    private CsService() {
    }

    public static Observable<FileInfo> uploadFile(Context context, final String path) {
        // fromCallable defers the upload until subscription, and each new subscription uploads the
        // file again. Threading depends on the subscriber's schedulers. Any exception thrown by
        // the upload reaches onError.
        return Observable.fromCallable(new Callable<FileInfo>() {
            @Override
            public FileInfo call() throws Exception {
                Dentry dentry = CsManager.upload(new File(path), FOLDER, null);
                FileInfo fileInfo = new FileInfo();
                fileInfo.setDentryId(dentry.getDentryId());
                fileInfo.setName(dentry.getName());
                fileInfo.setPath(dentry.getPath());
                // The download URL is built from the stored path, so it matches what getMedias
                // would derive.
                fileInfo.setUrl(CsManager.getDownCsUrlByStatic(dentry.getPath()));
                return fileInfo;
            }
        });
    }

    public static List<Media> getMedias(List<FileInfo> fileInfos) {
        List<Media> medias = new ArrayList<Media>();
        for (FileInfo fileInfo : fileInfos) {
            // Falls back to a URL built from the path when url is null; the same string is used
            // for both Media sources. A null list throws on iteration.
            String source = fileInfo.getUrl() != null ? fileInfo.getUrl() : CsManager.getDownCsUrlByStatic(fileInfo.getPath());
            Media media = new Media(source, source);
            // Keeps the FileInfo on the media so the original record can be read back from it.
            media.setModel(fileInfo);
            medias.add(media);
        }
        return medias;
    }
}
