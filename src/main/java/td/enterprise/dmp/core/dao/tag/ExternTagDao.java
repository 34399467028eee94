/*
 * MyBatis mapper for ExternTag, adding a single-row lookup by code and a list query filtered by a
 * sample ExternTag.
 */
package td.enterprise.dmp.core.dao.tag;

import java.util.List;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.tag.ExternTag;

public interface ExternTagDao extends BaseDao<ExternTag> {

	public ExternTag findByCode(String code);

	public List<ExternTag> queryByExternTag(ExternTag externTag);

}
