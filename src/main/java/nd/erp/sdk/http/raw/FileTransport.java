/*
 * Downloads a file into external storage and uploads a file by multipart POST, each with resume
 * and retry built on small sidecar files. download sends a stored sha1 and a start position
 * through the shared sHttpRequest and writes the stream through IOHelper. It then checks the file
 * length against the response header and the file's sha1 against the server's before returning a
 * DownloadResult. upload caches an MD5 in a ".md5" file, may ask the server for a resume offset
 * through checkUpload, then posts form fields plus the file with its own OkHttpClient and parses
 * the reply into UploadResult. Both methods retry by calling themselves with a smaller retryTimes.
 */
package nd.erp.sdk.http.raw;

import android.os.Environment;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.erp.android.util.net.DownloadProgressListener;
import nd.erp.android.util.net.HttpParams;
import nd.erp.android.util.net.NDJSONRequest;
import nd.erp.android.util.net.NameValuePair;
import nd.erp.android.util.net.NdFileEntity;
import nd.erp.android.util.net.ResponsedResult;
import nd.erp.android.util.net.UploadProgressListener;
import nd.erp.sdk.util.IOHelper;
import nd.erp.sdk.util.JSONHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FileTransport {
    /**
     * Shared static request object used by download and checkUpload; upload's POST goes through a
     * separate OkHttpClient instead.
     */
    private static NDJSONRequest sHttpRequest = new NDJSONRequest();

    public FileTransport() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * retryTimes counts total attempts: a retry happens only while retryTimes > 1, so 1 means a
     * single try and 3 means up to three, each retry being a recursive call.
     */
    public static DownloadResult download(String url, String sdcardSavedPath, String nameOnServer, Boolean isOverwrite, int retryTimes, DownloadProgressListener listener, boolean openReport) {
        // retries start again from the caller's relative path
        final String relativePath = sdcardSavedPath;
        ResponsedResult responsedResult = null;
        InputStream inputStream = null;
        DownloadResult result = DownloadResult.transport_failure;
        String rootPath = "";

        try {
            String sha1 = "";
            long startPosition = 0L;
            rootPath = Environment.getExternalStorageDirectory() + "/";
            // The saved path and nameOnServer are joined with no separator, so the caller's path
            // must end with one, e.g. "docs/" plus "a.pdf" gives "<root>/docs/a.pdf".
            sdcardSavedPath = rootPath + sdcardSavedPath;
            File file = new File(sdcardSavedPath + nameOnServer);
            if (openReport && !isOverwrite && file.exists()) {
                // Resume backs off 512 bytes from the local file's end: a 2048-byte file gives
                // 1536, and a 300-byte file gives -212, clamped to 0.
                startPosition = file.length() - 512L;
                if (startPosition <= 0L) {
                    startPosition = 0L;
                }

                // The sha1 stored by an earlier attempt is sent and later compared with the server's.
                sha1 = IOHelper.readStringFromFile(sdcardSavedPath + nameOnServer + ".sha1");
            }

            // On a fresh download both parameters are sent as "" and "0".
            HttpParams params = (new HttpParams()).add("sha1", sha1).add("startPosition", String.valueOf(startPosition));
            responsedResult = sHttpRequest.send(url, params.toNameValuePairs(), "GET", null);
            inputStream = responsedResult.getInputStream();
            // Falls back to a nonstandard "ContentLength" header when Content-Length is absent.
            String length = responsedResult.getHttpResponse().header("Content-Length");
            if (length == null) {
                length = responsedResult.getHttpResponse().header("ContentLength");
            }

            String sha1InServer = responsedResult.getHttpResponse().header("sha1");
            // The server's sha1 is saved beside the download so that a later attempt can send it
            // and resume.
            if (sha1InServer != null) {
                IOHelper.writeStringToFile(sdcardSavedPath + nameOnServer + ".sha1", sha1InServer);
            }

            // The partial file is kept only when not overwriting and the stored sha1 is non-empty
            // and equals the server's; sha1 then takes the server value for verification.
            if (isOverwrite || TextUtils.isEmpty(sha1) || !sha1.equals(sha1InServer)) {
                (new File(sdcardSavedPath + nameOnServer)).delete();
            }
            // If the server sent no sha1 header, sha1 becomes null here and content verification
            // is skipped below.
            sha1 = sha1InServer;

            // totalSize stays -1 when the length header is missing or unparsable; no file length
            // equals -1, so every such attempt counts as incomplete and the file is deleted.
            long totalSize = -1L;
            if (length != null && !TextUtils.isEmpty(length)) {
                try {
                    totalSize = Long.parseLong(length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            File resultFile = IOHelper.writeFromInput("" + sdcardSavedPath, nameOnServer, inputStream, totalSize, startPosition, listener);
            // Completion is judged by exact length; a longer file is deleted so the next attempt
            // starts over, while a shorter one is kept so the next attempt can resume from it.
            if (resultFile == null || resultFile.length() != totalSize) {
                if (resultFile != null && resultFile.length() > totalSize) {
                    (new File(sdcardSavedPath + nameOnServer)).delete();
                }

                if (retryTimes > 1) {
                    result = download(url, relativePath, nameOnServer, isOverwrite, retryTimes - 1, listener, openReport);
                } else {
                    result = DownloadResult.transport_failure;
                }
            //检验文件
            } else if (sha1 == null || sha1.equalsIgnoreCase(IOHelper.getFileSha1(resultFile))) {
                result = DownloadResult.success;
            } else {
                (new File(sdcardSavedPath + nameOnServer)).delete();
                if (retryTimes > 1) {
                    result = download(url, relativePath, nameOnServer, isOverwrite, retryTimes - 1, listener, openReport);
                } else {
                    result = DownloadResult.verify_failure;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the request, header parsing or file writing, takes the same
            // retry path as an incomplete file.
            if (retryTimes > 1) {
                result = download(url, relativePath, nameOnServer, isOverwrite, retryTimes - 1, listener, openReport);
            } else {
                result = DownloadResult.transport_failure;
            }
        } finally {
            // Retries run inside the try block, so this attempt's stream and response stay open
            // until every nested attempt has returned.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (responsedResult != null) {
                    responsedResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Unlike download, retries continue while retryTimes > 0, so 2 allows three attempts, and the
     * final failure throws a RuntimeException wrapping the cause instead of returning.
     */
    public static FileTransport.UploadResult upload(String url, File uploadFile, boolean isOverwrite, int retryTimes, UploadProgressListener listener, boolean openReport, String company, String menu_code, String file_path) {
        File md5File = null;
        String md5 = "";
        FileTransport.UploadResult result = null;
        String path = uploadFile.getParent() + "/";

        try {
            // The ".md5" file beside the upload caches the digest; if it exists and is not older
            // than the file, it is trusted without rehashing the file.
            md5File = new File(uploadFile.getAbsolutePath() + ".md5");
            boolean foundMd5 = md5File.exists() && md5File.lastModified() >= uploadFile.lastModified();
            if (foundMd5) {
                md5 = IOHelper.readStringFromFile(path + md5File.getName());
            } else {
                md5 = IOHelper.getFileMD5(uploadFile);
                IOHelper.writeStringToFile(path + md5File.getName(), md5);
            }

            int offset = 0;
            // A resume offset is requested only with openReport, no overwrite and a cached MD5;
            // otherwise file_offset is sent as 0.
            if (openReport && !isOverwrite && foundMd5) {
                offset = checkUpload(url, uploadFile, md5, (IOHelper) null, file_path);
            }
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            // Timeouts here are fixed at 5 s to connect and 30 s to read, independent of
            // sHttpRequest.
            okHttpBuilder.connectTimeout(5L, TimeUnit.SECONDS);
            okHttpBuilder.readTimeout(30L, TimeUnit.SECONDS);
            if (!url.contains("action=bpupload")) {
                url = url + "?action=bpupload";
            }

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            // Ten form fields in fixed order; file_len and file_size both carry the full file
            // length, and the multipart body below always includes the whole file whatever
            // file_offset is.
            NameValuePair[] kvs = new NameValuePair[10];

            try {
                kvs[0] = new NameValuePair("file_dna", md5);
                kvs[1] = new NameValuePair("file_name", uploadFile.getName());
                kvs[2] = new NameValuePair("file_offset", String.valueOf(offset));
                kvs[3] = new NameValuePair("file_len", String.valueOf(uploadFile.length()));
                kvs[4] = new NameValuePair("file_size", String.valueOf(uploadFile.length()));
                kvs[5] = new NameValuePair("company", company);
                kvs[6] = new NameValuePair("action", "fileupload");
                kvs[7] = new NameValuePair("filename", uploadFile.getName());
                kvs[8] = new NameValuePair("MenuCode", menu_code);
                kvs[9] = new NameValuePair("file_path", file_path);
            } catch (Exception e) {
                e.printStackTrace();
            }

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MediaType.parse("multipart/form-data"));

            for (NameValuePair kv : kvs) {
                multipartBuilder.addFormDataPart(kv.getName(), kv.getValue());
            }

            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), uploadFile);
            // NdFileEntity wraps the file body together with the listener so upload progress can
            // be reported.
            NdFileEntity body = new NdFileEntity(fileBody, uploadFile, listener);
            multipartBuilder.addFormDataPart("file", uploadFile.getName(), body);
            RequestBody requestBody = multipartBuilder.build();
            long totalSize = requestBody.contentLength();
            System.out.println("totalSize " + totalSize);
            builder.post(requestBody);
            OkHttpClient okClient = okHttpBuilder.build();
            // execute() is synchronous and blocks the calling thread until the server replies.
            Response response = okClient.newCall(builder.build()).execute();
            // The body is read without checking the HTTP status and deserialized straight into
            // UploadResult.
            String uploadResult = response.body().string();
            System.out.println("uploadResult" + uploadResult);
            result = (FileTransport.UploadResult) JSONHelper.deserialize(FileTransport.UploadResult.class, uploadResult);
        } catch (Exception e) {
            e.printStackTrace();
            if (retryTimes > 0) {
                result = upload(url, uploadFile, isOverwrite, retryTimes - 1, listener, openReport, company, menu_code, file_path);
            } else {
                throw new RuntimeException(e);
            }
        }

        return result;
    }

    /**
     * Asks the server how much of the file it already has and returns that as the upload offset,
     * or 0 when the reply is not JSON with an integer file_offset; IOExceptions propagate to
     * upload's retry handling.
     */
    private static int checkUpload(String url, File file, String string, IOHelper utils, String file_path) throws InvalidParameterException, IOException {
        int ret = 0;
        int index = url.indexOf("action");
        if (index != -1) {
            url = url.substring(0, index - 1);
        }

        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("file_dna", string));
        params.add(new NameValuePair("file_name", file.getName()));
        params.add(new NameValuePair("file_size", String.valueOf(file.length())));
        params.add(new NameValuePair("file_path", file_path));
        params.add(new NameValuePair("action", "checkupload"));
        ResponsedResult result = sHttpRequest.send(url, params, "GET", null);
        // The reply is decoded as GB2312 before being parsed as JSON.
        String msg = result.toString("gb2312");
        System.out.println(msg);

        try {
            JSONObject json = new JSONObject(msg);
            ret = json.getInt("file_offset");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Filled by JSONHelper.deserialize from the body of the upload response.
     */
    public static class UploadResult {
        public int result;
        public String file_name;
        public int file_offset;
        public String errinfo;

        public UploadResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * transport_failure covers exceptions and missing or wrong-length files; verify_failure arises
     * only from a sha1 mismatch on the last attempt.
     */
    public static enum DownloadResult {
        transport_failure,
        success,
        verify_failure;

        DownloadResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
