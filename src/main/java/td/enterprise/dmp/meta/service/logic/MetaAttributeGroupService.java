/*
 * Spring service for attribute groups whose generic operations come from BaseService through
 * getDao. Its one extra method passes a group, used as a filter, straight to the DAO's collection
 * query. The class-level annotation runs each public method in a read-write transaction on
 * transactionManager that joins a caller's transaction and rolls back on any Throwable.
 */
package td.enterprise.dmp.meta.service.logic;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.meta.dao.MetaAttributeGroupDao;
import td.enterprise.dmp.meta.entity.logic.MetaAttributeGroup;

/**
 * 元数据属性组Service
 */
@Service("metaAttributeGroupService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class MetaAttributeGroupService extends BaseService<MetaAttributeGroup> {

	@Autowired
	private MetaAttributeGroupDao dao;

	@Override
	public MetaAttributeGroupDao getDao() {
		return dao;
	}

	/**
	 * 查询与给定属性组字段相符的集合属性组
	 * @param metaAttributeGroup	查询条件（objectCode、code、exportVisible，为空的不参与）
	 */
	public List<MetaAttributeGroup> queryCollectionListByMetaAttributeGroup(MetaAttributeGroup metaAttributeGroup) {
		return dao.queryCollectionListByMetaAttributeGroup(metaAttributeGroup);
	}
}
