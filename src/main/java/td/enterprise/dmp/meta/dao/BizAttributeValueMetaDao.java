/*
 * DAO for attribute value metadata that inherits all operations from BaseDao and adds none.
 */
package td.enterprise.dmp.meta.dao;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.meta.entity.logic.BizAttributeValueMeta;

public interface BizAttributeValueMetaDao extends BaseDao<BizAttributeValueMeta> {

}
