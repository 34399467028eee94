/*
 * Data access for DicItem records, with two child lookups: the top-level items of a Dic, and the
 * items directly under a parent item.
 */
package td.enterprise.console.core.dao.admin;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import td.enterprise.console.core.entity.admin.DicItem;
import td.enterprise.dmp.base.dao.BaseDao;

public interface DicItemDao extends BaseDao<DicItem> {

	/**
	 * 字典下的第一级字典项
	 */
	public List<DicItem> getChildrenDicItemByDicId(@Param("dicId") Integer dicId);

	public List<DicItem> getChildrenDicItemByParentId(@Param("parentId") Integer parentId);
}
