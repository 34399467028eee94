/*
 * Data access for LookalikeCrowd records, adding a paged search on LookalikeCrowdPage, a name
 * lookup and a lookup by a LookalikeCrowd condition.
 */
package td.enterprise.dmp.core.dao.crowd;

import java.util.List;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.crowd.LookalikeCrowd;
import td.enterprise.dmp.core.page.crowd.LookalikeCrowdPage;

public interface LookalikeCrowdDao extends BaseDao<LookalikeCrowd> {

	/**
	 * Pairs with queryWithSearchByList and takes the same page type.
	 */
	public Integer queryWithSearchByCount(LookalikeCrowdPage page);

	public List<LookalikeCrowd> queryWithSearchByList(LookalikeCrowdPage page);

	public List<LookalikeCrowd> queryByLikeName(String name);

	public List<LookalikeCrowd> queryByLookalikeCrowd(LookalikeCrowd lookalikeCrowd);
}
