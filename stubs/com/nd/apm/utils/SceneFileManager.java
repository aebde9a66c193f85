// Stand-in for the APM SDK's scene file store: each monitor (module) keeps one folder per issue
// (app run) under files/apm/<module>/, holding a core file, a static file and an extends/ folder
// (logcat, threads, strategies) that is zipped for upload.
package com.nd.apm.utils;

import android.content.Context;

import com.nd.apm.QCType;
import com.torsavio.smartbaseutils.utils.FileUtil;
import com.torsavio.smartbaseutils.utils.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public abstract class SceneFileManager {
    private static final int MAX_USER_STRATEGIES = 5;

    protected abstract String getModuleName();

    protected abstract QCType getType();

    public abstract String getCoreFileName();

    protected String fileFormat() {
        return ".txt";
    }

    public String extendsFolderPath() {
        return "extends" + File.separator;
    }

    protected String extendsFileName() {
        return "extends.zip";
    }

    protected int allowUserStrategySize() {
        return MAX_USER_STRATEGIES;
    }

    private File moduleFolder(Context context) {
        return new File(context.getFilesDir(), "apm" + File.separator + getModuleName());
    }

    /** A new issue folder, named by its time so that folders sort by age. */
    protected File createNewIssue(Context context) {
        return new File(moduleFolder(context), System.currentTimeMillis() + "-" + UUID.randomUUID().toString().substring(0, 8));
    }

    /** The module's issue folders, oldest first. */
    protected ArrayList<File> getIssueArray(Context context) {
        File[] folders = moduleFolder(context).listFiles();
        ArrayList<File> result = new ArrayList<>();
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                if (folder.isDirectory()) {
                    result.add(folder);
                }
            }
        }
        return result;
    }

    private File extendsFolder(String issuePath) throws IOException {
        File folder = new File(issuePath, extendsFolderPath());
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        return folder;
    }

    public void saveCoreInfo(Context context, String issuePath, String content) throws IOException {
        FileUtil.write2File(FileUtil.createNewFile(context, issuePath, getCoreFileName(), fileFormat()), content);
    }

    public String readCoreContent(File issueFolder) {
        return FileUtil.read2File(new File(issueFolder, getCoreFileName() + fileFormat()));
    }

    public File createThreadFile(Context context, String issuePath) throws IOException {
        return FileUtil.createNewFile(context, extendsFolder(issuePath).getAbsolutePath(), "threads", fileFormat());
    }

    /** Saves the app's recent log lines (logcat -d), where the system lets the app read them. */
    public void saveLogcat(Context context, String issuePath) throws IOException {
        StringBuilder log = new StringBuilder();
        Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", "500"});
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                log.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        FileUtil.write2File(FileUtil.createNewFile(context, extendsFolder(issuePath).getAbsolutePath(), "logcat", fileFormat()), log.toString());
    }

    public void saveStrategyFile(Context context, String issuePath, String name, String content, QCType type) throws IOException {
        FileUtil.write2File(FileUtil.createNewFile(context, extendsFolder(issuePath).getAbsolutePath(),
                "strategy-" + type.name().toLowerCase() + "-" + name, fileFormat()), content);
    }

    /** Zips the issue's extends folder into extends.zip; the zip's path. */
    public String zipExtends(File issueFolder) throws Exception {
        File zip = getExtendsZip(issueFolder);
        if (zip.exists()) {
            zip.delete();
        }
        ZipUtils.zipFiles(new File(issueFolder, extendsFolderPath()).getAbsolutePath(), zip.getAbsolutePath());
        return zip.getAbsolutePath();
    }

    public File getExtendsZip(File issueFolder) {
        return new File(issueFolder, extendsFileName());
    }

    /** The name an extends zip is uploaded under: unique per file, user and time. */
    public String getExtendsZipX(File zip, String uid) {
        StringBuilder sb = new StringBuilder();
        if (zip != null) {
            sb.append(zip.getName().hashCode());
        }
        if (uid != null) {
            sb.append(uid);
        }
        return sb.append(System.currentTimeMillis()).append(".zip").toString();
    }
}
