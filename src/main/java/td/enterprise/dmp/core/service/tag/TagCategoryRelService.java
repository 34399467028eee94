/*
 * Spring service that reads and removes tag-to-category link rows through TagCategoryRelDao, with
 * no logic of its own. Every public method joins or starts a REQUIRED transaction on
 * transactionManager, and any Throwable rolls it back.
 */
package td.enterprise.dmp.core.service.tag;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.core.dao.tag.TagCategoryRelDao;
import td.enterprise.dmp.core.entity.tag.TagCategoryRel;

@Service("tagCategoryRelService")
@Transactional(value="transactionManager", readOnly=false,
propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
public class TagCategoryRelService extends BaseService<TagCategoryRel>{
	
	public static final Logger logger = Logger.getLogger(TagCategoryRelService.class);
	@Autowired
	private TagCategoryRelDao dao;

	@Override
	public TagCategoryRelDao getDao() {
		return dao;
	}
	/**
	 * 根据类别ID查询对应实体
	 * 
	 */
	public List<TagCategoryRel> queryByCategoryId(Integer categoryId) {
		return dao.queryByCategoryId(categoryId);
	}
	/**
	 * 根据条件查询标签类别关系
	 */
	public List<TagCategoryRel> queryByTagCategoryRel(TagCategoryRel tagCategoryRel){
		return dao.queryByTagCategoryRel(tagCategoryRel);
	}
	/**
	 * 根据标签Id和标签类别Id，查询对应的实体
	 * 
	 */
	public List<TagCategoryRel> queryListByTagCategoryIdAndTagId(Integer tagId, Integer tagCategoryId){
		// The tag id is passed first, even though the method name lists the category id first.
		return dao.queryListByTagCategoryIdAndTagId(tagId, tagCategoryId);
	}
	/**
	 * 根据标签ID删除标签绑定专业领域记录
	 */
	public int deleteByTagId(Integer tagId, String tenantId){
		// Deletion is scoped to both the tag and the tenant, and the returned int is the DAO's
		// result.
		return dao.deleteByTagId(tagId, tenantId);
	}
}
