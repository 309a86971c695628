/*
 * Date helpers that compare or normalise dates at day precision by formatting them as "yyyy-MM-dd"
 * and parsing the text back. dateDiff throws a KDBizException on a null argument or a parse
 * failure, while getMidnight returns null in both cases.
 */
package kd.hrmp.hrpi.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRDateTimeUtils;

public class PersonGenericUtil {

    private static String YYYY_MM_DD = "yyyy-MM-dd";

    private static String SUFFIX_ZERO_TIME = " 00:00:00";

    private static final Log LOGGER = LogFactory.getLog(PersonGenericUtil.class);

    /**
     * Returns the millisecond difference between the two days' midnights, positive when date1
     * falls on the later day. For example, an evening minus the previous day's morning gives
     * 86400000, exactly one day, whatever the hours.
     */
    public static long dateDiff(Date date1, Date date2) {
        if (null == date1 || null == date2){
            throw new KDBizException(ResManager.loadKDString("日期比较异常,存在空值。",
                    "PersonGenericUtil_0", "hrmp-hrpi-common"));
        }
            DateFormat df = new SimpleDateFormat(YYYY_MM_DD);
            try {
                long time1 = df.parse(df.format(date1)).getTime();
                long time2 = df.parse(df.format(date2)).getTime();
                return time1 - time2;
            } catch (ParseException ex) {
                LOGGER.error("PersonGenericUtil ==> dateDiff exception :{}");
                throw new KDBizException(ResManager.loadKDString("日期转换异常,请联系管理员。",
                        "PersonGenericUtil_1", "hrmp-hrpi-common"));
            }
    }

    public static Date getMidnight(Date date) {
        if (date == null) {
            return null;
        }
        // Appending " 00:00:00" to the day string makes HRDateTimeUtils.parseDate return the start
        // of that day, dropping the time of day.
        String dateStr = HRDateTimeUtils.format(date, YYYY_MM_DD);
        try {
            return HRDateTimeUtils.parseDate(dateStr + SUFFIX_ZERO_TIME);
        } catch (ParseException parseException) {
            LOGGER.error("parse date error!", parseException);
        }
        return null;
    }
}
