/*
 * Helpers for initialisation imports. They stamp audit and init-status fields on records, check
 * and copy properties, and collect per-row results in an InitOutParam keyed by a mid id. Messages
 * are appended to an existing entry, so one row can gather several errors. validateOtherGroupData
 * then marks every still-valid row of an employee who has a failed row as failed too.
 * checkDateStatus reads that same result map, treating an id with no entry as still valid.
 */
package kd.hrmp.hrpi.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityType;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.common.init.InitOutMessage;
import kd.hr.hbp.common.init.InitOutParam;
import kd.hr.hbp.common.util.HRStringUtils;

import org.apache.commons.lang3.StringUtils;

public class InitValidateUtil {
    private static final Log LOG = LogFactory.getLog(InitValidateUtil.class);

    /**
     * Formats the current time as a day string and parses it back, giving today at midnight in the
     * default time zone; on a parse failure the unstripped current time is returned.
     */
    public static Date getCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date current = new Date();
        String currentDay = sdf.format(current);
        try {
            current = sdf.parse(currentDay);
        } catch (ParseException e) {
            LOG.error("InitValidateUtil.getCurrentDay error:", e);
        }
        return current;
    }

    /**
     * Sets initstatus "0" for new records; wrapCommonFieldProcessed sets "2" instead, and
     * wrapUpdCommonFieldInit leaves creator and createtime untouched.
     */
    public static void wrapCommonFieldInit(DynamicObject dy) {
        wrapCommonField(dy);
        dy.set("initstatus", "0");// 初始化状态
    }

    public static void wrapUpdCommonFieldInit(DynamicObject dy) {
        wrapUpdCommonField(dy);
        dy.set("initstatus", "0");// 初始化状态
    }

    public static void wrapCommonFieldProcessed(DynamicObject dy) {
        wrapCommonField(dy);
        dy.set("initstatus", "2");// 初始化状态
    }

    private static void wrapCommonField(DynamicObject dy) {
        // Creator and modifier get the same user, and createtime and modifytime share one Date, so
        // a fresh record shows identical create and modify stamps.
        long currUserId = RequestContext.get().getCurrUserId();
        dy.set("creator", currUserId); // 创建人
        dy.set("modifier", currUserId);// 修改人
        Date currentDate = new Date();
        dy.set("createtime", currentDate); // 创建时间
        dy.set("modifytime", currentDate);// 修改时间
        dy.set("initdatasource", "1");// 数据来源
    }

    private static void wrapUpdCommonField(DynamicObject dy) {
        long currUserId = RequestContext.get().getCurrUserId();
        dy.set("modifier", currUserId);// 修改人
        Date currentDate = new Date();
        dy.set("modifytime", currentDate);// 修改时间
        dy.set("initdatasource", "1");// 数据来源
    }

    /**
     * 都为空返回true
     * @param props
     * @param item
     * @return
     */
    public static boolean isAllPropNull(String[] props, DynamicObject item) {
        EntityType type = (EntityType) item.getDataEntityType();

        for (int i = 0; i < props.length; i++) {
            // A multilingual value counts as empty when it is null, has no entries, or holds only
            // blank texts; for example, one language mapped to " " is empty. Any other property
            // counts as empty only when null, so an empty string makes the method return false.
            if (type.findProperty(props[i]) instanceof MuliLangTextProp) {
                ILocaleString value = (ILocaleString) item.get(props[i]);
                if(value != null && value.size() > 0 && !isAllLangEmpty(value)){
                    return false;
                }
            } else  {
                if(!Objects.isNull(item.get(props[i]))){
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isAllLangEmpty(ILocaleString map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (StringUtils.isNotBlank(entry.getValue())) {
                return false;
            }
        }

        return true;
    }

    public static void wrapPropsFromSourceToDy(String[] props, DynamicObject source, DynamicObject target) {
        // A failure on one field is logged and the loop goes on, so the target may end up with
        // only some of the fields copied.
        for (String field : props) {
            try {
                target.set(field, source.get(field));
            } catch (Exception ext) {
                LOG.error("InitValidateUtil_wrapPropsFromSourceToDy_eroor:", ext);
            }
        }
    }

    /**
     * An empty errorMsg records success with a single-space message. Otherwise an existing entry
     * is switched to failure and errorMsg is appended with no separator, so errors "A" then "B"
     * read "AB". A row with no entry yet gets a new error entry.
     */
    public static void addMsg(InitOutParam param, Long midKey, String pkId, String errorMsg){
        InitOutMessage msg = param.getData().get(midKey);
        if(HRStringUtils.isEmpty(errorMsg)){
            param.addSuccessMsg(midKey, pkId," ");
            return;
        }
        if(Objects.isNull(msg)){
            param.addErrorMsg(midKey, errorMsg);
        } else{
            msg.setSuccess(Boolean.FALSE);
            msg.setMessage(msg.getMessage() + errorMsg);
        }
    }

    public static void addMsg(InitOutParam param, Long midKey, String errorMsg){
        // Zero is the id addErrorMsgInSameNumber passes for a record with no mapped mid id, and
        // nothing is recorded for it.
        if(midKey.equals(0L)){
            return;
        }
        addMsg(param, midKey, " ", errorMsg);
    }

    public static void addErrorMsgInSameNumber(InitOutParam param,List<DynamicObject> depList
            , Map<Long, HashSet<Long>> idMap, String msg){
        for(int i=0; i< depList.size(); i++){
            DynamicObject item = depList.get(i);
            HashSet<Long> ids = idMap.get(item.get("id"));
            // Reports against the first element the record's id set yields; a missing or empty set
            // gives 0, which addMsg skips.
            Long midId = CollectionUtils.isEmpty(ids)?Long.valueOf(0L):ids.iterator().next();
            addMsg(param, midId,msg);
        }
    }
    public static void validateOtherGroupData(InitOutParam outParam
        , Map<String, List<Map<String, Object>>> groupByEmpNumber
        , Map<Long, String> midAndEmpNumberMap) {

        Map<Long, InitOutMessage> validateMap = outParam.getData();
        for (Map.Entry<Long, InitOutMessage> entry : validateMap.entrySet()) {
            Long midId = entry.getKey();
            InitOutMessage msg = entry.getValue();
            if (msg.getSuccess()) {
                continue;
            }
            // Finds every row sharing the failed row's employee number; that group must exist in
            // groupByEmpNumber, or forEach is called on null.
            List<Map<String, Object>> group = groupByEmpNumber.get(midAndEmpNumberMap.get(midId));
            group.forEach(item -> {
                Long itemMidId = (Long)item.get("id");
                // Only rows still counted as valid get this extra error, so rows that already
                // failed keep just their own messages.
                if(checkDateStatus(validateMap, itemMidId)){
                    outParam.addErrorMsg(itemMidId, ResManager.loadKDString("该员工存在其他错误数据。", "InitValidateUtil_0", "hrmp-hrpi-common"));
                }
            });
        }
    }

    /**
     * A record whose id has no mapped mid ids returns false, that is, it is reported as not valid;
     * otherwise the first mid id in its set decides.
     */
    public static boolean checkDateStatus(Map<Long, InitOutMessage> outMessageMap
        , Map<Long, HashSet<Long>> idmapping, DynamicObject dy){
        Long id = (Long) dy.get("id");
        HashSet<Long> set = idmapping.get(id);
        if(CollectionUtils.isEmpty(set)) {
            return false;
        }
        Long midId = idmapping.get(id).iterator().next();
        return checkDateStatus(outMessageMap, midId);
    }

    /**
     * An empty result map or a mid id with no entry counts as valid (true); otherwise the entry's
     * success flag is returned.
     */
    public static boolean checkDateStatus(Map<Long, InitOutMessage> outMessageMap
            , Long midId){
        if(CollectionUtils.isEmpty(outMessageMap)){
            return true;
        }
        InitOutMessage msg = outMessageMap.get(midId);
        if(Objects.isNull(msg)){
            return true;
        }
        return msg.getSuccess();
    }
}
