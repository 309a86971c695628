/*
 * Checks InitValidateUtil one row at a time: stamping of common init fields on new and updated
 * rows, the emptiness test over a property list, and copying between rows of different types. It
 * also checks the per-mid-id messages in InitOutParam: how one failure spreads over an employee's
 * group and how failures are looked up again. Stamping reads the current user from the thread's
 * RequestContext, so each stamping test sets that user first.
 */
package kd.hrmp.hrpi.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.EntityType;
import kd.bos.entity.property.MuliLangTextProp;
import kd.hr.hbp.common.init.InitOutMessage;
import kd.hr.hbp.common.init.InitOutParam;

class InitValidateUtilTest {
    /**
     * Declares every field the tests touch, since DynamicObject throws for undeclared names; name
     * alone is a multilingual property and holds a LocaleString.
     */
    private static final EntityType TYPE = new EntityType("hrpi_empposorgrel", "id", "boid", "job", "creator",
            "modifier", "createtime", "modifytime", "initdatasource", "initstatus")
            .addProperty("name", new MuliLangTextProp());

    @Test
    void getCurrentDayIsTodayAtMidnight() {
        assertEquals(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant(),
                InitValidateUtil.getCurrentDay().toInstant());
    }

    @Test
    void wrapCommonFieldStampsNewRow() {
        RequestContext.get().setCurrUserId(42L);
        DynamicObject row = new DynamicObject(TYPE);
        InitValidateUtil.wrapCommonFieldInit(row);
        assertEquals(42L, row.get("creator"));
        assertEquals(42L, row.get("modifier"));
        assertNotNull(row.get("createtime"));
        // A new row is expected to get the same value for create and modify time.
        assertEquals(row.get("createtime"), row.get("modifytime"));
        assertEquals("1", row.get("initdatasource"));
        assertEquals("0", row.get("initstatus"));
        // Marking a row processed is expected to change initstatus from "0" to "2".
        InitValidateUtil.wrapCommonFieldProcessed(row);
        assertEquals("2", row.get("initstatus"));
    }

    @Test
    void wrapUpdCommonFieldKeepsCreator() {
        DynamicObject row = new DynamicObject(TYPE);
        Date created = new Date(0L);
        row.set("creator", 7L);
        row.set("createtime", created);
        // This is set only after creator and createtime are filled. That order shows the update
        // stamping leaves the same Date object and creator in place while modifier takes the new
        // id.
        RequestContext.get().setCurrUserId(42L);
        InitValidateUtil.wrapUpdCommonFieldInit(row);
        assertEquals(7L, row.get("creator"));
        assertSame(created, row.get("createtime"));
        assertEquals(42L, row.get("modifier"));
        assertNotNull(row.get("modifytime"));
        assertEquals("1", row.get("initdatasource"));
        assertEquals("0", row.get("initstatus"));
    }

    @Test
    void isAllPropNull() {
        String[] props = {"job", "name"};
        DynamicObject row = new DynamicObject(TYPE);
        // Trace: a row with nothing set, an empty LocaleString and one holding only a blank zh_CN
        // value all count as empty. Adding a non-blank en_US value makes the row non-empty.
        assertTrue(InitValidateUtil.isAllPropNull(props, row));
        LocaleString name = new LocaleString();
        row.set("name", name);
        assertTrue(InitValidateUtil.isAllPropNull(props, row));
        name.put("zh_CN", " ");
        assertTrue(InitValidateUtil.isAllPropNull(props, row));
        name.put("en_US", "Clerk");
        assertFalse(InitValidateUtil.isAllPropNull(props, row));
        // A plain field is tested for null only, so job set to the empty string already makes the
        // row non-empty.
        row.set("name", null);
        row.set("job", "");
        assertFalse(InitValidateUtil.isAllPropNull(props, row));
    }

    @Test
    void wrapPropsFromSourceToDySkipsMissingField() {
        DynamicObject source = new DynamicObject(TYPE);
        source.set("id", 1L);
        source.set("boid", 2L);
        source.set("job", "clerk");
        // The target type has no boid, so the copy must skip that field; setting it would throw
        // IllegalArgumentException.
        DynamicObject target = new DynamicObject(new EntityType("hrpi_small", "id", "job"));
        InitValidateUtil.wrapPropsFromSourceToDy(new String[] {"id", "boid", "job"}, source, target);
        assertEquals(1L, target.get("id"));
        assertEquals("clerk", target.get("job"));
    }

