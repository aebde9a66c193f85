/*
 * Stores one named setting value for a person: an auto number, a person code, a key name and a
 * string value, each with a fastjson-annotated getter and setter. Unlike most entity types in this
 * package, it has no table name constant and no ColumnNames class.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

public class EnUserKeyPairConfig {
	private int AutoCode;
	private String sPersoncode;
	private String KeyName;
	private String Value;

	public EnUserKeyPairConfig() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@JSONField(name = "AutoCode")
	public int getAutoCode() {
		return AutoCode;
	}

	@JSONField(name = "AutoCode")
	public void setAutoCode(int value) {
		AutoCode = value;
	}

	@JSONField(name = "sPersoncode")
	public String getsPersoncode() {
		return sPersoncode;
	}

	@JSONField(name = "UserID")
	public void setsPersoncode(String value) {
		sPersoncode = value;
	}

	@JSONField(name = "KeyName")
	public String getKeyName() {
		return KeyName;
	}

	@JSONField(name = "KeyName")
	public void setKeyName(String value) {
		KeyName = value;
	}

	@JSONField(name = "Value")
	public String getValue() {
		return Value;
	}

	@JSONField(name = "Value")
	public void setValue(String value) {
		Value = value;
	}

}
