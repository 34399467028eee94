/*
 * Data access for ScriptInfo records, using only the inherited BaseDao operations.
 */
package td.enterprise.console.core.dao.admin;

import td.enterprise.console.core.entity.admin.ScriptInfo;
import td.enterprise.dmp.base.dao.BaseDao;

public interface ScriptInfoDao extends BaseDao<ScriptInfo> {
}
