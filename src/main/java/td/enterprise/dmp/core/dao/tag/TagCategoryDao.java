/*
 * MyBatis mapper for TagCategory, the tag directories, scoped by tenantId. Besides BaseDao CRUD it
 * offers parent and child lookups, a page-driven search split into a count query and a list query,
 * counts of child directories and of tags per directory, and a lookup by code within one tenant.
 */
package td.enterprise.dmp.core.dao.tag;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.tag.TagCategory;
import td.enterprise.dmp.core.page.tag.TagCategoryPage;

public interface TagCategoryDao extends BaseDao<TagCategory> {

	public List<TagCategory> queryListByTagId(Integer pCategoryId);

	public List<TagCategory> queryTagCategoryAndChildCategoryByTagCategoryId(
			@Param("tagCategoryId") Integer tagCategoryId, @Param("tenantId") String tenantId);

	/**
	 * 标签目录搜索
	 * @param page
	 * @return
	 */
	public Integer queryWithSearchByCount(TagCategoryPage page);

	/**
	 * 标签目录搜索
	 * @param page
	 * @return
	 */
	public List<TagCategory> queryWithSearchByList(TagCategoryPage page);

	public List<TagCategory> queryByTagCategory(TagCategory tagCategory);
	
	/**
	 * 查询一级目录下下级目录的个数
	 * 
	 * @param tagCategoryId:一级目录的id
	 * @param tenantId
	 * @return int
	 */
	public int queryChildrenTagCategoryCount(@Param("tagCategoryId") Integer tagCategoryId, @Param("tenantId") String tenantId);
	
	/***
	 * 查询该类目下包含多少标签
	 * @param tagCategoryId  类目id 为null 时,表示未加入目录的标签
	 * @return
	 */
	public int queryTagCount(@Param("tagCategoryId") Integer tagCategoryId, @Param("tenantId") String tenantId, @Param("statuss") Integer... status);
	
	public TagCategory findByCodeAndTenantId(@Param("code") String code, @Param("tenantId") String tenantId);
}
