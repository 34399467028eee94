/*
 * Service over TagRuleRelDao for the upstream-to-downstream links between rule codes: lookups by
 * upstream code (pCode) or downstream code (cCode), and tenant-scoped deletion by upstream code.
 */
package td.enterprise.dmp.core.service.tag;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.core.dao.tag.TagRuleRelDao;
import td.enterprise.dmp.core.entity.tag.TagRuleRel;

/**
 * 标签规则关联关系
 *
 */
@Service("tagRuleRelService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class TagRuleRelService extends BaseService<TagRuleRel> {

	public static final Logger logger = Logger.getLogger(TagRuleRelService.class);
	
	@Autowired
	private TagRuleRelDao dao;
	
	@Override
	public TagRuleRelDao getDao() {
		return dao;
	}
		
	/**
	 * Unlike the cCode lookup, this takes an Object and passes it to the DAO unchanged.
	 */
	public List<TagRuleRel> queryBypCode(Object pCode) {
		return dao.queryBypCode(pCode);
	}
	
	public List<TagRuleRel> queryBycCode(String cCode) {
		return dao.queryBycCode(cCode);
	}
	
	/**
	 * 根据上游编码删除上游与下游关联关系
	 */
	public int deleteBypCode(String pCode, String tenantId) {
		// Returns the DAO's int result for the deletion.
		return dao.deleteBypCode(pCode, tenantId);
	}
}
