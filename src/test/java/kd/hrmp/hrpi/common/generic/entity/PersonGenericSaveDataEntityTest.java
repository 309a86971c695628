/*
 * Builds a save entity from one row through the map form of the factory and checks its entity
 * number, its rows and its related entities. It then checks that empty input gives no entity.
 */
package kd.hrmp.hrpi.common.generic.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityType;

class PersonGenericSaveDataEntityTest {
    @Test
    void createPersonGenericDataEntity() {
        DynamicObject row = new DynamicObject(new EntityType("hrpi_empposorgrel", "id", "boid", "job"));
        row.set("id", 1L);
        row.set("boid", 2L);
        row.set("job", "clerk");
        DynamicObjectCollection rows = new DynamicObjectCollection();
        rows.add(row);
        Map<String, Object> dataMap = new HashMap<>();
        // The map form of the factory reads the rows under the key hisDyns.
        dataMap.put("hisDyns", rows);
        PersonGenericSaveDataEntity entity = PersonGenericSaveDataEntity.createPersonGenericDataEntity(dataMap);
        assertEquals("hrpi_empposorgrel", entity.getEntityNumber());
        // The entity keeps the very collection it was given, not a copy.
        assertSame(rows, entity.getHisDyns());
        PersonGenericRelateDataEntity relate = new PersonGenericRelateDataEntity();
        entity.addRelateDataEntity(relate);
        assertEquals(Collections.singletonList(relate), entity.getRelateDataEntityList());

        // Both factory forms give null for an empty collection or map, instead of an entity with
        // no rows.
        assertNull(PersonGenericSaveDataEntity.createPersonGenericDataEntity(new DynamicObjectCollection()));
        assertNull(PersonGenericSaveDataEntity.createPersonGenericDataEntity(new HashMap<>()));
    }
}
