/*
 * Service for metadata objects with the same class-level transaction settings as the attribute
 * group service; generic operations come from BaseService via getDao.
 */
package td.enterprise.dmp.meta.service.logic;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.meta.dao.MetaObjectDao;
import td.enterprise.dmp.meta.entity.logic.MetaObject;

/**
 * 元数据对象Service
 */
@Service("metaObjectService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class MetaObjectService extends BaseService<MetaObject> {

	@Autowired
	private MetaObjectDao dao;

	@Override
	public MetaObjectDao getDao() {
		return dao;
	}

	/**
	 * Returns whatever the DAO finds, possibly null; MetaSparkSqlService.getMetaObject turns a
	 * null here into a BusinessException.
	 */
	public MetaObject findByCode(String code) {
		return dao.findByCode(code);
	}
}
