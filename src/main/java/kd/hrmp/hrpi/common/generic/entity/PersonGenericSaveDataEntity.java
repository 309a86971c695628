/*
 * Holds one entity type's history records for a generic person save, plus a list of related-data
 * entries attached afterwards. The static factories build an instance either from a collection or
 * from a map whose "hisDyns" key holds that collection. The entity number is derived from the
 * collection through HRPIDynamicObjectUtil. Empty input yields null instead of an instance. For
 * the "hrpi_empposorgrel" entity, each record's id, boid and job are logged at info level.
 */
package kd.hrmp.hrpi.common.generic.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hrmp.hrpi.common.util.HRPIDynamicObjectUtil;

import org.apache.commons.collections.MapUtils;

public class PersonGenericSaveDataEntity {
    private static final Log LOGGER = LogFactory.getLog(PersonGenericSaveDataEntity.class);

    private String entityNumber;

    private DynamicObjectCollection hisDyns;

    public String getEntityNumber() {
        return entityNumber;
    }

    public PersonGenericSaveDataEntity() {
    }

    /**
     * Returns this so the factory can chain setHisDyns onto it.
     */
    public PersonGenericSaveDataEntity setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
        return this;
    }

    public PersonGenericSaveDataEntity(String entityNumber, DynamicObjectCollection hisDyns) {
        this.entityNumber = entityNumber;
        this.hisDyns = hisDyns;
    }

    public DynamicObjectCollection getHisDyns() {
        return hisDyns;
    }

    public void setHisDyns(DynamicObjectCollection hisDyns) {
        this.hisDyns = hisDyns;
    }


    /**
     * The collection must be non-null, since isEmpty is called on it first; an empty collection
     * gives null rather than an instance with no records.
     */
    public static PersonGenericSaveDataEntity createPersonGenericDataEntity(DynamicObjectCollection hisDyns) {
        if (hisDyns.isEmpty()) {
            return null;
        }
        PersonGenericSaveDataEntity personGenericSaveDataEntity = new PersonGenericSaveDataEntity();
        String entityNumber = HRPIDynamicObjectUtil.getEntityNumber(hisDyns);
        personGenericSaveDataEntity.setEntityNumber(entityNumber).setHisDyns(hisDyns);
        if (HRStringUtils.equals(entityNumber, "hrpi_empposorgrel")) {
            hisDyns.forEach(dynamicObject -> {
                LOGGER.info("createPersonGenericDataEntity id is {}, boid is {}, job is {}",
                        dynamicObject.getLong("id"), dynamicObject.getLong("boid"), dynamicObject.get("job"));

            });
        }
        return personGenericSaveDataEntity;
    }

    /**
     * An empty map gives null; otherwise the value under "hisDyns" is cast to
     * DynamicObjectCollection, so any other type there makes the cast throw.
     */
    public static PersonGenericSaveDataEntity createPersonGenericDataEntity(Map<String, Object> dataMap) {
        if (dataMap.isEmpty()) {
            return null;
        }
        DynamicObjectCollection hisDyns = (DynamicObjectCollection) MapUtils.getObject(dataMap, "hisDyns");
        return createPersonGenericDataEntity(hisDyns);
    }

    /**
     * Starts empty for each instance and grows only through addRelateDataEntity. The getter hands
     * out this live list, so callers that add to it change this object.
     */
    private final List<PersonGenericRelateDataEntity> relateDataEntityList = new ArrayList<>();

    public void addRelateDataEntity(PersonGenericRelateDataEntity relateDataEntity) {
        this.relateDataEntityList.add(relateDataEntity);
    }

    public List<PersonGenericRelateDataEntity> getRelateDataEntityList() {
        return this.relateDataEntityList;
    }


}
