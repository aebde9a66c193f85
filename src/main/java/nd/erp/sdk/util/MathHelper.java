package nd.erp.sdk.util;

import com.nd.sdp.imapp.fix.Hack;

import java.math.BigDecimal;

public class MathHelper {

    public MathHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 数字精确度操作
     */
    public static double round(double onNumber, int scale, int roundMode) {
        // BigDecimal.valueOf(double) uses the decimal string of the value, so a value such as 2.675
        // rounds as written at scale 2.
        BigDecimal bd = BigDecimal.valueOf(onNumber);
        return bd.setScale(scale, roundMode).doubleValue();
    }

    /**
     * 数字精确度操作
     */
    public static float round(float num, int newScale, int roundingMode) {
        BigDecimal bd = new BigDecimal(Float.toString(num));
        num = bd.setScale(newScale, roundingMode).floatValue();
        return num;
    }

    /**
     * 去掉后面无用的零
     * 
     * @return 如001.000返回001
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            // Trailing zeros are removed only when the string contains a dot after its first
            // character. For example, 1.500 becomes 1.5 and 2.000 becomes 2.
            s = s.replaceAll("0+?$", ""); // 去掉多余的0
            s = s.replaceAll("[.]$", ""); // 如最后一位是.则去掉
        }
        return s;
    }

}
