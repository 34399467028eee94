/*
 * Abstract service that passes each CRUD and paging call unchanged to the DAO from getDao(). Each
 * concrete service returns its own injected DAO there.
 */
package td.enterprise.dmp.base.service;

import java.util.List;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.base.page.BasePage;

/**
 * 通用服务层，委托给子类的Dao
 */
public abstract class BaseService<T> {

	/**
	 * Called by every operation, so it must return a non-null DAO; subclasses narrow the return
	 * type to their own DAO interface.
	 */
	public abstract BaseDao<T> getDao();

	public T selectByPrimaryKey(Object id) {
		return getDao().selectByPrimaryKey(id);
	}

	public int insert(T entity) {
		return getDao().insert(entity);
	}

	public int updateByPrimaryKey(T entity) {
		return getDao().updateByPrimaryKey(entity);
	}

	public int updateByPrimaryKeySelective(T entity) {
		return getDao().updateByPrimaryKeySelective(entity);
	}

	public int deleteByPrimaryKey(Object id) {
		return getDao().deleteByPrimaryKey(id);
	}

	/**
	 * Count and list both take a BasePage, so one page object can get the total and then one page
	 * of rows.
	 */
	public Integer queryByCount(BasePage page) {
		return getDao().queryByCount(page);
	}

	public List<T> queryByList(BasePage page) {
		return getDao().queryByList(page);
	}
}
