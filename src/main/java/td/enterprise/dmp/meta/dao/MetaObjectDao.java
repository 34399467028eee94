/*
 * DAO for meta objects, adding to BaseDao a lookup of one object by its code.
 */
package td.enterprise.dmp.meta.dao;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.meta.entity.logic.MetaObject;

public interface MetaObjectDao extends BaseDao<MetaObject> {

	public MetaObject findByCode(String code);
}
