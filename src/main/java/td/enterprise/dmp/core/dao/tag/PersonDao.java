/*
 * Generic mapper over BaseDao<T> whose fuzzy-name search returns Person rows whatever T is, with
 * countByLike as the matching count for paging.
 */
package td.enterprise.dmp.core.dao.tag;

import java.util.List;
import java.util.Map;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.tag.Person;

/**
 * 人群属性
 *
 * @param <T>
 */
public interface PersonDao<T> extends BaseDao<T>{

	/**
	 * 根据名称模糊检索
	 *
	 * @param map
	 * @return
	 */
	List<Person> selectByLike(Map<String,Object> map);

	int countByLike(Map<String,Object> paramMap);
}
