/*
 * Manages complex tags, each backed by a crowd, a set of rules produced from its JSON definition,
 * and links to tag categories. Saving parses the definition into rules, inserts the tag with a
 * generated code, then completes the crowd and writes the rule and category links. Updating
 * rebuilds those links and resets the calculation status when the generated script changes.
 * Deleting is soft: tag and crowd get status -1 and their links are removed. As a calculation
 * callback it builds the bitmap job's input from the definition and writes the finished status
 * back to tag and crowd, all public methods running in one transaction rolled back on any
 * Throwable.
 */
package td.enterprise.dmp.core.service.tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.console.core.entity.admin.Dic;
import td.enterprise.console.core.entity.admin.DicItem;
import td.enterprise.console.core.service.admin.DicItemService;
import td.enterprise.console.core.service.admin.DicService;
import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.TagConstants;
import td.enterprise.dmp.common.TagConstants.DmpTagTypeConstants;
import td.enterprise.dmp.common.TagConstants.TagTypeConstants;
import td.enterprise.dmp.common.config.Configuration;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.common.inf.CalcObjectCallback;
import td.enterprise.dmp.common.util.SequenceUtil;
import td.enterprise.dmp.core.dao.tag.TagDao;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.entity.tag.TagCategoryRel;
import td.enterprise.dmp.core.entity.tag.TagRule;
import td.enterprise.dmp.core.entity.tag.TagRuleRel;
import td.enterprise.dmp.core.page.tag.TagPage;
import td.enterprise.dmp.core.service.crowd.CrowdService;
import td.enterprise.dmp.lang.Definition;
import td.enterprise.dmp.meta.entity.logic.BizAttributeValueMeta;
import td.enterprise.dmp.meta.page.logic.BizAttributeValueMetaPage;
import td.enterprise.dmp.meta.service.logic.BizAttributeValueMetaService;
import td.enterprise.dmp.module.tag.parser.DefinitionParser;

/**
 * 标签服务层
 *
 */
