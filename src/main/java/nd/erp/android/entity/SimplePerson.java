/*
 * Holds a person's code, name and department name, mapped to JSON keys of the same names and
 * serializable as a Java object.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class SimplePerson implements Serializable {
	/**
	 * Fixed at 1, so a stream written by this class still reads back after recompiling, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String sPersonCode;
	private String sPersonName;
	/**
	 * Starts as an empty string, so getsDepName returns a non-null value until it is set to null.
	 */
	private String sDepName = "";

	public SimplePerson() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@JSONField(name = "sPersonCode")
	public String getsPersonCode() {
		return sPersonCode;
	}

	@JSONField(name = "sPersonCode")
	public void setsPersonCode(String value) {
		this.sPersonCode = value;
	}

	@JSONField(name = "sPersonName")
	public String getsPersonName() {
		return sPersonName;
	}

	@JSONField(name = "sPersonName")
	public void setsPersonName(String value) {
		this.sPersonName = value;
	}

	@JSONField(name = "sDepName")
	public String getsDepName() {
		return sDepName;
	}

	@JSONField(name = "sDepName")
	public void setsDepName(String value) {
		this.sDepName = value;
	}

}
