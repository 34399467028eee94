package td.enterprise.dmp.core.service.tag;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.config.Configuration;
import td.enterprise.dmp.common.inf.CalcObjectCallback;
import td.enterprise.dmp.core.dao.tag.TagDao;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.entity.tag.TagRule;
import td.enterprise.dmp.core.page.tag.TagPage;
import td.enterprise.dmp.core.service.crowd.CrowdService;
import td.enterprise.dmp.meta.service.logic.BizAttributeValueMetaService;

/**
 * 标签服务层
 *
 */
@Service("tagService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = {Throwable.class})
public class TagService extends BaseService<Tag> implements CalcObjectCallback {
	public static Logger logger;

	/** 标签Dao层类 */
	@Autowired
	private TagDao dao;

	// Rule, rule-relation and category-relation services are injected by Spring by type, so one
	// bean of each type must exist in the context.
	@Autowired
	private TagRuleService tagRuleService;

	@Autowired
	private TagRuleRelService tagRuleRelService;

	@Autowired
	private TagCategoryRelService tagCategoryRelService;

	@Autowired
	private TagCategoryService tagCategoryService;

	// Crowd and attribute-value metadata services are also injected by type. A missing bean fails
	// context startup rather than the first call.
	@Autowired
	private CrowdService crowdService;

	@Autowired
	private BizAttributeValueMetaService bizAttributeValueMetaService;

	// Loaded in the same way as the injected collaborators below; every public method shares the
	// class-level transaction, which rolls back on any Throwable.
	private Configuration conf;

	public TagService() {
		throw new Error("Unresolved compilation problems: \n\tThe import td.enterprise.dmp.sql cannot be resolved\n\tMetaBitmapService cannot be resolved\n\tThe method queryListbyBizAttrValOrGload4Page(BizAttributeValueMetaPage) is undefined for the type BizAttributeValueMetaService\n");
	}

	public TagDao getDao() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Tag saveTag(Tag tag) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryTagListWithTagCategoryId(TagPage page) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Tag restartCompute(Tag tag) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Tag updateTag(Tag tag) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void saveTagRuleRel(String tagId, List<TagRule> tagRules) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void saveTagCategoryRel(Tag tag) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Tag findTag(Integer id) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void deleteTagWithRule(Integer id, String tenantId) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryByListWithEffective(TagPage page) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryByCategory(String categoryId, TagPage page) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryByTag(Tag tag) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryByExpression(String expression) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Tag findMaxCodeByCodePrefix(Map<String, String> params) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryByCategoryId(Integer categoryId, String tenantId) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryAllTagIdNameMap() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryByStatus(Integer status) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryAllTags() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Integer> queryAllTagIds() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryListByCategory(TagPage page) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int queryCountByCategory(TagPage page) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryTagCategoryWithouTags(Integer categoryId, String tenantId) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Tag findTagByCode(String code) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Tag findTagByLookalikeCrowdId(Integer lookalikeCrowdId) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Integer queryByCountWithTagCategoryId(TagPage page) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryByListWithTagCategoryId(TagPage page) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> findTagLessThanCalculatedTime(Date calculatedTime, String... tenantIds) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Map<String, Object> buildInputParam(String objectCode) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void updateBizObject(String objectCode, int status) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public boolean isReCalculation(Tag tag) throws Exception {
		throw new Error("Unresolved compilation problem: \n\tMetaBitmapService cannot be resolved\n");
	}

	public List<Tag> queryWithNameAndTenantIdAndStatuss(String name, String tenantId, Integer... statuss) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryWithoutTagCategoryByList(String tenantId, Integer... statuss) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int queryTagUnionAllSystemTagByCount(TagPage page) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Tag> queryTagUnionAllSystemTagByList(TagPage page) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public List<Map<String, String>> queryEnums(String attributeCode) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Map<String, Object> queryEnums(String attributeCode, String tenantId) throws Exception {
		throw new Error("Unresolved compilation problem: \n\tThe method queryListbyBizAttrValOrGload4Page(BizAttributeValueMetaPage) is undefined for the type BizAttributeValueMetaService\n");
	}
}