@Service("tagService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = {Throwable.class})
public class TagService extends BaseService<Tag> implements CalcObjectCallback {
	// Static, but every constructor call assigns it again, always to the logger of this class.
	public static Logger logger;

	/** 标签Dao层类 */
	@Autowired
	private TagDao dao;

	@Autowired
	private TagRuleService tagRuleService;

	@Autowired
	private TagRuleRelService tagRuleRelService;

	@Autowired
	private TagCategoryRelService tagCategoryRelService;

	@Autowired
	private TagCategoryService tagCategoryService;

	@Autowired
	private CrowdService crowdService;

	@Autowired
	private BizAttributeValueMetaService bizAttributeValueMetaService;

	@Autowired
	private DicService dicService;

	@Autowired
	private DicItemService dicItemService;

	// Configuration singleton read in buildInputParam for the temp directory, cube name, domain
	// and queue.
	private Configuration conf;

	public TagService() {
		logger = Logger.getLogger(TagService.class);
		conf = Configuration.getInstance();
	}

	public TagDao getDao() {
		return dao;
	}

	// Rules are parsed and saved first, so an invalid definition throws before the tag or crowd is
	// written. The crowd must exist before the insert because the tag stores its id. The tag must
	// be inserted before the crowd and the links can use the tag's id and code. Status 1 with
	// calcStatus 0 marks a new tag that is waiting for calculation.
	public Tag saveTag(Tag tag) throws Exception {
		//解析标签定义，保存标签规则（按脚本MD5去重）
		List<TagRule> tagRules = saveTagRules(tag);
		tag.setCode(SequenceUtil.getSequenceCode(TagTypeConstants.TAG_TYPE_COMPLEX));
		tag.setStatus(1);
		tag.setCalcStatus(0);
		//保存人群
		Crowd crowd = crowdService.saveCrowdByTag(tag);
		tag.setCrowdId(crowd.getId());
		tag.setType(TagTypeConstants.TAG_TYPE_COMPLEX);
		dao.insert(tag);
		//人群记录所属标签（编码、名称由updateWithTag按标签填写）
		crowd.setTagId(tag.getId());
		crowd.setTagType(DmpTagTypeConstants.DMP_TAG_TYPE_TC);
		crowdService.updateWithTag(crowd);
		// saveTagRuleRel looks the tag up again by code to get its tenant, so it only works after
		// the insert above.
		saveTagRuleRel(tag.getCode(), tagRules);
		saveTagCategoryRel(tag);
		return tag;
	}

	public List<Tag> queryTagListWithTagCategoryId(TagPage page) {
		// Sets the total on the pager before fetching the rows; queryByListWithEffective and
		// queryByCategory follow the same count-then-list order.
		page.getPager().setRowCount(queryByCountWithTagCategoryId(page));
		return queryByListWithTagCategoryId(page);
	}

	// Only calcStatus is changed here; the caller's tag must carry its id for the update to find
	// the row.
	public Tag restartCompute(Tag tag) throws Exception {
		//重新计算
		tag.setCalcStatus(0);
		dao.updateByPrimaryKeySelective(tag);
		return tag;
	}

	// The tenant, tag code, id and crowd id all come from the stored row, so the caller cannot
	// move the tag to another tenant. Rule links (by parent code) and category links (by tag id)
	// are deleted and then inserted again from scratch.
	public Tag updateTag(Tag tag) throws Exception {
		Tag oldTag = selectByPrimaryKey(tag.getId());
		tag.setTenantId(oldTag.getTenantId());
		//定义生成的脚本有变化时需重新计算
		if (isReCalculation(tag)) {
			tag.setCalcStatus(0);
		}
		List<TagRule> tagRules = saveTagRules(tag);
		tagRuleRelService.deleteBypCode(oldTag.getCode(), oldTag.getTenantId());
		saveTagRuleRel(oldTag.getCode(), tagRules);
		tagCategoryRelService.deleteByTagId(oldTag.getId(), oldTag.getTenantId());
		saveTagCategoryRel(tag);
		//修改人群名称
		Crowd crowd = new Crowd();
		crowd.setId(oldTag.getCrowdId());
		crowd.setName(tag.getName());
		crowdService.updateByPrimaryKeySelective(crowd);
		dao.updateByPrimaryKeySelective(tag);
		return tag;
	}

	// Inserts one link per rule, with the tag code as parent and the rule code as child; an empty
	// rule list inserts nothing.
	private void saveTagRuleRel(String tagCode, List<TagRule> tagRules) throws Exception {
		//规则可能是其他租户保存的（按脚本去重），关联关系属于标签的租户
		String tenantId = findTagByCode(tagCode).getTenantId();
		for (TagRule tagRule : tagRules) {
			TagRuleRel tagRuleRel = new TagRuleRel();
			tagRuleRel.setpCode(tagCode);
			tagRuleRel.setcCode(tagRule.getCode());
			tagRuleRel.setTenantId(tenantId);
			tagRuleRelService.insert(tagRuleRel);
		}
	}

	// A null or empty ids string means the tag gets no category links. The ids are
	// comma-separated, so "3,7" gives two links, to categories 3 and 7. Each piece goes through
	// Integer.valueOf, so a space or a non-numeric piece throws NumberFormatException and the
	// transaction rolls back.
	private void saveTagCategoryRel(Tag tag) throws Exception {
		String tagCategoryIds = tag.getTagCategoryIds();
		if (StringUtils.isEmpty(tagCategoryIds)) {
			return;
		}
		for (String tagCategoryId : tagCategoryIds.split(",")) {
			TagCategoryRel tagCategoryRel = new TagCategoryRel();
			tagCategoryRel.setTagId(tag.getId());
			tagCategoryRel.setCategoryId(Integer.valueOf(tagCategoryId));
			tagCategoryRel.setRelType(TagConstants.TAG_CATEGORY_REL_TYPE_ATTRIBUTE);
			tagCategoryRel.setTenantId(tag.getTenantId());
			tagCategoryRelService.insert(tagCategoryRel);
		}
	}

	// Reverses saveTagCategoryRel by joining the linked category ids back into a comma string. Ids
	// 3 and 7 become "3,7", and a tag with no links gets an empty string.
	public Tag findTag(Integer id) throws Exception {
		Tag tag = selectByPrimaryKey(id);
		TagCategoryRel tagCategoryRel = new TagCategoryRel();
		tagCategoryRel.setTagId(id);
		List<Integer> tagCategoryIds = new ArrayList<Integer>();
		for (TagCategoryRel rel : tagCategoryRelService.queryByTagCategoryRel(tagCategoryRel)) {
			tagCategoryIds.add(rel.getCategoryId());
		}
		tag.setTagCategoryIds(StringUtils.join(tagCategoryIds, ","));
		return tag;
	}

	// tenantId only scopes the deletion of the two kinds of links; the tag and the crowd are found
	// by id alone.
	public void deleteTagWithRule(Integer id, String tenantId) throws Exception {
		//删除标签，实际是将状态修改为-1
		Tag tag = selectByPrimaryKey(id);
		tag.setStatus(-1);
		dao.updateByPrimaryKeySelective(tag);
		//修改人群状态
		Crowd crowd = new Crowd();
		crowd.setId(tag.getCrowdId());
		crowd.setStatus(-1);
		crowdService.updateByPrimaryKeySelective(crowd);
		tagRuleRelService.deleteBypCode(tag.getCode(), tenantId);
		tagCategoryRelService.deleteByTagId(id, tenantId);
	}

	public List<Tag> queryByListWithEffective(TagPage page) throws Exception {
		page.getPager().setRowCount(dao.queryByCountWithEffective(page));
		return dao.queryByListWithEffective(page);
	}

	// categoryId arrives as text; a non-numeric value throws NumberFormatException before any
	// query runs.
	public List<Tag> queryByCategory(String categoryId, TagPage page) throws Exception {
		page.setCategoryId(Integer.valueOf(categoryId));
		page.getPager().setRowCount(queryCountByCategory(page));
		return queryListByCategory(page);
	}

	public List<Tag> queryByTag(Tag tag) {
		return dao.queryByTag(tag);
	}

	public List<Tag> queryByExpression(String expression) {
		return dao.queryByExpression(expression);
	}

	public Tag findMaxCodeByCodePrefix(Map<String, String> params) {
		return dao.findMaxCodeByCodePrefix(params);
	}

	public List<Tag> queryByCategoryId(Integer categoryId, String tenantId) {
		return dao.queryByCategoryId(categoryId, tenantId);
	}

	public List<Tag> queryAllTagIdNameMap() {
		return dao.queryAllTagIdNameMap();
	}

	public List<Tag> queryByStatus(Integer status) {
		return dao.queryByStatus(status);
	}

	public List<Tag> queryAllTags() {
		return dao.queryAllTags();
	}

	public List<Integer> queryAllTagIds() {
		return dao.queryAllTagIds();
	}

	public List<Tag> queryListByCategory(TagPage page) {
		return dao.queryListByCategory(page);
	}

	public int queryCountByCategory(TagPage page) {
		return dao.queryCountByCategory(page);
	}

	public List<Tag> queryTagCategoryWithouTags(Integer categoryId, String tenantId) {
		return dao.queryTagCategoryWithouTags(categoryId, tenantId);
	}

	public Tag findTagByCode(String code) {
		return dao.findTagByCode(code);
	}

	public Tag findTagByLookalikeCrowdId(Integer lookalikeCrowdId) {
		return dao.findTagByLookalikeCrowdId(lookalikeCrowdId);
	}

	public Integer queryByCountWithTagCategoryId(TagPage page) {
		return dao.queryByCountWithTagCategoryId(page);
	}

	public List<Tag> queryByListWithTagCategoryId(TagPage page) {
		return dao.queryByListWithTagCategoryId(page);
	}

	public List<Tag> findTagLessThanCalculatedTime(Date calculatedTime, String... tenantIds) {
		return dao.findTagLessThanCalculatedTime(calculatedTime, tenantIds);
	}

	// objectCode is used as the tag's primary key. With tmp dir "/data/tmp" and code "15", the
	// output path is "/data/tmp/tag/15/<current millis>", so each run writes to a fresh directory.
	// factTable and cubes both take the bitmap.crowd setting. An invalid definition throws from
	// buildDefinitionParser.
	public Map<String, Object> buildInputParam(String objectCode) throws Exception {
		logger.info("build tag calc params");
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Tag tag = selectByPrimaryKey(objectCode);
		String outputFilePath = conf.getConfig("datefile.tmp.dir") + "/tag/" + objectCode + "/" + System.currentTimeMillis();
		String cubes = conf.getConfig("bitmap.crowd");
		//标签定义生成的位图脚本
		paramMap.put("script", buildDefinitionParser(tag).buildTagWithRowkeyScript());
		paramMap.put("tenantId", tag.getTenantId());
		paramMap.put("crowdId", tag.getCrowdId()); //人群ID
		paramMap.put("outputFilePath", outputFilePath); //标签计算结果hdfs的文件路径
		paramMap.put("domain", conf.getConfig("bitmap.domain.default"));
		paramMap.put("factTable", cubes);
		paramMap.put("cubes", cubes);
		paramMap.put("dataFileSystem", "hdfs");
		paramMap.put("queuename", conf.getConfig("hive.queue.name"));
		logger.info("tag calc params >> " + paramMap);
		return paramMap;
	}

	// Tags already soft-deleted (status -1) are left alone, so a job that ends after deletion
	// cannot revive them. Status 2 is the only value treated as success: it sets the tag's status
	// to 2, stamps tagDataTime, and copies the status and time to the crowd. Any other status only
	// updates the tag's calcStatus.
	public void updateBizObject(String objectCode, int status) throws Exception {
		Tag tag = selectByPrimaryKey(objectCode);
		if (tag.getStatus().intValue() == -1) {
			logger.info("计算对象已删除，不再更新计算对象");
			return;//已删除的对象，不再更新对象状态
		}
		tag.setCalcStatus(status);
		if (2 == status) {
			tag.setStatus(2);
			tag.setTagDataTime(new Date());
		}
		updateByPrimaryKeySelective(tag);
		//标签成功计算，才更新人群
		if (2 == status) {
			Crowd crowd = new Crowd();
			crowd.setId(tag.getCrowdId());
			crowd.setStatus(2);
			crowd.setCalcStatus(status);
			crowd.setUpdateDataTime(tag.getTagDataTime());
			crowdService.updateByPrimaryKeySelective(crowd);
		}
	}

	// Compares buildTagScript output, not the rowkey script used for calculation. The old script
	// is built with the stored tag's tenant, the new one with the tenant on the passed tag, which
	// updateTag copies from the stored row beforehand. If either definition is invalid, this
	// throws instead of returning.
	public boolean isReCalculation(Tag tag) throws Exception {
		//新定义生成的位图脚本与原标签定义（原租户）生成的脚本不同时，需重新计算
		Tag oldTag = selectByPrimaryKey(tag.getId());
		String script = buildDefinitionParser(tag).buildTagScript();
		return !script.equals(buildDefinitionParser(oldTag).buildTagScript());
	}

	public List<Tag> queryWithNameAndTenantIdAndStatuss(String name, String tenantId, Integer... statuss) {
		return dao.queryWithNameAndTenantIdAndStatuss(name, tenantId, statuss);
	}

	public List<Tag> queryWithoutTagCategoryByList(String tenantId, Integer... statuss) {
		return dao.queryWithoutTagCategoryByList(tenantId, statuss);
	}

	public int queryTagUnionAllSystemTagByCount(TagPage page) {
		return dao.queryTagUnionAllSystemTagByCount(page);
	}

	public List<Tag> queryTagUnionAllSystemTagByList(TagPage page) {
		return dao.queryTagUnionAllSystemTagByList(page);
	}

	// Finds the top-level items of the ATTRIBUTE_DICT dictionary whose key equals attributeCode
	// and returns their children as key/value maps. No match gives an empty list, and several
	// matching items would have their children concatenated.
	public List<Map<String, String>> queryEnums(String attributeCode) throws Exception {
		//属性字典中键为属性编码的字典项，其子项为枚举值
		List<Map<String, String>> enums = new ArrayList<Map<String, String>>();
		Dic dic = dicService.findByDicName("ATTRIBUTE_DICT");
		for (DicItem dicItem : dicItemService.getChildrenDicItemByDicId(dic.getId())) {
			if (attributeCode.equals(dicItem.getDicItemKey())) {
				for (DicItem subDicItem : dicItemService.getChildrenDicItemByParentId(dicItem.getId())) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("key", subDicItem.getDicItemKey());
					map.put("value", subDicItem.getDicItemValue());
					enums.add(map);
				}
			}
		}
		return enums;
	}

	// Tenant-aware variant backed by attribute value metadata; the total is read from the page's
	// pager after the query has run.
	public Map<String, Object> queryEnums(String attributeCode, String tenantId) throws Exception {
		BizAttributeValueMetaPage page = new BizAttributeValueMetaPage();
		page.setAttributeCode(attributeCode);
		page.setTenantId(tenantId);
		List<BizAttributeValueMeta> rows = bizAttributeValueMetaService.queryListbyBizAttrValOrGload4Page(page);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("total", page.getPager().getRowCount());
		resultMap.put("rows", rows);
		return resultMap;
	}

	/**
	 * 读取标签定义（定义语言的JSON），不合法时拒绝
	 */
	private DefinitionParser buildDefinitionParser(Tag tag) throws Exception {
		// The JSON is read with a new ObjectMapper on each call, and malformed JSON (IOException)
		// becomes a BusinessException naming the tag. A definition that parses but fails isValid
		// throws too. The parser is bound to the tag's tenant.
		Definition definition = null;
		try {
			definition = new ObjectMapper().readValue(tag.getDefinition(), Definition.class);
		} catch (IOException e) {
			throw new BusinessException("标签'" + tag.getName() + "'的定义不是合法的JSON", e);
		}
		DefinitionParser parser = new DefinitionParser(definition, tag.getTenantId());
		if (!parser.isValid()) {
			throw new BusinessException("标签'" + tag.getName() + "'的定义不合法");
		}
		return parser;
	}

	/**
	 * 由标签定义生成规则并保存，脚本相同的规则只保存一次
	 */
	private List<TagRule> saveTagRules(Tag tag) throws Exception {
		// Each rule built without persistence is passed to saveTagRule, and the rule that call
		// returns is collected; the list follows the order in which the map yields its values.
		// Creator fields and tenant come from the tag.
		List<TagRule> tagRules = new ArrayList<TagRule>();
		for (TagRule tagRule : buildDefinitionParser(tag).buildTagRuleWithoutPersistence().values()) {
			tagRules.add(tagRuleService.saveTagRule(tagRule.getScript(), tagRule.getRuleTypeId(), tagRule.getType(), tagRule.getName(),
					tag.getCreateBy(), tag.getCreator(), tag.getTenantId()));
		}
		return tagRules;
	}
}
