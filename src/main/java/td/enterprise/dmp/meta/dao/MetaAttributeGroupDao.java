/*
 * DAO for attribute groups, adding to BaseDao a single example-based query for collection groups.
 */
package td.enterprise.dmp.meta.dao;

import java.util.List;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.meta.entity.logic.MetaAttributeGroup;

public interface MetaAttributeGroupDao extends BaseDao<MetaAttributeGroup> {

	/** 与给定属性组中已设置字段相符的集合属性组 */
	public List<MetaAttributeGroup> queryCollectionListByMetaAttributeGroup(MetaAttributeGroup metaAttributeGroup);
}
