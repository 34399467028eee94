/*
 * MyBatis mapper for TagRule. Beyond BaseDao CRUD it looks rules up by tag code, code, type,
 * script MD5 and calculation time, and some lookups have a variant scoped by tenantid. Single-row
 * finders return null through MyBatis when nothing matches, while list finders return an empty
 * list.
 */
package td.enterprise.dmp.core.dao.tag;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.tag.TagRule;

public interface TagRuleDao extends BaseDao<TagRule> {

	/**
	 * 通过标签id获取其关联的规则
	 * 根据标签id查询所有关联的标签规则
	 * 
	 * @param tagCode
	 *            标签id
	 * @return
	 */
	public List<TagRule> getTagRuleByTagCode(String tagCode);

	/**
	 * 获取标签去重后标签规则
	 * 
	 * @param tagRule
	 * @return
	 */
	public List<TagRule> getDistinctTagRule(TagRule tagRule);

	/**
	 * The prefix travels in a Map whose keys the mapped statement reads, the same pattern TagDao
	 * uses for tag codes.
	 */
	public TagRule findMaxCodeByCodePrefix(Map<String, String> map);

	public List<TagRule> checkIsCreatTagRule(Map<String, String> map);

	public TagRule getTETagRuleByIM(@Param("tagRuleId") Integer tagRuleId, @Param("ruleTypeId") Integer ruleTypeId);
	
	/**
	 * 查询与标签自己关联的所有规则
	 * @return
	 */
	public List<TagRule> queryTagRuleByTagCode(String tagCode);

	/**
	 * 查询规则引用的标签
	 * @param expression
	 * @return
	 */
	public List<TagRule> queryByExpression(@Param("expression") String expression);

	/**
	 * 根据 TagRule(标签规则)的类型查询
	 *
	 * @param type:规则类型
	 * 
	 * @return List<TagRule>:满足条件的集合
	 */
	public List<TagRule> findTagRuleByType(@Param("type") String type);
	
	/**
	 * 根据 TagRule(标签规则)的code查询
	 *
	 * @param code:规则code值
	 * 
	 * @return TagRule:满足条件的对象
	 */
	public TagRule findTagRuleByCode(@Param("code") String code);

	/**
	 * 根据 TagRule(标签规则)的类型以及更新时间小于tagRuleCalcTime时间查询
	 *
	 * @param type:规则类型
	 * @param tagRuleCalcTime: 时间
	 * @return List<TagRule>:满足条件的集合
	 */
	public List<TagRule> findTagRuleByCalculatedTime(@Param("type") String type, @Param("tagRuleCalcTime") Date tagRuleCalcTime);
	
	public List<TagRule> findTagRuleByTenantid(@Param("tenantid") String tenantid);
	
	/**
	 * This is a tenant-wide delete keyed by tenantid; the int result is the number of rows
	 * removed.
	 */
	public int deleteByTenantid(@Param("tenantid") String tenantid);
	
	public TagRule findTagRuleByCodeTenantId(@Param("code") String code, @Param("tenantid") String tenantid);
	
	public TagRule getTagRuleByScriptMd5(@Param("scriptMd5") String scriptMd5, @Param("tenantid") String tenantid);
	
	public List<TagRule> getTagRuleByTagCodeTenantid(@Param("tagCode") String tagCode, @Param("tenantid") String tenantid);
	
}
