/*
 * Data access for BaseCalcRecord rows, using only the inherited BaseDao operations.
 */
package td.enterprise.dmp.common.dao;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.common.entity.BaseCalcRecord;

public interface BaseCalcRecordDao extends BaseDao<BaseCalcRecord> {
}
