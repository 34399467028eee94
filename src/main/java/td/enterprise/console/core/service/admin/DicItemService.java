/*
 * Spring service for DicItem records that passes the two tree lookups straight through to
 * DicItemDao.
 */
package td.enterprise.console.core.service.admin;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import td.enterprise.console.core.dao.admin.DicItemDao;
import td.enterprise.console.core.entity.admin.DicItem;
import td.enterprise.dmp.base.service.BaseService;

/**
 * 字典项service
 */
@Service("dicItemService")
public class DicItemService extends BaseService<DicItem> {

	@Autowired
	private DicItemDao dao;

	@Override
	public DicItemDao getDao() {
		return this.dao;
	}

	/**
	 * Returns the first-level items of the given Dic, as the DAO note says; this method adds no
	 * filtering or sorting.
	 */
	public List<DicItem> getChildrenDicItemByDicId(Integer dicId) {
		return dao.getChildrenDicItemByDicId(dicId);
	}

	/**
	 * Returns only the items one level below parentId, so walking a deeper tree takes repeated
	 * calls.
	 */
	public List<DicItem> getChildrenDicItemByParentId(Integer parentId) {
		return dao.getChildrenDicItemByParentId(parentId);
	}
}
