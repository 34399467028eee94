/*
 * MyBatis mapper for TagRuleRel links between a parent code (pCode) and child codes (cCode). Links
 * are queried in either direction and deleted per pCode within a tenant.
 */
package td.enterprise.dmp.core.dao.tag;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.tag.TagRuleRel;

public interface TagRuleRelDao extends BaseDao<TagRuleRel> {
	/**
	 * 获取pCode对应的条件列表
	 */
	public List<TagRuleRel> queryBypCode(Object pCode);
	/**
	 * 通过cCode获取pCode
	 */
	public List<TagRuleRel> queryBycCode(String cCode);
	
	public int deleteBypCode(@Param("pCode") String pCode, @Param("tenantId") String tenantId);
}
