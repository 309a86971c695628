// Stand-in for the platform class kd.bos.dataentity.entity.DynamicObject.
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.EntityType;

/**
 * Unknown property names throw IllegalArgumentException; getLong gives 0 for an unset value.
 */
public class DynamicObject {
    private final EntityType type;

    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(EntityType type) {
        this.type = type;
    }

    public EntityType getDataEntityType() {
        return type;
    }

    public Object get(String name) {
        return values.get(checkProperty(name));
    }

    public long getLong(String name) {
        Object value = get(name);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public void set(String name, Object value) {
        values.put(checkProperty(name), value);
    }

    private String checkProperty(String name) {
        if (type.findProperty(name) == null) {
            throw new IllegalArgumentException(type.getName() + " has no property " + name);
        }
        return name;
    }
}
