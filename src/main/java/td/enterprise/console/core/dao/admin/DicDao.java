/*
 * Data access for Dic records, plus a lookup that returns the single Dic whose name matches.
 */
package td.enterprise.console.core.dao.admin;

import org.apache.ibatis.annotations.Param;

import td.enterprise.console.core.entity.admin.Dic;
import td.enterprise.dmp.base.dao.BaseDao;

public interface DicDao extends BaseDao<Dic> {

	public Dic findByDicName(@Param("dicName") String dicName);
}
