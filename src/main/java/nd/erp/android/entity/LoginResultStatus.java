/*
 * Carries a login reply: a success flag, an error text and a user GUID string, each read and
 * written through fastjson under its own key.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

public class LoginResultStatus {
	/**
	 * A Boolean object, not a boolean, so it is null when the reply lacks IsSuccess, and unboxing
	 * it in a condition then throws NullPointerException.
	 */
	private Boolean IsSuccess;
	private String ErrorInfo;
	private String UserGUID;

	public LoginResultStatus() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@JSONField(name = "IsSuccess")
	public Boolean getIsSuccess() {
		return IsSuccess;
	}

	@JSONField(name = "IsSuccess")
	public void setIsSuccess(Boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	@JSONField(name = "ErrorInfo")
	public String getErrorInfo() {
		return ErrorInfo;
	}

	@JSONField(name = "ErrorInfo")
	public void setErrorInfo(String errorInfo) {
		ErrorInfo = errorInfo;
	}

	@JSONField(name = "UserGUID")
	public String getUserGUID() {
		return UserGUID;
	}

	@JSONField(name = "UserGUID")
	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

}
