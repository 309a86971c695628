/*
 * Checks that PersonGenericUtil.dateDiff compares calendar days in milliseconds and rejects a null
 * date. It also checks that getMidnight drops the time of day and passes null through.
 */
package kd.hrmp.hrpi.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;

class PersonGenericUtilTest {
    @Test
    void dateDiffComparesDays() {
        Date morning = at("2024-03-05T08:00");
        Date evening = at("2024-03-05T23:00");
        assertEquals(0L, PersonGenericUtil.dateDiff(evening, morning));
        // The two times are only nine hours apart but fall on consecutive days, so the result is
        // one full day, 86400000 ms.
        assertEquals(86400000L, PersonGenericUtil.dateDiff(at("2024-03-06T08:00"), evening));
        assertThrows(KDBizException.class, () -> PersonGenericUtil.dateDiff(null, morning));
    }

    @Test
    void getMidnightDropsTimeOfDay() {
        assertEquals(at("2024-03-05T00:00"), PersonGenericUtil.getMidnight(at("2024-03-05T23:45:12")));
        assertNull(PersonGenericUtil.getMidnight(null));
    }

    /**
     * Parses an ISO local date-time in the system default zone.
     */
    private static Date at(String dateTime) {
        return Date.from(LocalDateTime.parse(dateTime).atZone(ZoneId.systemDefault()).toInstant());
    }
}