    @Test
    void addMsg() {
        InitOutParam param = new InitOutParam();
        InitValidateUtil.addMsg(param, 1L, "pk1", "");
        assertTrue(param.getData().get(1L).getSuccess());
        assertEquals("pk1", param.getData().get(1L).getPkId());
        // Error messages for one mid id are appended in call order, so A; then B; give A;B;.
        InitValidateUtil.addMsg(param, 2L, "A;");
        InitValidateUtil.addMsg(param, 2L, "B;");
        assertFalse(param.getData().get(2L).getSuccess());
        assertEquals("A;B;", param.getData().get(2L).getMessage());
        // Mid id 0 is not recorded.
        InitValidateUtil.addMsg(param, 0L, "C;");
        assertFalse(param.getData().containsKey(0L));
    }

    @Test
    void addErrorMsgInSameNumber() {
        InitOutParam param = new InitOutParam();
        DynamicObject mapped = new DynamicObject(TYPE);
        mapped.set("id", 10L);
        DynamicObject unmapped = new DynamicObject(TYPE);
        unmapped.set("id", 11L);
        Map<Long, HashSet<Long>> idMap = new HashMap<>();
        idMap.put(10L, new HashSet<>(Collections.singleton(100L)));
        // Row ids map to mid ids, so row 10 reports its error under mid id 100, while row 11 has
        // no mapping and adds nothing.
        InitValidateUtil.addErrorMsgInSameNumber(param, Arrays.asList(mapped, unmapped), idMap, "bad");
        assertEquals(Collections.singleton(100L), param.getData().keySet());
        assertFalse(param.getData().get(100L).getSuccess());
        assertEquals("bad", param.getData().get(100L).getMessage());
    }

    @Test
    void validateOtherGroupDataFailsSameEmployee() {
        InitOutParam param = new InitOutParam();
        // Trace: in group E1, mid id 1 failed, 2 succeeded and 3 has no entry. After validation 2
        // and 3 fail with the shared message and 1 keeps its own. Group E2 has no failure, so mid
        // id 4 stays a success.
        param.addErrorMsg(1L, "bad");
        param.addSuccessMsg(2L, "p2", " ");
        param.addSuccessMsg(4L, "p4", " ");
        Map<String, List<Map<String, Object>>> groups = new HashMap<>();
        groups.put("E1", Arrays.asList(item(1L), item(2L), item(3L)));
        groups.put("E2", Collections.singletonList(item(4L)));
        Map<Long, String> empNumbers = new HashMap<>();
        empNumbers.put(1L, "E1");
        empNumbers.put(2L, "E1");
        empNumbers.put(3L, "E1");
        empNumbers.put(4L, "E2");
        InitValidateUtil.validateOtherGroupData(param, groups, empNumbers);
        assertEquals("bad", param.getData().get(1L).getMessage());
        for (long id : new long[] {2L, 3L}) {
            assertFalse(param.getData().get(id).getSuccess());
            assertEquals("该员工存在其他错误数据。", param.getData().get(id).getMessage());
        }
        assertTrue(param.getData().get(4L).getSuccess());
    }

    @Test
    void checkDateStatus() {
        Map<Long, InitOutMessage> messages = new HashMap<>();
        // A missing entry gives true, even when other mid ids have failed; a failed entry for the
        // id gives false.
        assertTrue(InitValidateUtil.checkDateStatus(messages, 1L));
        messages.put(1L, new InitOutMessage(Boolean.FALSE, null, "bad"));
        assertTrue(InitValidateUtil.checkDateStatus(messages, 2L));
        assertFalse(InitValidateUtil.checkDateStatus(messages, 1L));
        DynamicObject row = new DynamicObject(TYPE);
        row.set("id", 10L);
        Map<Long, HashSet<Long>> idMapping = new HashMap<>();
        // The row form looks up the row's mid ids: no mapping gives false, mapping to mid ids
        // without a failure gives true, and mapping to a failed mid id gives false.
        assertFalse(InitValidateUtil.checkDateStatus(messages, idMapping, row));
        idMapping.put(10L, new HashSet<>(Collections.singleton(2L)));
        assertTrue(InitValidateUtil.checkDateStatus(messages, idMapping, row));
        idMapping.put(10L, new HashSet<>(Collections.singleton(1L)));
        assertFalse(InitValidateUtil.checkDateStatus(messages, idMapping, row));
    }

    /**
     * Group items carry only the mid id, under the key id.
     */
    private static Map<String, Object> item(Long id) {
        return Collections.singletonMap("id", id);
    }
}
