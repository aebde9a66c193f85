/*
 * Wraps the HTTP calls the app makes to the office web service and to its file upload server.
 * Service addresses are built by getUrl from CLOUD_OFFICE_URL, which is read from
 * CloudConfigManager once, when the class loads. Uploads take a resumable path: upload computes or
 * reuses a cached MD5 of the file, may ask checkUpload for the offset the server already holds,
 * then sends the file and its form fields with HttpMultipartPost. The remaining methods each send
 * one request and map the reply to an entity class; some return null or an empty string on
 * failure, others throw HTTPException.
 */
package com.erp.service.bz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.erp.service.common.CloudConfigManager;
import com.erp.service.common.CloudPersonInfoBz;
import com.erp.service.entity.CloudPersonIdInfo;
import com.erp.service.entity.OrgListData;
import com.erp.service.entity.SessionEntity;
import com.erp.service.entity.SessionRequest;
import com.erp.service.entity.UserRule;
import com.erp.service.util.IOHelper;
import nd.erp.sdk.util.JSONHelper;
import nd.erp.android.util.net.NDJSONRequest;
import nd.erp.android.util.net.ResponsedResult;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import nd.erp.sdk.http.HTTPException;
import nd.erp.sdk.http.HTTPMethod;
import nd.erp.sdk.http.HttpMultipartPost;
import nd.erp.sdk.http.raw.HTTPRequestParam;
import nd.erp.sdk.http.raw.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 老板通相关公用方法.
 */
public class BzPost {

    /** The s http request. */
    private static NDJSONRequest sHttpRequest = new NDJSONRequest();

    /** The debug. */
    public static boolean DEBUG = true;

    /** The Constant BUG_UPLOAD_MENUCODE. */
    public static final String BUG_UPLOAD_MENUCODE = "181911";

    /** 云端配置中的组件 ID. */
    private static final String CLOUD_SDK_COM_ID = "com.nd.erp.userlibrary";

    /** The file upload server url. */
    public static String FILE_UPLOAD_SERVER_URL = "http://files.example/UploadDealD.aspx";

    /** The cloud office url. */
    public static String CLOUD_OFFICE_URL = CloudConfigManager.getInstance().getwork() + "api/brametra";

    /** The header base url. */
    public static String headerBaseUrl = CloudConfigManager.getInstance().getwork() + "officephoto/{personId}/80";


    public BzPost() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Gets the url.
     * 
     * @param module
     *            老板通的模块
     * @param methodName
     *            老板通方法
     * @return 访问的地址
     */
    public static String getUrl(String module, String methodName) {
        // Example: module "UserApi" and methodName "GetMyOrgListV2" give CLOUD_OFFICE_URL +
        // "/UserApi/GetMyOrgListV2.ashx", since File.separator is "/" on Android.
        return CLOUD_OFFICE_URL + File.separator + module + File.separator + methodName + ".ashx"; // http://host.example/brametra/ModelName/MethodName.ashx
    }



