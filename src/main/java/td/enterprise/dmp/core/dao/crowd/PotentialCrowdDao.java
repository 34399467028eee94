/*
 * Data access for PotentialCrowd records, adding lookups by one status, by a list of statuses with
 * one id excluded, by name, and by a PotentialCrowd condition object.
 */
package td.enterprise.dmp.core.dao.crowd;

import java.util.List;
import java.util.Map;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.crowd.PotentialCrowd;

public interface PotentialCrowdDao extends BaseDao<PotentialCrowd> {

	public List<PotentialCrowd> queryByStatus(Integer status);

	/**
	 * condMap: excludePotentialCrowdId (Integer), statusList (List&lt;Integer&gt;)
	 */
	public List<PotentialCrowd> queryByStatusList(Map<String, Object> condMap);

	public List<PotentialCrowd> queryByLikeName(String name);

	public List<PotentialCrowd> queryByPotentialCrowd(PotentialCrowd potentialCrowd);
}
