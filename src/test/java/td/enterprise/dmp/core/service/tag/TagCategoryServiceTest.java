/*
 * Integration tests for the tag-category service under tenant "tenantE", with services injected by
 * Spring. Each test builds a small category tree through TagServiceTest.category and attaches tags
 * through the local tag helper. The tests then check search with paging, tree building, lookups
 * scoped by tenant, guarded deletion, the two-step removal of a tag from a parent and its
 * children, and the pie-chart data for a category. Tags reach categories only through
 * addTagWithTagCategory, so the counting and removal checks depend on the helper having linked
 * them first.
 */
package td.enterprise.dmp.core.service.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.core.entity.tag.SystemTag;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.entity.tag.TagCategory;
import td.enterprise.dmp.core.page.tag.TagCategoryPage;

public class TagCategoryServiceTest extends BaseTest {

	private static final String TENANT = "tenantE";

	@Autowired
	private TagCategoryService service;
	@Autowired
	private TagCategoryRelService tagCategoryRelService;
	@Autowired
	private TagService tagService;
	@Autowired
	private SystemTagService systemTagService;

	/**
	 * Delegates to the shared helper, which inserts a category whose name and code are both the
	 * given name under TENANT; these tests pass -1 as the parent of top-level categories, which
	 * queryFirstLevelTagCategories(TENANT, -1) then finds.
	 */
	private Integer category(String name, Integer parentId) {
		return TagServiceTest.category(service, name, parentId);
	}

	/** 生效的标签，加入给定的分类 */
	private Map<String, Object> tag(String name, Integer... categoryIds) throws Exception {
		Tag tag = new Tag();
		tag.setName(name);
		tag.setStatus(1);
		tag.setTenantId(TENANT);
		tagService.insert(tag);
		// The map holds only id and name, the shape addTagWithTagCategory takes for each tag;
		// removeTagWithTagCategory later receives the same map inside its "tags" list.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", tag.getId());
		map.put("name", name);
		// With no category ids the tag stays uncategorized, which the null-category count and the
		// "其他" pie slice rely on.
		for (Integer categoryId : categoryIds) {
			service.addTagWithTagCategory(categoryId, Arrays.asList(map), TENANT);
		}
		return map;
	}

	@Test
	public void queriesAndTree() throws Exception {
		Integer root = category("根", -1);
		Integer child = category("子", root);
		category("孙", child);
		category("根二", -1);
		TagCategoryPage page = new TagCategoryPage();
		page.setTenantId(TENANT);
		page.setName("根");
		// The name search matches "根" and "根二" but not "子" or "孙", so both the returned list and
		// the row count the query writes into the page's pager are 2.
		assertEquals(2, service.queryWithSearchByList(page).size());
		assertEquals(2, page.getPager().getRowCount().intValue());
		assertEquals(2, service.queryFirstLevelTagCategories(TENANT, -1).size());
		List<TagCategory> tree = service.getTagCategoryTree(TENANT);
		assertEquals(2, tree.size());
		// The order of the two roots is not asserted, so the root is picked by name; its only
		// child "子" holds "孙".
		TagCategory rootNode = tree.get(0).getName().equals("根") ? tree.get(0) : tree.get(1);
		assertEquals("孙", rootNode.getChildren().get(0).getChildren().get(0).getName());
		assertEquals(child, service.findByCodeAndTenantId("子", TENANT).getId());
		assertNull(service.findByCodeAndTenantId("子", "otherTenant"));
		// Only "子" is counted for root; the grandchild "孙" is left out, giving 1 rather than 2.
		assertEquals(1, service.queryChildrenTagCategoryCount(root, TENANT));
		assertEquals(2, service.queryTagCategoryAndChildCategoryByTagCategoryId(root, TENANT).size());
		tag("甲", child);
		tag("乙");
		// Status bounds 1 to 2 include the status-1 tags the helper makes; "甲" is the only tag in
		// child, and a null category id also yields 1, so it does not count every tenant tag.
		assertEquals(1, service.queryTagCount(child, TENANT, 1, 2));
		assertEquals(1, service.queryTagCount(null, TENANT, 1, 2));
	}

