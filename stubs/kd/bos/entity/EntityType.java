// Stand-in for the platform class kd.bos.entity.EntityType.
package kd.bos.entity;

import java.util.HashMap;
import java.util.Map;

public class EntityType {
    private final String name;

    private final Map<String, Object> properties = new HashMap<>();

    /**
     * A plain field is held under its own name; other properties are added with addProperty.
     */
    public EntityType(String name, String... fields) {
        this.name = name;
        for (String field : fields) {
            properties.put(field, field);
        }
    }

    public EntityType addProperty(String field, Object property) {
        properties.put(field, property);
        return this;
    }

    public String getName() {
        return name;
    }

    public Object findProperty(String field) {
        return properties.get(field);
    }
}
