/*
 * Lists the synced tables as int constants numbered from 0 to 13 in steps of one, fourteen in all,
 * with no gaps or duplicates.
 */
package nd.erp.android.entity;

import com.nd.sdp.imapp.fix.Hack;

/// <summary>
/// 枚举，表示需要同步的表
/// </summary>
public  class EnumSyncTableName {
	public static final int TM_Affair = 0;

	public static final int TM_AffairAssistant = 1;

	public static final int TM_AlarmClock = 2;

	public static final int TM_AffairAssistantWithAlarmClo = 3;

	public static final int TM_AffairBespeak = 4;

	public static final int TM_AffairMeetingBespeak = 5;

	public static final int TM_AffairMeetingDecision = 6;

	public static final int TM_AffairRepeat = 7;

	public static final int TM_AffairType = 8;

	public static final int TM_Calendar = 9;

	public static final int TM_CalendarAttention = 10;

	public static final int TM_RepeatModel = 11;

	public static final int TM_UserAttentionList = 12;

	public static final int TM_UserConfig = 13;

	/**
	 * A public constructor exists even though every member is a static constant, so instances
	 * carry no state.
	 */
	public EnumSyncTableName() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
