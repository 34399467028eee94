/*
 * Data access for CalcObject records, using only the inherited BaseDao operations.
 */
package td.enterprise.console.core.dao.admin;

import td.enterprise.console.core.entity.admin.CalcObject;
import td.enterprise.dmp.base.dao.BaseDao;

public interface CalcObjectDao extends BaseDao<CalcObject> {
}
