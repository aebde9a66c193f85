/*
 * Manages crash issue folders on disk, on top of SceneFileManager. It creates a folder per issue
 * and writes the static JSON and crash strategy files into it. It also picks which folders are
 * ready to upload, zips their extends and native subfolders, and names the native zip for upload.
 * It is a lazily created singleton with a synchronized getInstance. The uploader reads results
 * back through readStaticContent, the two millis getters and the zip methods.
 */
package com.nd.sdp.crashmonitor.filebean;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.torsavio.smartbaseutils.utils.FileUtil;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.ZipUtils;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.utils.SceneFileManager;
import com.nd.pluto.apm.extend.strategy.UserStrategy;
import com.nd.pluto.apm.extend.strategy.UserStrategyManager;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CrashFileManager extends SceneFileManager {

    /**
     * Created by the first getInstance call and reused for the life of the process.
     */
    private static CrashFileManager instance;
    /**
     * Base name of the static JSON file; fileFormat() is appended to form the full name when
     * writing, reading and checking its time.
     */
    private String C_STATIC_FN = "crash-static";

    public static synchronized CrashFileManager getInstance() {
        if (instance == null) {
            instance = new CrashFileManager();
        }
        return instance;
    }

    private CrashFileManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 创建一个问题文件夹
     */
    public File mkIssue(Context context) {
        // The folder path comes from the base class; mkdirs runs only when it is missing.
        File issueFolder = createNewIssue(context);
        if (!issueFolder.exists()) {
            issueFolder.mkdirs();
        }
        return issueFolder;
    }

    public void saveStaticData(Context context, File targetFolder) {
        CrashStaticData crashStaticData = new CrashStaticData(context);
        String crashStaticContent = null;
        // If serialization fails, the content stays null and is still handed to saveStaticInfo.
        try {
            crashStaticContent = new JackJsonParser().parseJson(crashStaticData);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        try {
            saveStaticInfo(context, targetFolder.getAbsolutePath(), crashStaticContent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean isNativeCrash(File issue, String child) {
        // A child counts as a native crash only when it is named exactly "native" and is a folder
        // with at least one entry.
        if ("native".equals(child)) {
            File f = new File(issue, child);
            if (f != null && f.exists() && f.list().length > 0) {
                return true;
            }
        }

        return false;
    }


    public ArrayList<File> getUploadIssueArray(Context ctx, String currentFolder) {

        // The base class lists every stored issue folder; this filter keeps only folders that hold
        // crash data.
        ArrayList<File> crashList = super.getIssueArray(ctx);
        ArrayList<File> results = new ArrayList<>();

        for (File f : crashList) {
            // 当前正在执行中的问题不能被上传
            if (f == null ||
                    (currentFolder != null && currentFolder.equals(f.getName()))) {
                continue;
            }

            // 无异常文件也不用上传
            boolean isCrashFile = false;
            // A folder qualifies if any entry name contains "crash-running" or it has a non-empty
            // native folder. A folder holding only crash-static is deleted from disk here, not
            // just skipped.
            String[] children = f.list();
            for (String child : children) {
                if ((child != null && child.contains(getCoreFileName())) ||
                        isNativeCrash(f, child)) {
                    isCrashFile = true;
                    break;
                }
            }

            if (isCrashFile) {
                MafLog.log("issues add : " + f.getAbsolutePath());
                results.add(f);

            } else {
                MafLog.log("issues remove : " + f.getAbsolutePath());
                FileUtil.deleteFile(f);
            }

        }

        return results;
    }


    @Override
    protected String getModuleName() {
        return "apm_crash";
    }

    @Override
    protected QCType getType() {
        return QCType.CRASH;
    }

    @Override
    public String getCoreFileName() {
        return "crash-running";
    }

    public void collectStrategyAndSave(Context ctx, File saveFolder) throws IOException {
        UserStrategyManager userStrategyManager = new UserStrategyManager();
        List<UserStrategy> userStrategies = userStrategyManager.getUserStrategy();

        if (userStrategies == null) {
            return;
        }

        // At most allowUserStrategySize strategies are considered; with a limit of 3 and 5
        // strategies, only the first 3 are checked, and of those only CRASH ones are saved.
        if (userStrategies.size() >= allowUserStrategySize()) {
            userStrategies = userStrategies.subList(0, allowUserStrategySize());
        }

        for (UserStrategy us : userStrategies) {
            if (us.getType() == QCType.CRASH) {
                saveStrategyFile(ctx, saveFolder.getAbsolutePath(), us.getName(), us.getReportExtra(), us.getType());
            }
        }
    }

    /**
     * 保存异常初始化数据
     */
    public void saveStaticInfo(Context ctx, String targetPath, String content) throws IOException {
        // The file is created as C_STATIC_FN plus fileFormat() inside targetPath, the same name
        // readStaticContent and getStaticCreateMillis use.
        File file = FileUtil.createNewFile(ctx, targetPath, C_STATIC_FN, fileFormat());
        FileUtil.write2File(file, content);
    }

    public String readStaticContent(File parentFolder) {
        return FileUtil.read2File(new File(parentFolder, C_STATIC_FN + fileFormat()));
    }

    public long getCrashCreateMillis(File parentFolder) {
        // File.lastModified returns 0 when the file does not exist, so a missing crash-running
        // file yields 0.
        File f = new File(parentFolder, getCoreFileName() + fileFormat());
        return f != null ? f.lastModified() : 0;
    }

    public long getStaticCreateMillis(File parentFolder) {
        File f = new File(parentFolder, C_STATIC_FN + fileFormat());
        return f != null ? f.lastModified() : 0;
    }

    @Override
    public String zipExtends(File f) throws Exception {
        // Returns null when the extends folder is missing or empty; otherwise the base class
        // builds the zip.
        File srcFile = new File(f, extendsFolderPath());
        if (srcFile == null ||
                !srcFile.exists() ||
                srcFile.list().length == 0) {
            return null;
        }
        return super.zipExtends(f);
    }

    public String zipNative(File f) throws Exception {

        //native崩溃数据所在的文件夹
        File srcFile = new File(f, nativeFolderPath());

        //判断是否需要打包
        if (srcFile != null &&
                srcFile.exists() &&
                srcFile.list().length != 0) {
            // Any older native.zip is deleted first; the new zip sits in the issue folder next to
            // native/, outside the folder being zipped.
            File destFile = new File(f, nativeFileName());
            //如果包已经存在，先删除
            if (destFile.exists()) {
                destFile.delete();
            }
            ZipUtils.zipFiles(srcFile.getAbsolutePath(), destFile.getAbsolutePath());
            return destFile.getAbsolutePath();
        }
        return null;
    }

    public String nativeFolderPath() {
        return "native" + File.separator;
    }

    /**
     * native数据打包后的文件名称
     */
    protected String nativeFileName() {
        return "native.zip";
    }

    public File getNativeZip(File parentFolder) {
        return new File(parentFolder, nativeFileName());
    }

    /**
     * Hash of the zip's name, then the uid if present, then current millis and ".zip". For a hash
     * h, uid "42" and millis 5000, the name is h + "42" + "5000.zip".
     */
    public String getNativeZipX(File nativeZipFile, String uid) {
        StringBuffer sb = new StringBuffer();
        if (nativeZipFile != null) {
            sb.append(nativeZipFile.getName().hashCode());
        }

        if (!TextUtils.isEmpty(uid)) {
            sb.append(uid);
        }

        sb.append(System.currentTimeMillis()).append(".zip");
        return sb.toString();
    }
}
