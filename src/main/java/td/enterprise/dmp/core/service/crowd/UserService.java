/*
 * Builds JSON query scripts for Elasticsearch lookups of user profiles and user behavior logs.
 * Each public builder assembles a body map (a query from a Definition, or an account and
 * time-range filter on a log index) and passes it to buildScript. buildScript puts the algorithm
 * name and the pager's start and size first and serializes the map with Jackson. Key order in the
 * JSON follows insertion order because every top-level map is a LinkedHashMap.
 */
package td.enterprise.dmp.core.service.crowd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.page.BasePage;
import td.enterprise.dmp.common.SqlCodeConstants;
import td.enterprise.dmp.common.config.Configuration;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.page.crowd.UserLogPage;
import td.enterprise.dmp.core.page.crowd.UserProfilePage;
import td.enterprise.dmp.lang.Definition;
import td.enterprise.dmp.sql.MetaESSqlService;

/**
 * 用户中心Service
 * 脚本为JSON：{"name":算法名称,"from":起始行,"size":每页行数,["index":日志表,"type":行为类型,]"query":ES查询[,"sort":..]}
 */
@Service("userService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class UserService {
    public static Logger logger = Logger.getLogger(UserService.class);

    public UserService() {
    }

    /**
     * 构建UserProfile的ES查询脚本
     *
     * @param filter：Definition对象
     * @param arithName：算法名称，唯一
     * @param queryPage：用来包含ES查询条件与ES查询分页参数，此参数必传。
     */
    public String buildUserProfileScript(Definition filter, String arithName, UserProfilePage queryPage) {
        // The query comes from MetaESSqlService.buildQuery; the page object supplies only from and
        // size here.
        Map<String, Object> script = new LinkedHashMap<String, Object>();
        script.put("query", MetaESSqlService.buildQuery(filter));
        return buildScript(arithName, queryPage, script);
    }

    /**
     * 构建用户行为的ES查询脚本
     *
     * @param arithName：算法名称，唯一
     * @param queryPage：用来包含ES查询条件与ES查询分页参数，此参数必传。
     */
    public String buildUserBehaviorScript(String arithName, UserLogPage queryPage) {
        // Both bounds are inclusive (gte/lte). The bool must clause requires an exact account_id
        // term and a timestamp in range.
        Map<String, Object> range = new HashMap<String, Object>();
        range.put("gte", queryPage.getStartTime());
        range.put("lte", queryPage.getEndTime());
        List<Object> must = new ArrayList<Object>();
        must.add(Collections.singletonMap("term", Collections.singletonMap("account_id", queryPage.getAccountId())));
        must.add(Collections.singletonMap("range", Collections.singletonMap("timestamp", range)));

        Map<String, Object> script = new LinkedHashMap<String, Object>();
        script.put("index", queryPage.getTableName());
        // Derived from the table name, and throws a BusinessException when the table maps to no
        // behavior type.
        script.put("type", getBehaviorTypeByTableName(queryPage.getTableName()));
        script.put("query", Collections.singletonMap("bool", Collections.singletonMap("must", must)));
        // 按时间倒序
        script.put("sort", Collections.singletonList(Collections.singletonMap("timestamp", Collections.singletonMap("order", "desc"))));
        return buildScript(arithName, queryPage, script);
    }

    /** 根据表名获取行为类型 */
    private String getBehaviorTypeByTableName(String name) {
        // The configured custom-event table is matched first, by exact name. Other tables fall
        // through to the substring search below.
        if (name.equals(Configuration.getInstance().getConfig("analytics.customevent.tablename"))) {
            return StringUtils.removeEnd(SqlCodeConstants.CUSTOMEVENT_LATEST, SqlCodeConstants.CODE_POSTFIX_BEHAVIOR_LATEST);
        }
        String[] behaviors = {SqlCodeConstants.CUSTOMEVENT_LATEST, SqlCodeConstants.NEWUSER_LATEST, SqlCodeConstants.LAUNCH_LATEST,
                SqlCodeConstants.RETENTION_LATEST, SqlCodeConstants.RETURN_LATEST, SqlCodeConstants.SLEEP_LATEST};
        for (String behavior : behaviors) {
            // removeEnd strips the postfix only if the constant ends with it. The first stripped
            // value contained in the table name wins, in array order.
            String type = StringUtils.removeEnd(behavior, SqlCodeConstants.CODE_POSTFIX_BEHAVIOR_LATEST);
            if (name.contains(type)) {
                return type;
            }
        }
        throw new BusinessException("表" + name + "没有对应的行为类型。");
    }

    /** 加上算法名称与分页（from、size），转成JSON */
    private String buildScript(String arithName, BasePage queryPage, Map<String, Object> body) {
        // name, from and size come first, then the body's keys in their own insertion order.
        Map<String, Object> script = new LinkedHashMap<String, Object>();
        script.put("name", arithName);
        script.put("from", queryPage.getPager().getStart());
        script.put("size", queryPage.getPager().getPageSize());
        script.putAll(body);
        try {
            // Jackson's IOException is wrapped in a BusinessException, so callers see one
            // unchecked failure type.
            return new ObjectMapper().writeValueAsString(script);
        } catch (IOException e) {
            throw new BusinessException("对象转Json异常。", e);
        }
    }
}
