/*
 * Service for tag rules, records holding a rule script, its MD5 digest, a generated code, a type,
 * a status and tenant data. Most methods pass straight to TagRuleDao, and the logic lies in
 * saving. saveTagRule reuses a tenant rule whose script digest matches before inserting a new one,
 * while saveTagRuleForUn inserts a rule with an empty script on every call. checkTagRuleScript
 * looks a digest up without setting a tenant. Codes come from SequenceUtil with the given prefix,
 * and the prefix is also stored as the rule type.
 */
package td.enterprise.dmp.core.service.tag;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.DigestUtils;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.util.DateUtil;
import td.enterprise.dmp.common.util.SequenceUtil;
import td.enterprise.dmp.core.dao.tag.TagRuleDao;
import td.enterprise.dmp.core.entity.tag.TagRule;
import td.enterprise.dmp.core.page.tag.TagRulePage;

@Service("tagRuleService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class TagRuleService extends BaseService<TagRule>{

	public static final Logger logger = Logger.getLogger(TagRuleService.class);
	
	@Autowired
	private TagRuleDao dao;

	@Autowired
	private TagRuleRelService tagRuleRelService;
	
	@Override
	public TagRuleDao getDao() {
		return dao;
	}
	
	public List<TagRule> getTagRuleByTagCode(String tagCode){
		return dao.getTagRuleByTagCode(tagCode);
		
	}

	public List<TagRule> getDistinctTagRule(TagRule tagRule){
		return dao.getDistinctTagRule(tagRule);

	}
	
	public List<TagRule> queryTagRuleByTagCode(String tagCode){
		return dao.queryTagRuleByTagCode(tagCode);
	}
	
	public TagRule findMaxCodeByCodePrefix(Map<String, String> paramMap){
		return dao.findMaxCodeByCodePrefix(paramMap);
	}
	
	public List<TagRule> checkIsCreatTagRule(Map<String, String> paramMap){
		return dao.checkIsCreatTagRule(paramMap);
	}
	
	public TagRule getTETagRuleByIM(Integer tagRuleId, Integer ruleTypeId){
		return dao.getTETagRuleByIM(tagRuleId, ruleTypeId);
	}
	
	public List<TagRule> queryByExpression(String expression) {
		return dao.queryByExpression(expression);
	}
	
	public List<TagRule> findTagRuleByType(String type){
		return dao.findTagRuleByType(type);
	}
	
	public List<TagRule> findTagRuleByTenantid(String tenantid){
		return dao.findTagRuleByTenantid(tenantid);
	}
	
	public void deleteByTenantid(String tenantid){
		dao.deleteByTenantid(tenantid);
	}
	
	public List<TagRule> findTagRuleByCalculatedTime(String type, Date tagRuleCalcTime){
		return dao.findTagRuleByCalculatedTime(type, tagRuleCalcTime);
	}
	
	/**
	 * Deduplicates by MD5 of the script within the tenant: if the tenant has a rule with the same
	 * digest, that rule is returned unchanged and none of the other arguments are applied.
	 */
	public TagRule saveTagRule(String script, Integer ruleTypeId, String codePrefix, String name, String createBy, String creator, 
			String tenantId) throws Exception{
		TagRule tagRule = null;
		// script.getBytes() uses the platform default charset, so the digest of non-ASCII text
		// depends on it; a null script throws here.
		String scriptMd5 = DigestUtils.md5DigestAsHex(script.getBytes());
		TagRulePage tagRulePage = new TagRulePage();
		tagRulePage.setScriptMd5(scriptMd5);
		tagRulePage.setTenantId(tenantId);
		List<TagRule> tagRuleList = dao.queryByList(tagRulePage);
		if(tagRuleList!=null && tagRuleList.size()>0){
			// When several rules of the tenant share the digest, the first row returned is reused.
			tagRule = tagRuleList.get(0);
		}else{
			tagRule = new TagRule();
			tagRule.setScript(script);
			tagRule.setScriptMd5(scriptMd5);
			tagRule.setRuleTypeId(ruleTypeId);
			// The code is generated from codePrefix, the same prefix is stored as the type, and
			// status starts at 0.
			tagRule.setCode(SequenceUtil.getSequenceCode(codePrefix));
			tagRule.setType(codePrefix);
			tagRule.setStatus(0);
			tagRule.setName(name);
			tagRule.setCreateTime(DateUtil.newNow());
			tagRule.setCreateBy(createBy);
			tagRule.setCreator(creator);
			tagRule.setTenantId(tenantId);
			dao.insert(tagRule);
		}
		return tagRule;
	}
	
	public TagRule saveTagRuleForUn(Integer ruleTypeId, String codePrefix, String name, String createBy, String creator, 
			String tenantId){
		// Unlike saveTagRule, no digest lookup is done, so each call inserts a new rule with an
		// empty script and digest.
		TagRule tagRule = new TagRule();
		tagRule.setScript("");
		tagRule.setScriptMd5("");
		tagRule.setRuleTypeId(ruleTypeId);
		tagRule.setCode(SequenceUtil.getSequenceCode(codePrefix));
		tagRule.setType(codePrefix);
		tagRule.setStatus(0);
		tagRule.setName(name);
		tagRule.setCreateTime(DateUtil.newNow());
		tagRule.setCreateBy(createBy);
		tagRule.setCreator(creator);
		tagRule.setTenantId(tenantId);
		dao.insert(tagRule);
		return tagRule;
	}
	
	/**
	 * 校验标签规则脚本是否重复
	 * @param script
	 * @return
	 */
	public boolean checkTagRuleScript(String script){
		// Unlike saveTagRule, no tenant is set on the page; false means the lookup found a rule
		// with this digest, true means none.
		String scriptMd5 = DigestUtils.md5DigestAsHex(script.getBytes());
		TagRulePage tagRulePage = new TagRulePage();
		tagRulePage.setScriptMd5(scriptMd5);
		List<TagRule> tagRuleList = dao.queryByList(tagRulePage);
		if(tagRuleList!=null && tagRuleList.size()>0){
			return false;
		}
		return true;
	}
	
	/**
	 * 根据code获取标签规则
	 * @param code
	 * @return
	 */
	public TagRule findTagRuleByCode(String code) {
		return dao.findTagRuleByCode(code);
		
	}
	
	public TagRule findTagRuleByCodeTenantId(String code, String tenantId) {
		return dao.findTagRuleByCodeTenantId(code, tenantId);
	}
	
	public TagRule getTagRuleByScriptMd5(String scriptMd5, String tenantId) {
		return dao.getTagRuleByScriptMd5(scriptMd5, tenantId);
	}
	
	/**
	 * 根据标签code和tenantid获取标签规则
	 * @param tagCode
	 * @param tenantid
	 * @return
	 */
	public List<TagRule> getTagRuleByTagCodeTenantid(String tagCode,String tenantid) {
		return dao.getTagRuleByTagCodeTenantid(tagCode, tenantid);
		
	}
	
	/**
	 * 按照租户的id刷新静态属性的标签规则，目前只记录日志
	 * @param tenantId
	 */
	public void refreshStaticAttributeTagRule(String tenantId) throws Exception {
		// Only logs the tenant id; no rule data is read or changed.
		logger.info(new StringBuilder("tenantId -- ").append(tenantId).toString());
		//TODO 刷新该静态属性和标签的关系
	}
	
}
