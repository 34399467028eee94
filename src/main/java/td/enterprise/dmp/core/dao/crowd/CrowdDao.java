/*
 * Data access for Crowd records. It adds a count and list for search pages built on CrowdPage,
 * lookups by name and by a Crowd condition object, and tenant-scoped queries by status.
 */
package td.enterprise.dmp.core.dao.crowd;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.page.crowd.CrowdPage;

public interface CrowdDao extends BaseDao<Crowd> {

	public Integer queryWithSearchByCount(CrowdPage page);

	public List<Crowd> queryWithSearchByList(CrowdPage page);

	public List<Crowd> queryByCrowd(Crowd crowd);

	public List<Crowd> queryByLikeName(String name);

	public List<Crowd> queryAllCrowdWithTenantId(@Param("status") Integer status, @Param("tenantId") String tenantId);

	/**
	 * The varargs statuss arrive as one Integer array bound under the name statuss; a call with no
	 * statuses passes an empty array.
	 */
	public List<Crowd> queryWithNameAndTenantIdAndStatuss(@Param("name") String name, @Param("tenantId") String tenantId, @Param("statuss") Integer... statuss);
}
