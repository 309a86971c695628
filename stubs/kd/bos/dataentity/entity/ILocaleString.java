// Stand-in for the platform interface kd.bos.dataentity.entity.ILocaleString: language to text.
package kd.bos.dataentity.entity;

import java.util.Map;

public interface ILocaleString extends Map<String, String> {
}
