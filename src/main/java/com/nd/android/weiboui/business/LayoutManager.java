/*
 * Holds the list of multi-picture layouts and loads, builds, downloads and parses them. Layouts
 * come from a bundled JSON asset, from a generated three-column grid, or from a zip fetched by
 * dentry id. The zip is unpacked under the app cache directory and read from paths.svg, with each
 * cell path scaled to the screen width. Server layouts are appended to the shared list without
 * duplicates, and every reader iterates it while holding the list's own lock. fetchImageLayouts
 * pages through the remote image layout service on an io thread, and one instance is created when
 * the class is initialized.
 */
package com.nd.android.weiboui.business;

import android.content.Context;
import android.graphics.Path;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.weibo.bean.microblog.MicroblogImageLayout;
import com.nd.android.weibo.bean.microblog.MicroblogImageLayouts;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.bean.multipicture.CellBean;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.utils.PathParser;
import com.nd.android.weiboui.utils.PathParser.PathDataNode;
import com.nd.android.weiboui.utils.common.JsonUtils2;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.android.weiboui.utils.weibo.MicroblogUtils;
import com.nd.android.weiboui.widget.cropimg.DensityUtils2;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboComponent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LayoutManager {

    /**
     * A synchronized list. Readers copy the reference into a local variable and lock that copy,
     * because loadLayoutsFromAssets may replace the field with a new list.
     */
    public List<LayoutBean> layouts;

    public static int DEFAULT_CELL_COUNT = 16;

    /**
     * Ends in '/', so a dentry id appended to it gives that layout's own folder.
     */
    private String layoutCacheDir = "";

    public LayoutManager() {
        layouts = Collections.synchronizedList(new ArrayList<LayoutBean>());
        layoutCacheDir = AppFactory.instance().getIApfApplication().getApplicationContext()
                .getCacheDir().getAbsolutePath()
                + "/ndWeibo/serverlayout/";
        File file = new File(layoutCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Built during class initialization, so the constructor's cache-folder setup runs the first
     * time the class is used.
     */
    private static LayoutManager sInstance = new LayoutManager();

    public static LayoutManager getInstance() {
        return sInstance;
    }

    /**
     * Set only after the asset yields at least one layout. An empty or failed parse leaves it
     * false, so the next call reads the asset again.
     */
    public static boolean sLayoutsLoaded = false;

    public void loadLayoutsFromAssets() {
        if (!sLayoutsLoaded) {
            String resultJson = MicroblogUtils.readAssetFile("weibo_res/pictureLayout.json");
            if (!TextUtils.isEmpty(resultJson.trim())) {
                List<LayoutBean> list = JsonUtils2.fromJson(resultJson, new TypeReference<List<LayoutBean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }
                });
                if (list != null && list.size() > 0) {
                    // Replaces the whole list, which drops any server layouts added earlier
                    // through addLayoutIfAbsent.
                    layouts = Collections.synchronizedList(list);
                    sLayoutsLoaded = true;
                } else {
                    layouts = Collections.synchronizedList(new ArrayList<LayoutBean>());
                    LogUtils.d("ImageLayoutManager", "!!!!--Multi picture layout generate failed");
                }
            }
        }
    }

    /**
     * When layoutUri is non-empty, only the uri is compared and layoutId is ignored; otherwise
     * layoutId is compared with each id. Returns the first match, or null.
     */
    public LayoutBean findLayout(String layoutId, String layoutUri) {
        if (TextUtils.isEmpty(layoutId) && TextUtils.isEmpty(layoutUri)) {
            return null;
        }

        if (layouts == null || layouts.size() == 0) {
            return null;
        }

        LayoutBean bean = null;
        List<LayoutBean> current = layouts;
        synchronized (current) {
            for (LayoutBean layout : current) {
                if (!TextUtils.isEmpty(layoutUri)) {
                    if (layoutUri.equals(layout.getLayoutUri())) {
                        bean = layout;
                        break;
                    }
                } else {
                    if (layoutId.equals(layout.getId())) {
                        bean = layout;
                        break;
                    }
                }
            }
        }

        return bean;
    }

    public static boolean isMultiPictureEnabled() {
        return PrivilegePictureManger.mCurPrivilegeIdItem != null && WeiboComponent.PROPERTY_WEIBO_PRIVILEGE_MULTI_PICTURE;

    }

    /**
     * Returns a new list holding the layouts whose image count equals count; it is empty when none
     * match.
     */
    public List<LayoutBean> getLayoutsByImageCount(int count) {
        ArrayList<LayoutBean> layoutes = new ArrayList<LayoutBean>();
        List<LayoutBean> current = layouts;
        synchronized (current) {
            for (LayoutBean bean : current) {
                if (bean.getImageCount() == count) {
                    layoutes.add(bean);
                }
            }
        }
        return layoutes;
    }

    /**
     * A layout counts as present when it has the same image count and equalesLayouBean matches.
     * The check and the add happen under one lock, so two loads running at once cannot both add
     * the same layout.
     */
    private void addLayoutIfAbsent(LayoutBean layoutBean) {
        boolean isExit = false;
        List<LayoutBean> current = layouts;
        synchronized (current) {
            for (LayoutBean bean : current) {
                if (bean.getImageCount() == layoutBean.getImageCount() && bean.equalesLayouBean(layoutBean)) {
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                current.add(layoutBean);
            }
        }
    }

    /**
     * Builds a grid with three columns and ceil(imageCount / 3) rows, placing one 1x1 cell per
     * image left to right and top to bottom. For 7 images this gives 3 rows, and the last row
     * holds only the cell at column 0.
     */
    public LayoutBean createGeneralLayout(int imageCount) {
        LayoutBean layoutBean = new LayoutBean();
        layoutBean.setName("social_imagetemplate_" + imageCount + "_general");
        layoutBean.setId("social_imagetemplate_" + imageCount + "_general");
        layoutBean.setIcon("social_imagetemplate_template_icon_general_normal");
        layoutBean.setPressedIcon("social_imagetemplate_template_icon_general_pressed");
        layoutBean.setImageCount(imageCount);
        layoutBean.setColumCount(3);
        int roundCount = 0;
        // Ceiling division, so 6 gives 2 rows and 7 gives 3.
        if (imageCount % 3 == 0) {
            roundCount = imageCount / 3;
        } else {
            roundCount = (imageCount / 3) + 1;
        }
        layoutBean.setRowCount(roundCount);
        layoutBean.setCellSpace(5);
        List<CellBean> cellBeanList = new ArrayList<>();
        int colum = layoutBean.getColumCount();
        for (int i = 0; i < roundCount; i++) {
            boolean isFinish = false;
            for (int j = 0; j < colum; j++) {
                int size = i * colum + j;
                // Stops at index imageCount, so the last row may be partial; isFinish then ends
                // the outer loop as well.
                if (size > imageCount - 1) {
                    isFinish = true;
                    break;
                }
                CellBean cellBean = new CellBean();
                cellBean.setLeft(j);
                cellBean.setTop(i);
                cellBean.setWidth(1);
                cellBean.setHeight(1);
                cellBeanList.add(cellBean);
            }
            if (isFinish) {
                break;
            }
        }
        layoutBean.setCellLayouts(cellBeanList);
        return layoutBean;
    }

    /**
     * Gathers every layout whose photo_num equals num, then delivers the whole list on the main
     * thread. A DaoException is logged and passed to onError. The returned Subscription can cancel
     * the request.
     */
    public Subscription fetchImageLayouts(SingleSubscriber<List<MicroblogImageLayout>> singleSubscriber, final int num){
        return Single.create(new Single.OnSubscribe() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Object o) {
                fetchLayouts((SingleSubscriber<? super List<MicroblogImageLayout>>)o);
            }

            public void fetchLayouts(SingleSubscriber<? super List<MicroblogImageLayout>> singleSubscriber) {
                try {
                    List<MicroblogImageLayout> data = new ArrayList<>();
                    int offset = 0;
                    int size = 100;
                    String filter = "photo_num eq " + num;
                    while (true) {
                        MicroblogImageLayouts microblogImageLayouts = MicroblogServiceFactory.INSTANCE.getImageLayoutService().getMicroblogImageLayouts(offset, size, false, filter);
                        if (microblogImageLayouts.getItems() != null) {
                            data.addAll(microblogImageLayouts.getItems());
                        }

                        // A page with null items or fewer than 100 items is the last one. For 250
                        // layouts the requests use offsets 0, 100 and 200, and the third returns
                        // 50 items.
                        if (microblogImageLayouts.getItems() == null || microblogImageLayouts.getItems().size() < size) {
                            break;
                        } else {
                            offset += size;
                        }
                    }
                    singleSubscriber.onSuccess(data);
                } catch (DaoException e) {
                    Logger.e("ImageLayoutManager", e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleSubscriber);
    }

    /**
     * Matches by layout uri only; item's uri is the receiver of equals, so it must be non-null.
     */
    public boolean containsLayout(List<LayoutBean> layoutes, MicroblogImageLayout item) {
        boolean flag = false;
        for (LayoutBean bean: layoutes) {
            if (item.getLayoutUri().equals(bean.getLayoutUri())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @WorkerThread
    public LayoutBean loadLayoutById(String dentryId) {
        LayoutBean layoutBean = null;
        try {
            String fileDir = layoutCacheDir + dentryId;
            layoutBean = parseLayout(fileDir, dentryId);
            if (layoutBean == null) {
                String zipPath = downloadLayoutZip(dentryId);
                String filePath = unzipLayout(zipPath);
                layoutBean = parseLayout(filePath, dentryId);
            }
            if (layoutBean != null) {
                addLayoutIfAbsent(layoutBean);
            }
        } catch (Exception e) {
            Logger.e("ImageLayoutManager", e.getMessage());
        }

        return layoutBean;
    }

    @WorkerThread
    private String downloadLayoutZip(String dentryId) throws IOException {
        // The same folder that loadLayoutById parses first, so a later load finds the unpacked
        // files there.
        String saveDir = layoutCacheDir + dentryId + "/";
        File saveFile = new File(saveDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        File dentryIdFile = new File(saveDir + dentryId + ".zip");
        if (!dentryIdFile.exists()) {
            dentryIdFile.createNewFile();
        }
        String zipPath = dentryIdFile.getAbsolutePath();
        boolean success = false;
        Exception error = null;
        try {
            // dentryId must be in UUID form. UUID.fromString throws otherwise, and the catch below
            // treats that like a failed download.
            WbCsUtils.downloadFile(UUID.fromString(dentryId), zipPath, "");
            success = true;
        } catch (Exception e) {
            error = e;
            Logger.e("ImageLayoutManager", e.getMessage());
        } finally {
            // On failure the zip file is deleted and an empty path is returned. unzipLayout passes
            // the empty path on, and parseLayout then returns null.
            if (!success) {
                if (error != null) {
                    deleteRecursively(new File(zipPath));
                    zipPath = "";
                }
            }
        }

        return zipPath;
    }

    @WorkerThread
    private String unzipLayout(String zipPath) throws IOException {
        if (TextUtils.isEmpty(zipPath)) {
            return "";
        }
        File zipFile = new File(zipPath);
        String folderPath = zipFile.getParent();
        File folder = new File(folderPath);

        ZipFile zfile = new ZipFile(zipPath);
        try {
        Enumeration zList = zfile.entries();
        ZipEntry ze = null;
        final int BUFF_SIZE = 1024;
        byte[] buf = new byte[BUFF_SIZE];
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();
            if (ze.isDirectory()) {
                String dirstr = folderPath + File.separator + ze.getName();
                dirstr = new String(dirstr);
                File tmpFile = new File(dirstr);
                // Entries whose canonical path falls outside the folder, such as names containing
                // "../", are skipped.
                if (!isInsideFolder(folder, tmpFile)) {
                    continue;
                }
                tmpFile.mkdirs();
            } else {
                File file = new File(folderPath, ze.getName());
                if (!isInsideFolder(folder, file)) {
                    continue;
                }
                // Existing files are left as they are, not overwritten.
                if (!file.exists()) {
                    file.createNewFile();
                    OutputStream os = new BufferedOutputStream(new FileOutputStream(
                            file));
                    InputStream is = null;
                    try {
                        is = new BufferedInputStream(
                                zfile.getInputStream(ze));
                        int readLen = 0;
                        // Copies in 1024-byte chunks. The nested finally blocks close the output
                        // stream even when closing the input stream throws.
                        while ((readLen = is.read(buf, 0, BUFF_SIZE)) != -1) {
                            os.write(buf, 0, readLen);
                        }
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } finally {
                            os.close();
                        }
                    }
                }
            }
        }
        } finally {
            zfile.close();
        }

        // Reached only when extraction finished without an exception, so a failed unzip leaves the
        // zip in place.
        deleteRecursively(zipFile);
        return folderPath;
    }

    /**
     * Uses canonical paths so ".." segments are resolved. The separator is appended so that a
     * sibling such as "/a/bc" is not taken as inside "/a/b".
     */
    private boolean isInsideFolder(File folder, File target) throws IOException {
        String basePath = folder.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Deletes children before their directory; a path that does not exist is left alone.
     */
    public void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            file.delete();
        }
    }

    private LayoutBean parseLayout(String filePath, String dentryId) {
        LayoutBean layoutBean = null;
        if (!TextUtils.isEmpty(filePath)) {
            String iconPath = "file://" + filePath + "/icon_normal.png";
            String pressedIconPath = "file://" + filePath + "/icon_pressed.png";
            String layoutPath = filePath + "/paths.svg";
            String layoutJson = MicroblogUtils.readFile(layoutPath);
            if (!TextUtils.isEmpty(layoutJson.trim())) {
                layoutBean = JsonUtils2.fromJson(layoutJson.trim(), new TypeReference<LayoutBean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }
                });
                layoutBean.setId(dentryId);
                layoutBean.setIcon(iconPath);
                layoutBean.setPressedIcon(pressedIconPath);
                layoutBean.setLayoutUri(dentryId);

                Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
                int padding = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
                // Cells fill the screen width minus padding on both sides. For example, 1080 px
                // minus 2 * 40 gives 1000; with 3 columns and a 10 px gap, cellSize = round(980 /
                // 3) = 327, width = 981 + 20 = 1001, and scale = 1001 / 960, about 1.043.
                int mLayoutWidth = context.getResources().getDisplayMetrics().widthPixels - padding * 2;
                int cellSize = Math.round((mLayoutWidth - (layoutBean.getColumCount() - 1) * DensityUtils2.dpToPx(context, layoutBean.getCellSpace()))
                        / (1.0f * layoutBean.getColumCount()));
                float width = layoutBean.getColumCount() * cellSize + DensityUtils2.dpToPx(context, layoutBean.getCellSpace()) * (layoutBean.getColumCount() - 1);
                // Path coordinates are given on a 960-unit width, so this scale maps them to the
                // computed layout width.
                float scale = width / 960.0f;
                for (CellBean cell : layoutBean.getCellLayouts()) {
                    if (!TextUtils.isEmpty(cell.getPath())) {
                        PathDataNode[] temp = scalePathNodes(cell.getPath(), scale);
                        cell.setPathDataNodes(temp);
                        Path path = new Path();
                        PathDataNode.nodesToPath(temp, path);
                        cell.setPathInfo(path);
                    }
                }
            }
        }

        return layoutBean;
    }

    /**
     * Parses the path string and multiplies every parameter of every node by scale.
     */
    private PathDataNode[] scalePathNodes(String path, float scale) {
        PathDataNode[] temp = PathParser.parsePath(path);
        for (PathDataNode node : temp) {
            for (int i = 0; i < node.mParams.length; i++) {
                node.mParams[i] *= scale;
            }
        }
        return temp;
    }

    /**
     * Same scaling, but driven directly by the given view width; for example, viewWidth 480 gives
     * scale 0.5.
     */
    public Path buildPath(String path, int viewWidth){
        final float scale = viewWidth/ 960.0f;
        Path pathInfo = new Path();

        PathDataNode[] temp = scalePathNodes(path, scale);
        PathDataNode.nodesToPath(temp, pathInfo);
        return pathInfo;
    }
}
