/*
 * Spring service for CalcObject records that adds nothing to the BaseService operations. Its
 * class-level @Transactional requests a REQUIRED transaction on the transactionManager bean, which
 * joins a caller's open transaction and rolls back on any Throwable, checked exceptions included.
 */
package td.enterprise.console.core.service.admin;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.console.core.dao.admin.CalcObjectDao;
import td.enterprise.console.core.entity.admin.CalcObject;
import td.enterprise.dmp.base.service.BaseService;

/**
 * 计算对象Service
 */
@Service("calcObjectService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class CalcObjectService extends BaseService<CalcObject> {

	@Autowired
	private CalcObjectDao dao;

	@Override
	public CalcObjectDao getDao() {
		return dao;
	}
}
