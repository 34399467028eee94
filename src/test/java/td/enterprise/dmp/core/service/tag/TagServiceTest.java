/*
 * Integration tests for saving, updating, calculating, deleting and querying tags under tenant
 * "tenantE". Definitions come from the static helpers definition and tagDefinition built on
 * DefinitionBuilder; saving a tag turns its definition into one rule per condition plus one for
 * the whole filter, links those rules to the tag code and creates a crowd named after the tag. The
 * tests call updateBizObject(id, 2) to report a successful calculation, then check how updates,
 * restarts and deletion reset or block that state. The static helpers definition and category are
 * also called by TagCategoryServiceTest.
 */
package td.enterprise.dmp.core.service.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.console.core.entity.admin.Dic;
import td.enterprise.console.core.entity.admin.DicItem;
import td.enterprise.console.core.service.admin.DicItemService;
import td.enterprise.console.core.service.admin.DicService;
import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.entity.campaign.DspLaunch;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.tag.SystemTag;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.entity.tag.TagCategory;
import td.enterprise.dmp.core.entity.tag.TagRule;
import td.enterprise.dmp.core.page.tag.TagPage;
import td.enterprise.dmp.core.service.campaign.DspLaunchService;
import td.enterprise.dmp.core.service.crowd.CrowdService;
import td.enterprise.dmp.meta.entity.logic.BizAttributeValueMeta;
import td.enterprise.dmp.meta.service.logic.BizAttributeValueMetaService;
import td.enterprise.dmp.module.tag.builder.DefinitionBuilder;

public class TagServiceTest extends BaseTest {

	private static final String TENANT = "tenantE";

	@Autowired
	private TagService service;
	@Autowired
	private TagRuleService tagRuleService;
	@Autowired
	private TagRuleRelService tagRuleRelService;
	@Autowired
	private TagCategoryService tagCategoryService;
	@Autowired
	private CrowdService crowdService;
	@Autowired
	private SystemTagService systemTagService;
	@Autowired
	private DspLaunchService dspLaunchService;
	@Autowired
	private DicService dicService;
	@Autowired
	private DicItemService dicItemService;
	@Autowired
	private BizAttributeValueMetaService bizAttributeValueMetaService;

	/** 两个条件的定义：年龄不小于18且城市为city */
	static String definition(String city) {
		DefinitionBuilder b = new DefinitionBuilder();
		// Both conditions read the attribute table user_attr keyed by mac; c1 is a range on age
		// and c2 an equality on city.
		b.setIndice("c1", b.buildIndice("mac", "attribute", "user_attr"));
		b.setQuery("c1", b.buildMustQuery(b.buildRangeQualifier("age", b.buildGteOperatorValue(18))));
		b.setIndice("c2", b.buildIndice("mac", "attribute", "user_attr"));
		b.setQuery("c2", b.buildMustQuery(b.buildTermQualifier("city", b.buildEqOperatorValue(city))));
		// And-ing c1 and c2 gives a saved tag three rules: c1, c2 and the whole filter; c1 is
		// identical for every city, so a second tag reuses its rule.
		b.setFilter(b.buildAndFilter(new Object[] { "c1", "c2" }));
		return b.toString();
	}

	/**
	 * Inserts a category whose name and code are both name under TENANT and returns the id the
	 * insert set on the entity.
	 */
	static Integer category(TagCategoryService tagCategoryService, String name, Integer parentId) {
		TagCategory category = new TagCategory();
		category.setName(name);
		category.setCode(name);
		category.setParentId(parentId);
		category.setTenantId(TENANT);
		tagCategoryService.insert(category);
		return category.getId();
	}

	/**
	 * tagCategoryIds is a comma-separated id list such as "3,4"; passing null leaves "" on the
	 * saved tag.
	 */
	private Tag save(String name, String city, String tagCategoryIds) throws Exception {
		Tag tag = new Tag();
		tag.setName(name);
		tag.setDefinition(definition(city));
		tag.setTagCategoryIds(tagCategoryIds);
		tag.setTenantId(TENANT);
		return service.saveTag(tag);
	}

	private Crowd crowdOf(Tag tag) {
		return (Crowd) crowdService.selectByPrimaryKey(tag.getCrowdId());
	}

