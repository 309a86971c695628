// Stand-in for the platform class kd.hr.hbp.common.util.HRDateTimeUtils.
package kd.hr.hbp.common.util;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * parseDate accepts only the yyyy-MM-dd HH:mm:ss pattern.
 */
public class HRDateTimeUtils {
    public static String format(Date date, String pattern) {
        return DateFormatUtils.format(date, pattern);
    }

    public static Date parseDate(String text) throws ParseException {
        return DateUtils.parseDate(text, "yyyy-MM-dd HH:mm:ss");
    }
}
