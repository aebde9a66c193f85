package utils.wbAtUtils;

/**
 * The @-mention markup of post text.
 */
public class WbAtView {
    /** The mention tag of a user: {@code <m uid="123">@nickname</m>}. */
    public static String getMTagString(String nickname, long uid) {
        return "<m uid=\"" + uid + "\">@" + (nickname == null ? "" : nickname) + "</m>";
    }
}
