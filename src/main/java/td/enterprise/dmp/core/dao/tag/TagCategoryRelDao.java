/*
 * MyBatis mapper for TagCategoryRel, the link rows between tags and tag categories. It looks links
 * up by category, by sample and by tag and category pair, and deletes by tag id within a tenant.
 */
package td.enterprise.dmp.core.dao.tag;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.tag.TagCategoryRel;

public interface TagCategoryRelDao extends BaseDao<TagCategoryRel> {

	public List<TagCategoryRel> queryByCategoryId(Integer categoryId);

	public List<TagCategoryRel> queryByTagCategoryRel(TagCategoryRel tagCategoryRel);

	public List<TagCategoryRel> queryListByTagCategoryIdAndTagId(@Param("tagId") Integer tagId, @Param("tagCategoryId") Integer tagCategoryId);
	
	/**
	 * The int result is the number of rows deleted.
	 */
	public int deleteByTagId(@Param("tagId") Integer tagId, @Param("tenantId") String tenantId);
}
