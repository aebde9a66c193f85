// Stand-in for the IM user-info extension: a user's display name and whether today is their birthday
// (ext_info "birthday" as yyyy-MM-dd, "birthday_type" "lunar" for the Chinese calendar).
package com.nd.android.im.userinfo_extend;

import android.icu.util.ChineseCalendar;
import android.text.TextUtils;

import com.nd.social3.org.UserInfo;

import java.util.Calendar;

public final class UserInfoUtil {
    private UserInfoUtil() {
    }

    /** The nick name, else the real name, else the uid. */
    public static String getDisplayName(UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        if (!TextUtils.isEmpty(userInfo.getNickName())) {
            return userInfo.getNickName();
        }
        if (!TextUtils.isEmpty(userInfo.getRealName())) {
            return userInfo.getRealName();
        }
        return String.valueOf(userInfo.getUid());
    }

    public static boolean isBirthdayToday(UserInfo userInfo) {
        if (userInfo == null || userInfo.getExtInfo() == null) {
            return false;
        }
        Object birthday = userInfo.getExtInfo().get("birthday");
        Object type = userInfo.getExtInfo().get("birthday_type");
        return birthday != null && isBirthdayToday(String.valueOf(birthday), "lunar".equals(type));
    }

    /** Whether the month and day of the birthday (yyyy-MM-dd) are today's, on the solar or the Chinese calendar. */
    public static boolean isBirthdayToday(String birthday, boolean isLunarCalendar) {
        if (TextUtils.isEmpty(birthday)) {
            return false;
        }
        String[] parts = birthday.trim().split("-");
        if (parts.length != 3) {
            return false;
        }
        int month;
        int day;
        try {
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return false;
        }
        if (isLunarCalendar) {
            ChineseCalendar today = new ChineseCalendar();
            return today.get(ChineseCalendar.MONTH) + 1 == month && today.get(ChineseCalendar.DAY_OF_MONTH) == day;
        }
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.MONTH) + 1 == month && today.get(Calendar.DAY_OF_MONTH) == day;
    }
}
