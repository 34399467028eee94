package td.enterprise.dmp.core.service.crowd;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.core.page.crowd.UserLogPage;
import td.enterprise.dmp.core.page.crowd.UserProfilePage;
import td.enterprise.dmp.lang.Definition;

/**
 * 用户中心Service
 */
@Service("userService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class UserService {
    public static Logger logger;

    public UserService() {
        throw new Error("Unresolved compilation problems: \n\tThe import td.enterprise.dmp.sql cannot be resolved\n\tMetaESSqlService cannot be resolved\n");
    }

    /**
     * 构建UserProfile的ES查询脚本
     *
     * @param filter：Definition对象
     * @param arithName：算法名称，唯一
     * @param queryPage：用来包含ES查询条件与ES查询分页参数，此参数必传。
     */
    public String buildUserProfileScript(Definition filter, String arithName, UserProfilePage queryPage) {
        throw new Error("Unresolved compilation problem: \n\tMetaESSqlService cannot be resolved\n");
    }

    /**
     * 构建用户行为的ES查询脚本
     *
     * @param arithName：算法名称，唯一
     * @param queryPage：用来包含ES查询条件与ES查询分页参数，此参数必传。
     */
    public String buildUserBehaviorScript(String arithName, UserLogPage queryPage) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /** 根据表名获取行为类型 */
    private String getBehaviorTypeByTableName(String name) {
        throw new Error("Unresolved compilation problem: \n");
    }
}
