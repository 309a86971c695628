// Stand-in for the platform class kd.hr.hbp.common.init.InitOutParam: the result message of each
// mid id. The map takes new entries while it is iterated.
package kd.hr.hbp.common.init;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InitOutParam {
    private final Map<Long, InitOutMessage> data = new ConcurrentHashMap<>();

    public Map<Long, InitOutMessage> getData() {
        return data;
    }

    public void addSuccessMsg(Long midKey, String pkId, String message) {
        data.put(midKey, new InitOutMessage(Boolean.TRUE, pkId, message));
    }

    public void addErrorMsg(Long midKey, String message) {
        data.put(midKey, new InitOutMessage(Boolean.FALSE, null, message));
    }
}
