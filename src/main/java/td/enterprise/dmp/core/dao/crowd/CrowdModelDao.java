/*
 * Data access for CrowdModel records: find a model by seed id and type or by lookalike crowd id,
 * or list the models for a crowd.
 */
package td.enterprise.dmp.core.dao.crowd;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.crowd.CrowdModel;

public interface CrowdModelDao extends BaseDao<CrowdModel> {

	/**
	 * Returns a single model, so at most one row may match a given pair of seed id and type.
	 */
	public CrowdModel findBySeedCrowdIdAndType(@Param("seedCrowdId") Integer seedCrowdId, @Param("type") String type);

	public CrowdModel findByLookalikeCrowdId(Integer lookalikeCrowdId);

	public List<CrowdModel> queryCrowdModelByCrowdId(Integer crowdId);
}
