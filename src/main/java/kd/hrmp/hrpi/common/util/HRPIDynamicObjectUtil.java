package kd.hrmp.hrpi.common.util;

import kd.bos.dataentity.entity.DynamicObjectCollection;

public class HRPIDynamicObjectUtil {
    /**
     * The entity number is the name of the rows' entity type; the collection must not be empty.
     */
    public static String getEntityNumber(DynamicObjectCollection dynamicObjects) {
        return dynamicObjects.get(0).getDataEntityType().getName();
    }
}
