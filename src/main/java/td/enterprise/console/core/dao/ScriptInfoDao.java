package td.enterprise.console.core.dao;

import td.enterprise.console.core.entity.admin.ScriptInfo;
import td.enterprise.dmp.base.dao.BaseDao;

public interface ScriptInfoDao extends BaseDao<ScriptInfo> {
}
