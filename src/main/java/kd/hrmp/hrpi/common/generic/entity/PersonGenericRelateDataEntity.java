package kd.hrmp.hrpi.common.generic.entity;

/**
 * A related entity saved together with a PersonGenericSaveDataEntity.
 */
public class PersonGenericRelateDataEntity {
}
