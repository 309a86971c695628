// Stand-in for the platform class kd.hr.hbp.common.util.HRStringUtils.
package kd.hr.hbp.common.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Null is empty; null equals null.
 */
public class HRStringUtils {
    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }

    public static boolean equals(String first, String second) {
        return StringUtils.equals(first, second);
    }
}
