/*
 * Holds one project record that moves through JSON and through Java serialization. Every field has
 * a fastjson-annotated getter and setter under its own name. AutoCode also carries a Jackson
 * JsonProperty on the field, so both libraries use the key AutoCode for it. Implementing
 * Serializable lets instances be written as Java object streams, which works here because every
 * field is an int or a String.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class EnProject implements Serializable  {
	/**
	 * Jackson reads this annotation from the field, while fastjson uses the JSONField names on the
	 * accessors; both must spell AutoCode the same way for the two libraries to agree.
	 */
	@JsonProperty(value="AutoCode")
	private int AutoCode;
	private String sXmCode;
	private String sXmName;
	private String sXmFCode;
	private String sXmPY;
	private int lXmGrade;
	private int bIsFinish;
	private int bdel;

	public EnProject() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@JSONField(name = "AutoCode")
	public int getAutoCode() {
		return AutoCode;
	}

	@JSONField(name = "AutoCode")
	public void setAutoCode(int autoCode) {
		AutoCode = autoCode;
	}

	@JSONField(name = "sXmCode")
	public String getsXmCode() {
		return sXmCode;
	}

	@JSONField(name = "sXmCode")
	public void setsXmCode(String sXmCode) {
		this.sXmCode = sXmCode;
	}

	@JSONField(name = "sXmName")
	public String getsXmName() {
		return sXmName;
	}

	@JSONField(name = "sXmName")
	public void setsXmName(String sXmName) {
		this.sXmName = sXmName;
	}

	@JSONField(name = "sXmFCode")
	public String getsXmFCode() {
		return sXmFCode;
	}

	@JSONField(name = "sXmFCode")
	public void setsXmFCode(String sXmFCode) {
		this.sXmFCode = sXmFCode;
	}

	@JSONField(name = "sXmPY")
	public String getsXmPY() {
		return sXmPY;
	}

	@JSONField(name = "sXmPY")
	public void setsXmPY(String sXmPY) {
		this.sXmPY = sXmPY;
	}

	@JSONField(name = "lXmGrade")
	public int getlXmGrade() {
		return lXmGrade;
	}

	@JSONField(name = "lXmGrade")
	public void setlXmGrade(int lXmGrade) {
		this.lXmGrade = lXmGrade;
	}

	@JSONField(name = "bIsFinish")
	public int getbIsFinish() {
		return bIsFinish;
	}

	@JSONField(name = "bIsFinish")
	public void setbIsFinish(int bIsFinish) {
		this.bIsFinish = bIsFinish;
	}

	/**
	 * The getter is spelled getBdel, but the JSONField name keeps the lowercase key bdel.
	 */
	@JSONField(name = "bdel")
	public int getBdel() {
		return bdel;
	}

	@JSONField(name = "bdel")
	public void setBdel(int bdel) {
		this.bdel = bdel;
	}
}
