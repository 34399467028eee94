/*
 * Data access for DspLaunch records, adding an aggregate query that returns a name-to-count map
 * and a query that takes a DspLaunch as its condition.
 */
package td.enterprise.dmp.core.dao.campaign;

import java.util.List;
import java.util.Map;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.campaign.DspLaunch;

public interface DspLaunchDao extends BaseDao<DspLaunch> {

	public Map<String, Integer> queryMarketingActivitySum();

	public List<DspLaunch> queryByDspLaunch(DspLaunch dspLaunch);
}
