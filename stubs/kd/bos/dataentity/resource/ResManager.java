// Stand-in for the platform class kd.bos.dataentity.resource.ResManager: there are no resource
// files here, so the text given is the text answered.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return text;
    }
}
