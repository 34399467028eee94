/*
 * Data access for Algorithm records, using only the inherited BaseDao operations.
 */
package td.enterprise.console.core.dao.admin;

import td.enterprise.console.core.entity.admin.Algorithm;
import td.enterprise.dmp.base.dao.BaseDao;

public interface AlgorithmDao extends BaseDao<Algorithm> {
}
