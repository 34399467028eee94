/*
 * Runs CrowdService against the wired services. It covers crowds bound to one of three tag kinds,
 * crowds built from a Tag, LookalikeCrowd or SystemTag, and the tenant, name and status queries
 * with paged search. The withTag helper chooses insert or update from whether the crowd already
 * has an id. It then reloads the row and joins tag code, tag name, touch point type and status
 * into one string, so each case is checked with a single assertion.
 */
package td.enterprise.dmp.core.service.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.LookalikeCrowd;
import td.enterprise.dmp.core.entity.tag.ExternTag;
import td.enterprise.dmp.core.entity.tag.SystemTag;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.page.crowd.CrowdPage;
import td.enterprise.dmp.core.service.tag.ExternTagService;
import td.enterprise.dmp.core.service.tag.SystemTagService;
import td.enterprise.dmp.core.service.tag.TagService;

public class CrowdServiceTest extends BaseTest {

	@Autowired
	private CrowdService service;
	@Autowired
	private TagService tagService;
	@Autowired
	private SystemTagService systemTagService;
	@Autowired
	private ExternTagService externTagService;

	/**
	 * Mutates the crowd it is given. insertWithTag must fill in the id, so when the same object is
	 * passed again it takes the update branch.
	 */
	private String withTag(Crowd crowd, String tagType, Integer tagId) throws Exception {
		crowd.setTagType(tagType);
		crowd.setTagId(tagId);
		if (crowd.getId() == null) {
			service.insertWithTag(crowd);
		} else {
			service.updateWithTag(crowd);
		}
		// Reads the row back through the service rather than the in-memory object, so the tag
		// code, name and touch point type must have been written by the service, not just set
		// here.
		Crowd saved = (Crowd) service.selectByPrimaryKey(crowd.getId());
		return saved.getTagCode() + " " + saved.getTagName() + " " + saved.getTouchPointType() + " " + saved.getStatus();
	}

	@Test
	public void insertAndUpdateWithTag() throws Exception {
		Tag tag = new Tag();
		tag.setCode("T1");
		tag.setName("标签");
		tag.setTouchPointType("2");
		tagService.insert(tag);
		SystemTag systemTag = new SystemTag();
		systemTag.setCode("S1");
		systemTag.setName("系统标签");
		systemTag.setTouchPointType("3");
		systemTagService.insert(systemTag);
		ExternTag externTag = new ExternTag();
		externTag.setCode("E1");
		externTag.setName("外部标签");
		externTag.setTouchPointType("4");
		externTagService.insert(externTag);

		Crowd crowd = new Crowd();
		// The expected strings show the tag-type mapping: "1" selects Tag, "2" selects SystemTag
		// and "3" selects ExternTag. Each saved crowd copies that tag's code, name and touch point
		// type and ends with status 2.
		assertEquals("T1 标签 2 2", withTag(crowd, "1", tag.getId()));
		assertTrue(crowd.getCode().startsWith("TC"));
		assertEquals("S1 系统标签 3 2", withTag(new Crowd(), "2", systemTag.getId()));
		assertEquals("E1 外部标签 4 2", withTag(new Crowd(), "3", externTag.getId()));
		// 修改只换标签编码和名称
		assertEquals("E1 外部标签 2 2", withTag(crowd, "3", externTag.getId()));
	}

	@Test
	public void saveByObjectsAndQuery() throws Exception {
		Tag tag = new Tag();
		tag.setName("人群甲");
		tag.setTenantId("tenantB");
		// Each saveCrowdBy method returns the new crowd. The code prefix follows the source: TC
		// for a Tag, LC for a lookalike crowd, and type SC for the system tag crowd, as the query
		// below shows.
		Crowd fromTag = service.saveCrowdByTag(tag);
		LookalikeCrowd lookalike = new LookalikeCrowd();
		lookalike.setName("人群乙");
		lookalike.setTenantId("tenantB");
		Crowd fromLookalike = service.saveCrowdByLookalikeCrowd(lookalike);
		SystemTag systemTag = new SystemTag();
		systemTag.setName("人群丙");
		systemTag.setTenantId("tenantB");
		service.saveCrowdBySystemTag(systemTag);
		assertTrue(fromTag.getCode().startsWith("TC") && fromLookalike.getCode().startsWith("LC"));

		Crowd probe = new Crowd();
		probe.setTenantId("tenantB");
		probe.setObjectCode("system_tag");
		// Setting objectCode to "system_tag" selects only the crowd made from the SystemTag.
		// Freshly saved crowds read back with status 1 and calcStatus 0.
		assertEquals("人群丙 SC 1 0", describe(service.queryByCrowd(probe).get(0)));
		assertEquals("人群乙 LC 1 0", describe(service.queryByLikeName("人群乙").get(0)));
		// Expects exactly the three tenantB crowds saved above under status 1 and none under
		// status 2, so any other tenantB crowd present would break these counts.
		assertEquals(3, service.queryAllCrowdWithTenantId(1, "tenantB").size());
		assertEquals(0, service.queryAllCrowdWithTenantId(2, "tenantB").size());
		// The statuses are a varargs list. The name matches under 1 or 2 but not under -1.
		assertEquals(1, service.queryWithNameAndTenantIdAndStatuss("人群甲", "tenantB", 1, 2).size());
		assertEquals(0, service.queryWithNameAndTenantIdAndStatuss("人群甲", "tenantB", -1).size());

		CrowdPage page = new CrowdPage();
		page.setTenantId("tenantB");
		page.setName("人群");
		page.getPager().setPageSize(2);
		// Page size 2 caps the returned list, while the search writes the full match count of 3
		// into the page's pager as a side effect.
		assertEquals(2, service.queryWithSearchByList(page).size());
		assertEquals(3, page.getPager().getRowCount().intValue());
	}

	/**
	 * Joins name, type, status and calcStatus so one assertEquals checks all four.
	 */
	private String describe(Crowd crowd) {
		return crowd.getName() + " " + crowd.getType() + " " + crowd.getStatus() + " " + crowd.getCalcStatus();
	}
}
