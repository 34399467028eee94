/*
 * MyBatis mapper for SystemTag: BaseDao CRUD plus SystemTagPage-driven search, split into a count
 * query and a list query for paged results.
 */
package td.enterprise.dmp.core.dao.tag;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.tag.SystemTag;
import td.enterprise.dmp.core.page.tag.SystemTagPage;

public interface SystemTagDao extends BaseDao<SystemTag> {

	/**
	 * 根据tag查询对象
	 * 
	 * @param tag
	 * @return
	 */
	public List<SystemTag> queryBySystemTag(SystemTag tag);

	public Integer queryWithSearchByCount(SystemTagPage page);

	public List<SystemTag> queryWithSearchByList(SystemTagPage page);

	/**
	 * The status varargs reach the mapped statement as an array named statuss; calling with no
	 * status passes an empty array.
	 */
	public Integer querySystemTagCount(@Param("tenantId") String tenantId, @Param("statuss") Integer... status);

}