	/**
	 * Joins the codes of a tag's rules, each followed by a comma, in the order getTagRuleByTagCode
	 * returns them, so tests can compare prefixes and containment as strings.
	 */
	private String ruleCodes(String tagCode) {
		StringBuilder codes = new StringBuilder();
		for (TagRule rule : tagRuleService.getTagRuleByTagCode(tagCode)) {
			codes.append(rule.getCode()).append(",");
		}
		return codes.toString();
	}

	@Test
	public void saveTag() throws Exception {
		Integer a = category(tagCategoryService, "分类A", -1), b = category(tagCategoryService, "分类B", -1);
		Tag tag = save("北京成人", "bj", a + "," + b);
		Tag saved = service.findTag(tag.getId());
		assertTrue(saved.getCode().startsWith("TC"));
		// A new tag has status 1 and calcStatus 0 until a calculation result arrives.
		assertEquals(1, saved.getStatus().intValue());
		assertEquals(0, saved.getCalcStatus().intValue());
		assertEquals(a + "," + b, saved.getTagCategoryIds());
		assertEquals("北京成人", crowdOf(saved).getName());
		// 两个条件和整个定义各一条规则；第二个标签复用年龄条件的规则
		List<TagRule> rules = tagRuleService.getTagRuleByTagCode(saved.getCode());
		assertEquals(3, rules.size());
		assertEquals(TENANT, tagRuleRelService.queryBypCode(saved.getCode()).get(0).getTenantId());
		Tag other = save("上海成人", "sh", null);
		// The other tag's first rule is the shared age rule, but its city rule differs from the
		// "bj" rule.
		assertTrue(ruleCodes(other.getCode()).startsWith(rules.get(0).getCode() + ","));
		assertFalse(ruleCodes(other.getCode()).contains(rules.get(1).getCode()));
		assertEquals("", service.findTag(other.getId()).getTagCategoryIds());
		// 不合法的定义被拒绝
		for (String definition : new String[] { "{}", "not json" }) {
			Tag bad = new Tag();
			bad.setDefinition(definition);
			try {
				// Both "{}" and unparseable text must end in BusinessException; reaching fail
				// means the bad definition was accepted.
				service.saveTag(bad);
				fail(definition);
			} catch (BusinessException e) {
			}
		}
	}

	@Test
	public void savedTagHasComplexType() throws Exception {
		Tag tag = save("北京成人", "bj", null);
		// Saved tags get type "TC", which the time query filters on; a cutoff one minute ahead
		// covers the tag just saved.
		assertEquals("TC", service.findTag(tag.getId()).getType());
		boolean found = false;
		for (Tag t : service.findTagLessThanCalculatedTime(new Date(System.currentTimeMillis() + 60000), "TC")) {
			found |= t.getId().equals(tag.getId());
		}
		assertTrue(found);
	}

	@Test
	public void tagCrowdKnowsItsTagAndLaunches() throws Exception {
		Tag tag = new Tag();
		tag.setName("北京成人");
		tag.setDefinition(definition("bj"));
		tag.setTouchPointType("4");
		tag.setTenantId(TENANT);
		service.saveTag(tag);
		Crowd crowd = crowdOf(tag);
		assertEquals(tag.getId(), crowd.getTagId());
		// The crowd carries the tag's id, code and name, and tag type 1.
		assertEquals(tag.getCode() + "|北京成人|1", crowd.getTagCode() + "|" + crowd.getTagName() + "|" + crowd.getTagType());
		DspLaunch launch = new DspLaunch();
		launch.setCrowdType("TC");
		launch.setCrowdId(crowd.getId());
		// Launching the crowd with type "TC" must complete without an exception; nothing else is
		// asserted.
		dspLaunchService.launchCrowd(launch);
	}

	/** 引用已有标签的条件：脚本与条件规则的脚本相同 */
	private static String tagDefinition(String... codes) {
		DefinitionBuilder b = new DefinitionBuilder();
		for (String code : codes) {
			// Each code is both the condition key and the referenced tag code, queried with v = 1.
			b.setIndice(code, b.buildIndice("mac", "tag", code));
			b.setQuery(code, b.buildMustQuery(b.buildTermQualifier("v", b.buildEqOperatorValue(1))));
		}
		// A single code becomes the filter's condition directly instead of an and node with one
		// member.
		if (codes.length == 1) {
			b.getFilter().setCondition(codes[0]);
		} else {
			b.setFilter(b.buildAndFilter(codes));
		}
		return b.toString();
	}

