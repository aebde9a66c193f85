/*
 * Holds a logged-in user's person code, person name, department code, department name and password
 * as plain strings. It can be built empty, from four values, or from an org.json object. That
 * object uses the keys userID, userName, depCode and depName. The fastjson annotations on the
 * accessors use the field names instead, such as sPersonCode, so the two JSON shapes differ. The
 * password is set only by the default constructor or its setter.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

import nd.erp.android.app.NDLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一 对象的介绍信息
 * -----------------------------------------
 * 类名：EnLoginUser
 * 中文名：登陆用户业务实体
 * 英文名：EnLoginUser
 * 描述：本地平台用户信息
 *
 * 二 功能说明
 * --本地平台用户信息
 *
 * 三 注意事项
 * -----------------------------------------
 */
public class EnLoginUser {

    public EnLoginUser() {
        // Every field starts as an empty string, so getters on a fresh instance return "" rather
        // than null.
        sPersonCode = "";
        sPersonName = "";
        sDepCode = "";
        sDepName = "";
        sPassword = "";
        // Boolean.FALSE unboxes to false, so the print never runs and the block only holds a
        // reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The password is not assigned here, so it stays null unless setsPassword is called later.
     */
    public EnLoginUser(String sUserID, String sUserName, String sDepCode, String sDepName) {
        this.sPersonCode = sUserID;
        this.sPersonName = sUserName;
        this.sDepCode = sDepCode;
        this.sDepName = sDepName;
    }

    /**
     * 实现User的反序列化
     *
     * @param jsonObj
     */
    public EnLoginUser(JSONObject jsonObj) {
        // getString throws JSONException when a key is absent, so any one of the four missing keys
        // stops construction.
        try {
            this.sPersonCode = jsonObj.getString("userID");
            this.sPersonName = jsonObj.getString("userName");
            this.sDepCode = jsonObj.getString("depCode");
            this.sDepName = jsonObj.getString("depName");
        } catch (JSONException e) {
            e.printStackTrace();
            NDLog.e("LOGINUSER_INIT_ERROR", e.getStackTrace().toString());
            // The exception is rethrown unchecked, so no partly filled user escapes to the caller.
            throw new IllegalArgumentException("Incomplete login user JSON", e);
        }
    }

    /**
     * 用户ID
     */
    private String sPersonCode;

    /**
     * 用户ID
     */
    @JSONField(name = "sPersonCode")
    public String getsPersonCode() {
        // Read and written by fastjson under the annotated key sPersonCode, not userID.
        return sPersonCode;
    }

    /**
     * 用户ID
     */
    @JSONField(name = "sPersonCode")
    public void setsPersonCode(String sPersonCode) {
        this.sPersonCode = sPersonCode;
    }

    /**
     * 用户名称
     */
    private String sPersonName;

    /**
     * 用户名称
     */
    @JSONField(name = "sPersonName")
    public String getsPersonName() {
        return sPersonName;
    }

    /**
     * 用户名称
     */
    @JSONField(name = "sPersonName")
    public void setsPersonName(String sPersonName) {
        this.sPersonName = sPersonName;
    }

    /**
     * 密码
     */
    private String sPassword;

    /**
     * 密码
     */
    @JSONField(name = "sPassword")
    public String getsPassword() {
        return sPassword;
    }

    /**
     * 密码
     */
    @JSONField(name = "sPassword")
    public void setsPassword(String sPassword) {
        this.sPassword = sPassword;
    }

    /**
     * 部门编号
     */
    private String sDepCode;

    /**
     * 部门编号
     */
    @JSONField(name = "sDepCode")
    public String getsDepCode() {
        return sDepCode;
    }

    /**
     * 部门编号
     */
    @JSONField(name = "sDepCode")
    public void setsDepCode(String sDepCode) {
        this.sDepCode = sDepCode;
    }

    /**
     * 部门名称
     */
    private String sDepName;

    /**
     * 部门名称
     */
    @JSONField(name = "sDepName")
    public String getsDepName() {
        return sDepName;
    }

    /**
     * 部门名称
     */
    @JSONField(name = "sDepName")
    public void setsDepName(String sDepName) {
        this.sDepName = sDepName;
    }

}
