/*
 * MyBatis mapper for Tag, with BaseDao CRUD plus many reads. Paged searches come in pairs: a count
 * method and a list method take the same TagPage, so a caller runs the count for the total and the
 * list for one page with identical filters. Other reads look tags up by code, category, status,
 * expression text, lookalike crowd id or calculation time, and several of them are scoped by
 * tenantId.
 */
package td.enterprise.dmp.core.dao.tag;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.page.tag.TagPage;

public interface TagDao extends BaseDao<Tag> {

	/**
	 * 根据tag查询对象
	 * 
	 * @param tag
	 * @return
	 */
	public List<Tag> queryByTag(Tag tag);

	/**
	 * The code prefix travels inside a Map whose keys the mapped statement reads. MyBatis returns
	 * null for this single-row result when no row matches.
	 */
	public Tag findMaxCodeByCodePrefix(Map<String, String> map);
	
	public List<Tag> findByExpression(@Param("expression") String expression);
	
	/**
	 * 查询规则引用的标签
	 * @param expression
	 * @return
	 */
	public List<Tag> queryByExpression(@Param("expression") String expression);
	
	public List<Tag> queryByCategoryId(@Param("categoryId") Integer categoryId, @Param("tenantId") String tenantId);
	
	public List<Integer> queryAllTagIds();
	
	public List<Tag> queryByStatus(Integer status);
	
	public List<Tag> queryAllTags();
	
	/**
	 * 查询所有的标签的id和name
	 * @return
	 */
	public List<Tag> queryAllTagIdNameMap();
	
	/**
	 * 查询类目下标签个数,0为未分类目录
	 */
	public int queryCountByCategory(TagPage tagPage);
	
	/**
	 * 查询类目下标签列表,0为未分类目录
	 */
	public List<Tag> queryListByCategory(TagPage tagPage);
	
	public List<Tag> queryTagCategoryWithouTags(@Param("tagCategoryId") Integer tagCategoryId, @Param("tenantId") String tenantId);

	public Tag findTagByCode(@Param("code") String code);
	/**
	 * 查询相似目标人群在数据库的情况
	 * @param lookalikeCrowdId
	 * @return
	 */
	public Tag findTagByLookalikeCrowdId(@Param("lookalikeCrowdId") Integer lookalikeCrowdId);
	
	
	public Integer queryByCountWithEffective(TagPage tagPage);
	
	public List<Tag> queryByListWithEffective(TagPage tagPage);
	
	/**
	 * The types varargs are bound as an array named types; with none given, the array is empty.
	 */
	public List<Tag> findTagLessThanCalculatedTime(@Param("tagCalcTime") Date tagCalcTime, @Param("types") String  ...types);
	
	public Integer queryByCountWithTagCategoryId(TagPage tagPage);
	
	public List<Tag> queryByListWithTagCategoryId(TagPage tagPage);
	
	/**
	 * The statuss varargs bind as an array under that same name.
	 */
	public List<Tag> queryWithNameAndTenantIdAndStatuss(@Param("name") String name, @Param("tenantId") String tenantId, @Param("statuss") Integer ...statuss);
	
	public List<Tag> queryWithoutTagCategoryByList(@Param("tenantId") String tenantId, @Param("statuss") Integer ...statuss);
	
	Integer queryTagUnionAllSystemTagByCount(TagPage page);
	
	List<Tag> queryTagUnionAllSystemTagByList(TagPage page);
	
}
