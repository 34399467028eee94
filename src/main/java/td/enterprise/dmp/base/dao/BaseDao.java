/*
 * Generic DAO contract shared by every entity DAO: insert, update, delete and read one row by key,
 * plus a count and a list driven by a BasePage.
 */
package td.enterprise.dmp.base.dao;

import java.util.List;

import td.enterprise.dmp.base.page.BasePage;

/**
 * 通用Dao接口，每个方法对应mapper文件中同名的语句
 */
public interface BaseDao<T> {

	/** 插入，并回填自增id */
	int insert(T entity);

	int updateByPrimaryKey(T entity);

	/** 只更新不为空的字段 */
	int updateByPrimaryKeySelective(T entity);

	int deleteByPrimaryKey(Object id);

	T selectByPrimaryKey(Object id);

	Integer queryByCount(BasePage page);

	List<T> queryByList(BasePage page);
}