    /**
     * 上传文件. (依赖 com_file)
     * 
     * @param aFilePath
     *            断点续传检测用的服务器地址
     * @param originalFile
     *            原始文件
     * @param isForceOverwrite
     *            是否强制上传. <false>
     * @param retryTimes
     *            次传的次数. <2>
     * @param sendCallBack
     *            发送时候的回调
     * @param callBackMsg
     *            回调到的信息
     * @param resumingly
     *            是否断点续传
     * @param menuCode
     *            逻辑模块的编号，根据此编号，可以决定文件的存放位置.
     */
    public static void upload(String aFilePath, File originalFile, boolean isForceOverwrite, int retryTimes,
            HttpMultipartPost.CallBack sendCallBack, HttpMultipartPost.CallBackMsg callBackMsg, boolean resumingly,
            String menuCode) {
        String mFileDna;
        // Stays 0 unless the resume check below runs and succeeds, so otherwise the upload starts
        // from the first byte.
        int mCurrentUploadPos = 0;
        // 判断本地是否已有该文件的 MD5 校验文件
        String folderPath = originalFile.getParent() + "/";
        // The file fingerprint is cached in a sibling "<name>.md5" file, so the hash is computed
        // again only when the file is newer than that cache file.
        File multiCheckFile = new File(originalFile.getAbsolutePath() + ".md5");
        // The cache counts only if it is at least as new as the file; an edited file is newer than
        // its cache, so its hash is computed again.
        boolean multiCheckFileExist = multiCheckFile.exists()
                && multiCheckFile.lastModified() >= originalFile.lastModified();
        if (multiCheckFileExist) {
            mFileDna = IOHelper.readStringFromFile(folderPath + multiCheckFile.getName());
        } else {
            try {
                mFileDna = IOHelper.getFileMD5(originalFile);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // On hashing failure the empty string is used for this upload only and is not
                // written to the cache file below.
                mFileDna = "";
            } catch (IOException e) {
                e.printStackTrace();
                mFileDna = "";
            }
            // Only a non-empty hash is cached, so a failed hash is computed again on the next
            // upload instead of being reused.
            if (!TextUtils.isEmpty(mFileDna)) {
                IOHelper.writeStringToFile(folderPath + multiCheckFile.getName(), mFileDna);
            }
        }
        // multiCheckFileExist was taken before any cache write, so resuming is tried only when a
        // valid cache existed before this call, and the first upload of a file starts at offset 0.
        // Any exception from checkUpload is logged and leaves the offset at 0, so a failed check
        // means a full upload.
        if (resumingly && !isForceOverwrite && multiCheckFileExist) {
            try {
                mCurrentUploadPos = BzPost.checkUpload(aFilePath, originalFile, mFileDna, null);
            } catch (InvalidParameterException e1) {
                e1.printStackTrace();
            } catch (AuthenticationException e1) {
                e1.printStackTrace();
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Ten fields are sent; the slots below are filled out of index order, but each index from
        // 0 to 9 is set when no exception occurs.
        FormBodyPart[] postParameters = new FormBodyPart[10];

        try {
            postParameters[0] = new FormBodyPart("file_dna", new StringBody(mFileDna));

            postParameters[1] = new FormBodyPart("file_name", new StringBody(originalFile.getName()));
            postParameters[2] = new FormBodyPart("file_offset", new StringBody(String.valueOf(mCurrentUploadPos)));
            // file_len and file_size both carry the full file length, even when file_offset is
            // above zero.
            postParameters[3] = new FormBodyPart("file_len", new StringBody(String.valueOf(originalFile.length())));
            postParameters[4] = new FormBodyPart("file_size", new StringBody(String.valueOf(originalFile.length())));
            postParameters[5] = new FormBodyPart("company", new StringBody("100"));
            postParameters[9] = new FormBodyPart("file_path", new StringBody("1E44415D5E50551E7E435554431E")); // 文件放置在服务器上的位置的认证.
            postParameters[8] = new FormBodyPart("MenuCode", new StringBody(menuCode)); // 文件放置在服务器上的位置的认证.
            postParameters[6] = new FormBodyPart("action", new StringBody("fileupload"));
            postParameters[7] = new FormBodyPart("filename", new StringBody(originalFile.getName()));

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        String retFilePath = originalFile.getAbsolutePath();

        // Only the file's path is passed with the fields; the start position reaches the server
        // solely as the file_offset field.
        HttpMultipartPost post = new HttpMultipartPost(FILE_UPLOAD_SERVER_URL, "UTF-8", "erp_com_file", new String[] { retFilePath },
                postParameters);
        post.setCallBack(sendCallBack);
        post.setCallBackMsg(callBackMsg);
        post.execute();
    }


    /**
     * 断点续传 文件检测.
     * 
     * @param serverUrl
     *            服务器上传地址（用于断点续传认证）
     * @param originalFile
     *            原始文件
     * @param fileMD5
     *            文件的MD5
     * @param fileHelper
     *            未使用
     * @return 已经上传的大小，出错时返回0
     * @throws InvalidParameterException
     *             the invalid parameter exception
     * @throws AuthenticationException
     *             the authentication exception
     * @throws ClientProtocolException
     *             the client protocol exception
     * @throws IOException
     *             发生错误
     */
    private static int checkUpload(String serverUrl, File originalFile, String fileMD5, IOHelper fileHelper)
            throws InvalidParameterException, AuthenticationException, ClientProtocolException, IOException {
        String responseString = "";
        int ret = 0;

        // The check sends the same file_dna, file_name, file_size and file_path values as the
        // upload, with action set to checkupload, as a GET through the shared sHttpRequest.
        List<nd.erp.android.util.net.NameValuePair> params = new ArrayList<nd.erp.android.util.net.NameValuePair>();
        params.add(new nd.erp.android.util.net.NameValuePair("file_dna", fileMD5));
        params.add(new nd.erp.android.util.net.NameValuePair("file_name", originalFile.getName()));
        params.add(new nd.erp.android.util.net.NameValuePair("file_size", String.valueOf(originalFile.length())));
        params.add(new nd.erp.android.util.net.NameValuePair("file_path", "1E44415D5E50551E7E435554431E"));
        params.add(new nd.erp.android.util.net.NameValuePair("action", "checkupload"));

        ResponsedResult resultObject = sHttpRequest.send(serverUrl, params, "GET", null);
        responseString = resultObject.toString();

        try {
            // The reply must be a JSON object with an integer file_offset; any parse failure from
            // either JSON library leaves ret at 0. Network and authentication errors are not
            // caught here and reach upload, which logs them.
            JSONObject result = new JSONObject(responseString);
            ret = result.getInt("file_offset");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Retrieve input stream. 读取HttpEntity的内容并解码.
     * 
     * @param httpEntity
     *            the http entity
     * @param encode
     *            the encode
     * @return the string
     */
    private static String retrieveInputStream(HttpEntity httpEntity, String encode) {

        // getContentLength returns a negative value when the length is unknown; the 10000 fallback
        // then sizes both the buffer and each read.
        int length = (int) httpEntity.getContentLength();

        // "Content-Length" not read, assuming 10KB
        if (length < 0) {
            length = 10000;
        }

        StringBuffer stringBuffer = new StringBuffer(length);
        InputStreamReader inputStreamReader;
        try {
            inputStreamReader = new InputStreamReader(httpEntity.getContent(), encode);
            char[] charBuffer = new char[length];
            int count;
            // Reads chunks of up to length characters until read stops returning data; with
            // Content-Length 2048 the buffer holds 2048 chars. An IllegalStateException or
            // IOException ends the loop silently, and whatever was read so far is returned.
            while ((count = inputStreamReader.read(charBuffer, 0, length)) > 0) {
                stringBuffer.append(charBuffer, 0, count);
            }
        } catch (IllegalStateException e) {

        } catch (IOException e) {

        }

        return stringBuffer.toString();
    }


    /**
     * 获取编码.
     * 
     * @param httpEntity
     *            the http entity
     * @return the encoding
     */
    static String getEncoding(HttpEntity httpEntity) {
        String contentType = httpEntity.getContentType().getValue();
        // 获取字符集的信息
        if (!TextUtils.isEmpty(contentType)) {
            // The search runs on a lowercase copy but the substring is cut from the original, so
            // the charset keeps its case. Example: "text/html; charset=GBK; x=y" finds "charset="
            // at 11, starts at 19, ends at the ";" at 22 and yields "GBK".
            int charsetPos = contentType.toLowerCase().indexOf("charset=");
            if (-1 != charsetPos) {
                charsetPos += "charset=".length();

                int endPos = contentType.toLowerCase().indexOf(";", charsetPos);

                if (endPos == -1) {
                    endPos = contentType.length();
                }

                String charset = contentType.substring(charsetPos, endPos);
                if (!TextUtils.isEmpty(charset)) {
                    contentType = charset.trim();
                } else {
                    contentType = null;
                }
            } else {
                contentType = null;
            }
        } else {
            contentType = null;
        }
        // No charset parameter, or an empty one as in "charset=;", falls back to "UTF-8".
        return contentType != null ? contentType : "UTF-8";
    }

    /**
     * Gets the session.
     * 获取会话
     * 
     * @param userId
     *            用户UID
     * @param env_type
     *            环境参数 test,dev,product
     * @return the session
     */
    public static SessionEntity getSession(String userId, ProtocolConstant.ENV_TYPE env_type) {
        SessionEntity result = null;
        String url = getUrl("UploadApi", "Sessions");
        HttpRequest httpReq = new HttpRequest();
        HTTPRequestParam requestParam = new HTTPRequestParam(HTTPMethod.POST, url);
        SessionRequest sessionReq = new SessionRequest();
        // Path and service id come from the cloud configuration of the user library component,
        // with the given literals as fallbacks when no value is configured.
        String path = CloudConfigManager.getInstance().getServiceProperty(CLOUD_SDK_COM_ID, "cs-path", "/cocs3");
        String Service_id = CloudConfigManager.getInstance().getServiceProperty(CLOUD_SDK_COM_ID, "cs-serviceid",
                "<cs-service-id>");
        // The request asks for an admin-role session for userId; the whole SessionRequest is
        // serialized by JSONHelper into the POST body.
        sessionReq.setExpires("20000");
        sessionReq.setPath(path);
        sessionReq.setRole("admin");
        sessionReq.setService_id(Service_id);
        sessionReq.setUid(userId);
        requestParam.setBodyData(JSONHelper.serialize(sessionReq));
        try {
            // An HTTPException is logged and yields null, so callers must check the result before
            // use.
            result = httpReq.sendPostRequestForEntity(requestParam, SessionEntity.class);
        } catch (HTTPException e) {
            result = null;
            e.printStackTrace();
        }

        return result;
    }



    /**
     * 通过UCID获取personId.
     * 
     * @param mUcId
     *            the m uc id
     * @param orgId
     *            the org id
     * @return the person id by ucid
     */
    public static String getPersonIdByUCID(String mUcId, String orgId) {
        CloudPersonIdInfo result = null;
        String url = getUrl("OrganizationApi", "GetPersonIdByUCID");
        HttpRequest httpReq = new HttpRequest();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("mUcId", mUcId);
        Map<String, String> header = new HashMap<String, String>();
        // The organization id travels in the Nd-CompanyOrgId header, while the UC id is sent as
        // the mUcId parameter.
        header.put("Nd-CompanyOrgId", orgId);
        try {
            result = httpReq.sendRequestForEntity(url, paramMap, header, CloudPersonIdInfo.class);
        } catch (HTTPException e) {
            result = null;
            e.printStackTrace();
        }
        // A failed request returns the empty string rather than null.
        return result != null ? result.getData() : "";
    }

    /**
     * 获取权限详细.
     * 
     * @param mUid
     *            the m uid
     * @param sItems
     *            the s items
     * @return the user rule
     * @throws HTTPException
     *             the hTTP exception
     */
    public static UserRule GetUserRule(String mUid, String sItems) throws HTTPException {
        UserRule result = null;
        String url = getUrl("OrganizationApi", "GetUserRule");
        HttpRequest httpReq = new HttpRequest();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("mUID", mUid);
        paramMap.put("sItems", sItems);
        // No headers are sent, and an HTTPException reaches the caller instead of being turned
        // into null as in getSession.
        result = httpReq.sendRequestForEntity(url, paramMap, null, UserRule.class);
        return result;
    }


    /**
     * 获取完整的组织机构树.
     * 
     * @param mUid
     *            the m uid
     * @param userItems
     *            the user items
     * @return the my org list
     * @throws HTTPException
     *             the hTTP exception
     */
    public static OrgListData GetMyOrgList(String mUid, String userItems) throws HTTPException {
        OrgListData result = null;
        String url = getUrl("UserApi", "GetMyOrgListV2");
        HttpRequest httpReq = new HttpRequest();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sItems", userItems);
        // Headers come from CloudPersonInfoBz.getBrameTraHeader(); any HTTPException reaches the
        // caller.
        result = httpReq.sendRequestForEntity(url, paramMap, CloudPersonInfoBz.getBrameTraHeader(),
                OrgListData.class);
        return result;
    }
}
