/*
 * Static helpers for files and streams on Android. They check and locate external storage, create
 * folders and files, copy streams, download a photo asynchronously to a path, and turn query
 * strings into name-value pair lists and back. They also hash files with SHA-1 or MD5 into
 * lowercase hex, write download streams to disk with optional resume and progress callbacks, read
 * and write small text files, and resolve a content URI to a path. The methods share no state
 * beyond the log tag and the buffer size, and several report failure by logging and returning null
 * or false rather than throwing.
 */
package com.erp.service.util;

import nd.erp.android.util.net.DownloadProgressListener;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import nd.erp.android.util.net.IResponseInfo;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import nd.erp.sdk.http.HTTPException;
import nd.erp.sdk.http.IHTTPListener;
import nd.erp.sdk.http.raw.HttpURLConnectionClient;
import nd.erp.sdk.http.raw.HttpUrlConnectionResponseInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IOHelper {
    private final static String TAG = IOHelper.class.getSimpleName();
    /**
     * Buffer size for the private writeFromInput; each read there asks for at most one byte less
     * than this, 4095 bytes.
     */
    private final static int FILESIZE = 4 * 1024;

    /**
     * sdcard是否存在 ,挂载是否正常
     */
    public static boolean isSdCardExist() {
        // Only the fully mounted state counts, so storage mounted read-only also gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * sdcard路径获取
     */
    public static String getSdCardPath() {
        // Returns null when external storage is not mounted, so callers must check before building
        // paths on it.
        boolean exist = isSdCardExist();
        String sdDir = null;
        if (exist) {
            sdDir = Environment.getExternalStorageDirectory().toString();
        }
        return sdDir;
    }

    /**
     * 判断路径存在否
     */
    public static boolean isExistByPath(String path) {
        File file = new File(path);
        return file.exists();
    }

    // ── 建立文件夹
    public static File createDir(String fullPath) {
        File file = new File(fullPath);
        if (!file.exists()) {
            file.mkdirs(); // 建立資料夾
        }
        return file;
    }

    // ── 建立檔案
    public static void createFile(File file) {
        // An existing file is left untouched, and a failed createNewFile is only printed, so the
        // caller cannot tell it failed.
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both streams are closed when this returns or throws, so callers must not reuse them; the
     * nested finally still closes the output if closing the input throws.
     */
    public static void copy(InputStream ins, OutputStream outs) throws IOException {
        byte[] buffer = new byte[2 * 1024];
        int length = 0;
        try {
            while ((length = ins.read(buffer)) > 0) {
                outs.write(buffer, 0, length);
            }
            outs.flush();
        } finally {
            try {
                ins.close();
            } finally {
                outs.close();
            }
        }
    }

    /**
     * The download runs asynchronously, and the listener is told of success only after the body is
     * fully saved to path. A non-200 response calls neither callback, and an IOException while
     * saving is only printed.
     */
    public static void getPeoPhoto(String url, final String path, final IHTTPListener<IResponseInfo> listener) {
        final String savePath = path;

        HttpURLConnectionClient client = new HttpURLConnectionClient();
        client.setFullUrl(url);
        client.setConnectTimeout(3000);
        client.setReadTimeout(5000);
        client.sendAsync(new IHTTPListener<IResponseInfo>() {

            @Override
            public void onSuccess(Object req, IResponseInfo result) {
                // The cast assumes this client always delivers an HttpUrlConnectionResponseInfo,
                // which exposes the raw connection.
                HttpUrlConnectionResponseInfo res = (HttpUrlConnectionResponseInfo) result;
                try {
                    if (res.getHttpURLConnection().getResponseCode() == 200) {
                        InputStream ins = res.getHttpURLConnection().getInputStream();

                        File file = new File(savePath);
                        // Makes missing parent folders first, so the output stream can open.
                        IOHelper.createFile(file);
                        FileOutputStream outs = new FileOutputStream(file);

                        copy(ins, outs);
                        if (listener != null)
                            listener.onSuccess(req, result);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    // The connection is released on every outcome, after the listener has already
                    // run.
                    if (res.getHttpURLConnection() != null)
                        res.getHttpURLConnection().disconnect();
                }
            }

            @Override
            public void onException(Object req, HTTPException e) {
                if (listener != null)
                    listener.onException(req, e);
            }

        });
    }

    /**
     * 字符串转List<NameValuePair>
     */
    public static List<NameValuePair> toNameValuePairList(String paramString) {
        List<NameValuePair> NameValuePairList = new ArrayList<NameValuePair>();
        // For example "a=1&b" gives the pairs (a, "1") and (b, ""). Null or empty input gives an
        // empty list. In a piece like "k=x=y" only the text between the first and second '=' is
        // kept as the value.
        if (paramString != null && !paramString.equals("")) {
            String[] paramsArray = paramString.split("\\&");
            for (String params : paramsArray) {
                String[] nameAndValue = params.split("\\=");
                NameValuePairList.add(new BasicNameValuePair(nameAndValue[0], nameAndValue.length > 1 ? nameAndValue[1] : ""));
            }
        }
        return NameValuePairList;
    }

    /**
     * List<NameValuePair>转字符串
     */
    public static String fromNameValuePairList(List<NameValuePair> NameValuePairList) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair nameValuePair : NameValuePairList) {
            // Values are joined as they are, without URL encoding, so (a, "1") and (b, "") give
            // "a=1&b=".
            sb.append(nameValuePair.getName() + "=" + nameValuePair.getValue() + "&");
        }
        String paramString = sb.toString();
        // Drops the single trailing separator; an empty list gives "".
        if (paramString.endsWith("&")) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }
        return paramString;
    }

    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Each byte gives two lowercase hex digits, high nibble first. The byte 0xAF gives "a"
            // from 10 and then "f" from 15, and 0x05 gives "05". The masks keep negative bytes in
            // 0 to 15.
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * 功能描述：文件SHA1..SHA1安全加密算法.是不可逆的
     */
    public static String getFileSha1(String path) throws OutOfMemoryError, IOException {
        File file = new File(path);
        return getFileSha1(file);
    }

    /**
     * Gives 40 hex characters for the 20-byte SHA-1 digest. IOException from reading propagates,
     * while a missing algorithm is logged and gives null. The stream is closed in every case.
     */
    public static String getFileSha1(File file) throws OutOfMemoryError, IOException {
        InputStream in = new FileInputStream(file);
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[1024 * 10];
            int len = 0;
            while ((len = in.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, len);
            }
            return convertToHex(messagedigest.digest());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "[getFileSha1]:" + e.getStackTrace().toString());
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "[getFileSha1]:" + e.getStackTrace().toString());
            e.printStackTrace();
            // Out-of-memory is logged and then rethrown, so the caller still sees it.
            throw e;
        } finally {
            in.close();
        }

        return null;
    }

    /**
     * 功能描述： 文件MD5摘要算法.是不可逆的
     */
    public static String getFileMD5(String path) throws OutOfMemoryError, IOException {
        File file = new File(path);
        return getFileMD5(file);
    }

    /**
     * Same flow as getFileSha1 but gives 32 hex characters for the 16-byte MD5 digest.
     */
    public static String getFileMD5(File file) throws OutOfMemoryError, IOException {
        InputStream in = new FileInputStream(file);
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024 * 10];
            int len = 0;
            while ((len = in.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, len);
            }
            return convertToHex(messagedigest.digest());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "[getFileMD5]:" + e.getStackTrace().toString());
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "[getFileMD5]:" + e.getStackTrace().toString());
            e.printStackTrace();
            throw e;
        } finally {
            in.close();
        }
        return null;
    }

    /**
     * 启动下载方法
     */
    public static File trancStart(String localfilepath, InputStream input,
                                  long downloadspeed, long positions) throws IOException {
        File file = new File(localfilepath);// 先删除，根据需要决定是否删除
        file.delete();

        File savefile = new File(localfilepath);
        // The file starts empty, so the write below begins at offset 0 even though the input is
        // advanced.
        savefile.createNewFile();
        long skipped = 0;
        // skip may return 0 without reaching the end of the stream. Reading one byte then either
        // proves the stream has ended, which stops the loop, or counts as one skipped byte. For
        // positions 100, a skip of 60 then 40 ends the loop.
        while (skipped < positions) {
            long n = input.skip(positions - skipped);
            if (n <= 0) {
                if (input.read() == -1)
                    break;
                n = 1;
            }
            skipped += n;
        }

        // downloadspeed is passed on as the total size, and no listener is given, so no progress
        // is reported.
        return writeFromInput(savefile, input, downloadspeed, 0, null);
    }

    private static File writeFromInput(File filepath, InputStream input, long totalSize, long seekPosition, DownloadProgressListener listener) {
        RandomAccessFile fos = null;
        long fileSize = seekPosition;
        int count = -1;
        byte[] buffer = new byte[FILESIZE];
        try {
            fos = new RandomAccessFile(filepath, "rw");
            // Writing starts at seekPosition and overwrites any bytes already there. Resuming at
            // 1000 with a first chunk of 4095 bytes reports a running size of 5095.
            fos.seek(seekPosition);
            while ((count = input.read(buffer, 0, buffer.length - 1)) > 0) {
                fos.write(buffer, 0, count);
                fileSize += count;
                if (listener != null) {
                    listener.transferred(count, fileSize, totalSize);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "[writeFromInput]:" + e.getStackTrace().toString());
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                Log.e(TAG, "[writeFromInput]:" + e.getStackTrace().toString());
                e.printStackTrace();
            }
        }
        return filepath;
    }

    /**
     * 写到从流
     */
    public static File writeFromInput(String filePath, String fileName,
                                      InputStream input, long totalSize, long seekPosition, DownloadProgressListener listener) {
        File filepath = null;
        // A zero offset means a fresh download, so the file and its folders are created. Otherwise
        // the existing partial file is reopened for resuming, and the "rw" mode still creates it
        // if it is missing.
        if (seekPosition == 0)
        {
            filepath = new File(filePath, fileName);
            createFile(filepath);
        } else {
            filepath = new File(filePath, fileName);
        }

        return writeFromInput(filepath, input, totalSize, seekPosition, listener);
    }

    /**
     * 向文件中写入内容
     *
     * @param filePathAndName 文件名
     * @param fileContent     写入的内容
     * @return success or fail
     */
    public static boolean writeStringToFile(String filePathAndName, String fileContent) {
        boolean bFlag = false;
        FileOutputStream oFSOutput = null;

        try {
            File file = new File(filePathAndName);
            // Any existing content is replaced, not appended.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            oFSOutput = new FileOutputStream(file);
            // The text is encoded with the platform's default charset.
            oFSOutput.write(fileContent.getBytes());
            oFSOutput.flush();
            // Set only after both the write and the flush succeed, so true means the bytes reached
            // the stream.
            bFlag = true;

        } catch (IOException ex) {
            Log.e(TAG, "[writeStringToFile]:" + ex.getStackTrace().toString());
            ex.printStackTrace();
        } finally {
            if (oFSOutput != null) {
                try {
                    oFSOutput.close();
                } catch (IOException e) {
                }
            }
        }
        return bFlag;
    }

    /**
     * 从文件中读取文本
     *
     * @return 读出的文本内容
     */
    public static String readStringFromFile(String filePathAndName) {
        FileReader fReader = null;
        String strResult = null;
        try {
            fReader = new FileReader(filePathAndName);
            BufferedReader buffReader = new BufferedReader(fReader);
            // Only the first line is returned, without its line terminator. An empty file gives
            // null, and so does an open or read failure, which is caught.
            strResult = buffReader.readLine();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Closing the FileReader is enough, because the BufferedReader wrapped around it
                // holds no other resource.
                if (fReader != null)
                    fReader.close();
            } catch (Exception ex) {
                Log.e(TAG, "[readStringFromFile]:" + ex.getStackTrace().toString());
                ex.printStackTrace();
            }

        }
        return strResult;
    }

    /**
     * 路径转换SD路径
     *
     * @param context, contentUri
     * @return String path
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String path = null;
        // Asks only for the media DATA column, which holds the file path when the provider
        // supplies one.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        // Falls back to the URI's own path when there is no cursor, no row, or the DATA column is
        // null. The cursor is closed on every path, including when it is null.
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        PlutoSqliteInstrumentation.cursorClose(cursor);
        if (path == null)
            path = contentUri.getPath();
        return path;
    }
}
