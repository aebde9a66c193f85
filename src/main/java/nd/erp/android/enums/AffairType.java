/*
 * Int codes for the kinds of pending affairs, 0 for none and 1 to 13 otherwise, with send and
 * receive codes paired for company and personal leave cancellation, recruitment and meeting-room
 * booking. They are plain int constants, so nothing here limits a field holding one to this range.
 */
package nd.erp.android.enums;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 代办事务的类型
 * 
 *
 */
public class AffairType {
	/**
	 * 没有
	 */
	public static final int None = 0;
	/**
	 * 发送公司销假
	 */
	public static final int SendCompanyDeadLine = 1;
	/**
	 * 接收公司销假
	 */
	public static final int InceptCompanyDeadLine = 2;
	/**
	 * 发送个人销假
	 */
	public static final int SendUserDeadLine = 3;
	/**
	 * 接收个人销假
	 */
	public static final int InceptUserDeadLine = 4;
	/**
	 * 发送招聘
	 */
	public static final int SendBespeak = 5;
	/**
	 * 接收招聘
	 */
	public static final int InceptBespeak = 6;
	/**
	 * 公司ERP
	 */
	public static final int CompanyERP = 7;
	/**
	 * 公司会议
	 */
	public static final int CompanyMeet = 8;
	/**
	 * 公司活动
	 */
	public static final int CompanyCulture = 9;
	/**
	 * 知识管理
	 */
	public static final int KM = 10;
	/**
	 * 在线学习
	 */
	public static final int ELearning = 11;
	/**
	 * 发送会议室预约
	 */
	public static final int SendMeetingBespeak = 12;
	/**
	 * 接收会议室预约
	 */
	public static final int InceptMeetingBespeak = 13;

	public AffairType() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
