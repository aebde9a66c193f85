/*
 * Extends the login reply with a PersonInfo object under the JSON key PersonInfo, while keeping
 * IsSuccess, ErrorInfo and UserGUID from LoginResultStatus.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 带有人员信息的登录返回结果信息。
 */
public class LoginResultStatusWithPersonInfo extends LoginResultStatus {
	private EnLoginUser PersonInfo;

	public LoginResultStatusWithPersonInfo() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@JSONField(name = "PersonInfo")
	public EnLoginUser getPersonInfo() {
		return PersonInfo;
	}

	@JSONField(name = "PersonInfo")
	public void setPersonInfo(EnLoginUser personInfo) {
		PersonInfo = personInfo;
	}
}