	@Test
	public void deleteTagCategoryWithRel() throws Exception {
		Integer parent = category("父", -1);
		Integer child = category("子", parent);
		Map<String, Object> tag = tag("甲", child);
		// Deletion reports refusal as a returned message rather than an exception: a category with
		// children is refused first, and a leaf still linked to a tag is refused next; only after
		// the link is removed does it return an empty string and delete the row.
		assertEquals("标签分类'父'包含子标签分类，请先删除子标签分类", service.deleteTagCategoryWithRel(parent, TENANT));
		assertEquals("标签类别'子'包含标签，请先移除标签", service.deleteTagCategoryWithRel(child, TENANT));
		tagCategoryRelService.deleteByTagId((Integer) tag.get("id"), TENANT);
		assertEquals("", service.deleteTagCategoryWithRel(child, TENANT));
		assertNull(service.selectByPrimaryKey(child));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void removeTagWithTagCategory() throws Exception {
		Integer parent = category("父", -1);
		Integer child = category("子", parent);
		// The tag is linked to both the parent and its child, so removing it from the parent finds
		// the child link too.
		Map<String, Object> tag = tag("甲", parent, child);
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("tagCategoryId", parent);
		request.put("tags", Arrays.asList(tag));
		request.put("isDeleteChild", false);
		ObjectMapper objectMapper = new ObjectMapper();
		// 与该分类的关联直接删除，子分类中的关联返回给调用方确认
		Map<String, Object> result = objectMapper.readValue(service.removeTagWithTagCategory(request), Map.class);
		Map<String, Object> data = (Map<String, Object>) result.get("data");
		// The reply is JSON with "msg" and "data"; data lists each child category that also holds
		// the tag, already marked isChecked, while the parent link is removed on this first call.
		assertEquals(true, data.get("isExistChild"));
		assertEquals("标签子类别：[子  ]同时包含该标签tag=甲,是否同时删除？", result.get("msg"));
		Map<String, Object> childCategory = ((List<Map<String, Object>>) data.get("childTagCategoryList")).get(0);
		assertEquals(child, childCategory.get("id"));
		assertEquals(true, childCategory.get("isChecked"));
		assertEquals(0, tagService.queryByCategoryId(parent, TENANT).size());
		// 确认后同时删除子分类中的关联
		request.put("isDeleteChild", true);
		// The second call sends back the checked child entries from the first reply; with
		// isDeleteChild true those links are removed as well and isExistChild becomes false.
		request.put("childTagCategoryList", Arrays.asList(childCategory));
		data = (Map<String, Object>) objectMapper.readValue(service.removeTagWithTagCategory(request), Map.class).get("data");
		assertEquals(false, data.get("isExistChild"));
		assertEquals(0, tagService.queryByCategoryId(child, TENANT).size());
	}

	@Test
	public void buildTagCategoryPie() throws Exception {
		Integer root = category("根", -1);
		category("systemtag", root);
		Integer leaf = category("叶", root);
		tag("甲", leaf);
		tag("乙", leaf);
		tag("未分类");
		SystemTag systemTag = new SystemTag();
		systemTag.setName("系统标签");
		systemTag.setTenantId(TENANT);
		systemTagService.insertWithSystemTag(systemTag);
		// Expected slices under root: "systemtag" 1, matching the one system tag inserted above
		// although no tag is linked to it; "叶" 2 for "甲" and "乙"; "其他" 1 for the uncategorized
		// "未分类".
		Map<String, Object> pie = service.buildTagCategoryPie(root, TENANT);
		assertEquals("[systemtag, 叶, 其他]", pie.get("displayNameList").toString());
		assertEquals("[1, 2, 1]", pie.get("valueList").toString());
		// 叶子分类显示其兄弟分类；父分类为一级分类时“其他”为未分类的标签
		assertEquals(pie, service.buildTagCategoryPie(leaf, TENANT));
	}
}
