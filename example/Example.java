/*
 * Drives InitValidateUtil, PersonGenericUtil and PersonGenericSaveDataEntity on two in-memory rows
 * of one entity type. It prints what each call leaves behind: stamped common fields, a copy
 * between rows, per-row init messages, a day difference and a save entity.
 */
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityType;
import kd.bos.entity.property.MuliLangTextProp;
import kd.hr.hbp.common.init.InitOutParam;
import kd.hrmp.hrpi.common.generic.entity.PersonGenericSaveDataEntity;
import kd.hrmp.hrpi.common.util.InitValidateUtil;
import kd.hrmp.hrpi.common.util.PersonGenericUtil;

public class Example {
    public static void main(String[] args) {
        // InitValidateUtilTest expects the stamped creator and modifier to be this thread's
        // current user id, so the id is set before any row is stamped.
        RequestContext.get().setCurrUserId(1001L);
        // DynamicObject throws IllegalArgumentException for any name not declared on its type, so
        // every field read or written below must be listed here.
        EntityType type = new EntityType("hrpi_empposorgrel", "id", "boid", "job", "creator", "modifier",
                "createtime", "modifytime", "initdatasource", "initstatus").addProperty("name", new MuliLangTextProp());
        DynamicObject first = new DynamicObject(type);
        first.set("id", 1L);
        first.set("boid", 11L);
        first.set("job", "clerk");
        DynamicObject second = new DynamicObject(type);
        second.set("id", 2L);

        InitValidateUtil.wrapCommonFieldInit(first);
        System.out.println("creator: " + first.get("creator") + ", initstatus: " + first.get("initstatus"));
        String[] props = {"boid", "job", "name"};
        System.out.println("second row all empty: " + InitValidateUtil.isAllPropNull(props, second));
        InitValidateUtil.wrapPropsFromSourceToDy(props, first, second);
        System.out.println("copied job: " + second.get("job"));

        InitOutParam param = new InitOutParam();
        // An empty message with a pk id records a success for mid id 1, while the three-argument
        // call below records an error for mid id 2.
        InitValidateUtil.addMsg(param, 1L, "pk1", "");
        InitValidateUtil.addMsg(param, 2L, "job is missing; ");
        Map<String, List<Map<String, Object>>> groups = new HashMap<>();
        groups.put("E001", Arrays.asList(Collections.singletonMap("id", 1L), Collections.singletonMap("id", 2L)));
        Map<Long, String> empNumbers = new HashMap<>();
        empNumbers.put(1L, "E001");
        empNumbers.put(2L, "E001");
        // Both mid ids belong to E001 and mid id 2 has failed, so mid id 1 is expected to become a
        // failure carrying the shared other-error message.
        InitValidateUtil.validateOtherGroupData(param, groups, empNumbers);
        param.getData().forEach((midId, msg) ->
                System.out.println("row " + midId + ": success " + msg.getSuccess() + ", " + msg.getMessage()));

        Date now = new Date();
        // Only calendar days count, as PersonGenericUtilTest checks, so tomorrow against now
        // prints 86400000.
        System.out.println("dateDiff of tomorrow and today: " + PersonGenericUtil.dateDiff(new Date(now.getTime() + 86400000L), now));
        DynamicObjectCollection rows = new DynamicObjectCollection();
        rows.addAll(Arrays.asList(first, second));
        PersonGenericSaveDataEntity entity = PersonGenericSaveDataEntity.createPersonGenericDataEntity(rows);
        System.out.println("save entity: " + entity.getEntityNumber() + ", " + entity.getHisDyns().size() + " rows");
    }
}
