// Stand-in for the platform class kd.bos.dataentity.entity.LocaleString.
package kd.bos.dataentity.entity;

import java.util.HashMap;

public class LocaleString extends HashMap<String, String> implements ILocaleString {
}