	@Test
	public void narrowedDefinitionReCalculates() throws Exception {
		Tag tag = new Tag();
		tag.setName("x与y");
		tag.setDefinition(tagDefinition("x", "y"));
		tag.setTenantId(TENANT);
		service.saveTag(tag);
		// Marks the tag calculated (calcStatus 2) so the update below can show the reset to 0.
		service.updateBizObject(String.valueOf(tag.getId()), 2);
		// "x and y" 改为 "x"：新脚本等于条件x的规则脚本，但与原定义的脚本不同
		Tag update = new Tag();
		update.setId(tag.getId());
		update.setName("x");
		update.setDefinition(tagDefinition("x"));
		service.updateTag(update);
		assertEquals(0, service.findTag(tag.getId()).getCalcStatus().intValue());
	}

	@Test
	public void updateTagAndReCalculation() throws Exception {
		Integer a = category(tagCategoryService, "分类A", -1), b = category(tagCategoryService, "分类B", -1);
		Tag tag = save("北京成人", "bj", String.valueOf(a));
		service.updateBizObject(String.valueOf(tag.getId()), 2);
		Tag update = new Tag();
		update.setId(tag.getId());
		update.setName("北京成人二");
		update.setDefinition(definition("bj"));
		update.setTagCategoryIds(String.valueOf(b));
		// Only name and categories change while the definition is identical, so no recalculation
		// is needed and calcStatus stays 2.
		assertFalse(service.isReCalculation(update));
		service.updateTag(update);
		Tag saved = service.findTag(tag.getId());
		assertEquals(2, saved.getCalcStatus().intValue());
		assertEquals(String.valueOf(b), saved.getTagCategoryIds());
		// The crowd name follows the renamed tag.
		assertEquals("北京成人二", crowdOf(saved).getName());
		String before = ruleCodes(tag.getCode());
		assertEquals(3, tagRuleRelService.queryBypCode(tag.getCode()).size());
		// 定义改变后重新计算，规则关联被替换（年龄条件的规则不变）
		update.setDefinition(definition("sh"));
		// Changing the city from "bj" to "sh" changes the condition and filter scripts, so a
		// recalculation is required.
		assertTrue(service.isReCalculation(update));
		service.updateTag(update);
		assertEquals(0, service.findTag(tag.getId()).getCalcStatus().intValue());
		// Still three links after replacement: the shared age rule, the new city rule and the new
		// whole-filter rule.
		assertEquals(3, tagRuleRelService.queryBypCode(tag.getCode()).size());
		String after = ruleCodes(tag.getCode());
		// The first code is the unchanged age rule, while the full list differs from before.
		assertTrue(after.startsWith(before.split(",")[0] + ",") && !after.equals(before));
	}

	@Test
	public void calcAndDelete() throws Exception {
		Tag tag = save("北京成人", "bj", String.valueOf(category(tagCategoryService, "分类A", -1)));
		String id = String.valueOf(tag.getId());
		// The calculation input holds the script wrapped in trans(...), the tag's crowd id, and an
		// output path under target/tmp/tag/<id>/.
		Map<String, Object> params = service.buildInputParam(id);
		assertTrue(((String) params.get("script")).startsWith("trans(and(sql('select distinct mac from dmp.user_attr"));
		assertEquals(tag.getCrowdId(), params.get("crowdId"));
		assertTrue(((String) params.get("outputFilePath")).startsWith("target/tmp/tag/" + id + "/"));
		// 计算成功时标签和人群都生效
		service.updateBizObject(id, 2);
		Tag calculated = (Tag) service.selectByPrimaryKey(tag.getId());
		assertEquals(2, calculated.getStatus().intValue());
		assertNotNull(calculated.getTagDataTime());
		assertEquals(2, crowdOf(tag).getStatus().intValue());
		assertEquals(2, crowdOf(tag).getCalcStatus().intValue());
		// A restart puts calcStatus back to 0.
		service.restartCompute(calculated);
		assertEquals(0, ((Tag) service.selectByPrimaryKey(tag.getId())).getCalcStatus().intValue());
		// 删除：标签和人群状态为-1，关联被删除，之后的计算回调不再更新
		service.deleteTagWithRule(tag.getId(), TENANT);
		assertEquals(-1, crowdOf(tag).getStatus().intValue());
		assertEquals(0, tagRuleRelService.queryBypCode(tag.getCode()).size());
		assertEquals("", service.findTag(tag.getId()).getTagCategoryIds());
		// After deletion the same success callback leaves calcStatus at 0.
		service.updateBizObject(id, 2);
		assertEquals(0, ((Tag) service.selectByPrimaryKey(tag.getId())).getCalcStatus().intValue());
	}

	@Test
	public void pagedListsAndFinders() throws Exception {
		Integer a = category(tagCategoryService, "分类A", -1);
		Tag inA = save("甲", "bj", String.valueOf(a));
		Tag none = save("乙", "sh", null);
		// Only "乙" is marked calculated, so it is the single row queryByListWithEffective returns
		// below.
		service.updateBizObject(String.valueOf(none.getId()), 2);
		SystemTag systemTag = new SystemTag();
		systemTag.setName("系统标签");
		systemTag.setTenantId(TENANT);
		systemTagService.insertWithSystemTag(systemTag);

		TagPage page = new TagPage();
		page.setTenantId(TENANT);
		// Sorting by id keeps the tags in insertion order for the index checks.
		page.setSort("id");
		assertEquals(inA.getId(), service.queryByCategory(String.valueOf(a), page).get(0).getId());
		// Category id "0" selects tags without a category, here "乙".
		assertEquals(none.getId(), service.queryByCategory("0", page).get(0).getId());
		page.setCategoryId(null);
		// With no category filter the list has both tags, each with its category ids; the system
		// tag is not part of this count of 2.
		List<Tag> tags = service.queryTagListWithTagCategoryId(page);
		assertEquals(2, page.getPager().getRowCount().intValue());
		assertEquals(String.valueOf(a), tags.get(0).getTagCategoryIds());
		assertEquals(none.getId(), service.queryByListWithEffective(page).get(0).getId());
		assertEquals(1, page.getPager().getRowCount().intValue());
		page.setSort("name");
		// The union with system tags counts 3, and the third row under name sorting is the system
		// tag with type "TS".
		assertEquals(3, service.queryTagUnionAllSystemTagByCount(page));
		assertEquals("TS", service.queryTagUnionAllSystemTagByList(page).get(2).getType());

		assertEquals(none.getId(), service.queryWithoutTagCategoryByList(TENANT, 1, 2).get(0).getId());
		assertEquals(1, service.queryTagCategoryWithouTags(a, TENANT).size());
		assertEquals(1, service.queryByCategoryId(a, TENANT).size());
		// Status bounds 0 to 1 include "甲", still status 1 because it was never calculated.
		assertEquals(1, service.queryWithNameAndTenantIdAndStatuss("甲", TENANT, 0, 1).size());
		// The quoted "bj" matches text in the stored definition of "甲" only.
		assertEquals(inA.getId(), service.queryByExpression("\"bj\"").get(0).getId());
		assertTrue(service.findTagLessThanCalculatedTime(new Date(System.currentTimeMillis() + 60000)).size() >= 2);
	}

	@Test
	public void queryEnums() throws Exception {
		Dic dic = new Dic();
		dic.setDicName("ATTRIBUTE_DICT");
		dicService.insert(dic);
		Integer parentId = null;
		// The first item "gender" becomes the parent of "m" and "f"; parentId is taken from the
		// first insert and then kept.
		for (String key : new String[] { "gender", "m", "f" }) {
			DicItem item = new DicItem();
			item.setDicId(dic.getId());
			item.setParentId(parentId);
			item.setDicItemKey(key);
			item.setDicItemValue(key.toUpperCase());
			dicItemService.insert(item);
			parentId = parentId == null ? item.getId() : parentId;
		}
		// The children of "gender" come back as key and value pairs: m/M and f/F; a key with no
		// items, such as "age", gives an empty list.
		List<Map<String, String>> enums = service.queryEnums("gender");
		assertEquals(2, enums.size());
		assertEquals("m", enums.get(0).get("key"));
		assertEquals("F", enums.get(1).get("value"));
		assertEquals(0, service.queryEnums("age").size());

		// 租户自己的值和全局值，带总数
		for (String tenantId : new String[] { TENANT, null, "otherTenant" }) {
			BizAttributeValueMeta value = new BizAttributeValueMeta();
			value.setAttributeCode("gender");
			value.setAttributeValue("v" + tenantId);
			value.setTenantId(tenantId);
			bizAttributeValueMetaService.insert(value);
		}
		// Values for TENANT and for a null tenant count, while the "otherTenant" value does not,
		// so total and rows are both 2.
		Map<String, Object> result = service.queryEnums("gender", TENANT);
		assertEquals(2, result.get("total"));
		assertEquals(2, ((List<?>) result.get("rows")).size());
	}
}
