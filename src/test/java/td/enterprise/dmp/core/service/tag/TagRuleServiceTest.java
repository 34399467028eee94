/*
 * Integration tests for tag rules and the links from tag codes to rule codes, under tenant
 * "tenantE" unless another tenant is named. Rules are saved through the save helper with fixed
 * arguments and a given script, and links are made through the link helper, which inserts a
 * TagRuleRel. The tests check that a script is stored once per tenant, that empty-script rules are
 * always new, lookups by code, expression, prefix and time, tenant-wide deletion, and link queries
 * and deletes that honour the tenant.
 */
package td.enterprise.dmp.core.service.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.DigestUtils;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.core.entity.tag.TagRule;
import td.enterprise.dmp.core.entity.tag.TagRuleRel;

public class TagRuleServiceTest extends BaseTest {

	private static final String TENANT = "tenantE";

	@Autowired
	private TagRuleService service;
	@Autowired
	private TagRuleRelService tagRuleRelService;

	private TagRule save(String script) throws Exception {
		// Arguments after the script are 7, the code prefix "TR", the rule name, user id, user
		// name and tenant; the saved rule's code starts with that prefix.
		return service.saveTagRule(script, 7, "TR", "规则", "userE", "用户E", TENANT);
	}

	private void link(String pCode, String cCode) {
		TagRuleRel rel = new TagRuleRel();
		// pCode is the tag-side code and cCode the rule code; getTagRuleByTagCode goes from pCode
		// to the linked rules.
		rel.setpCode(pCode);
		rel.setcCode(cCode);
		rel.setTenantId(TENANT);
		tagRuleRelService.insert(rel);
	}

	@Test
	public void saveTagRule() throws Exception {
		String script = "bitmap('dmp', 'tenantE', 'mac', 'E001')";
		// True while no rule holds this script and false once it is saved.
		assertTrue(service.checkTagRuleScript(script));
		TagRule rule = save(script);
		assertTrue(rule.getCode().startsWith("TR"));
		assertFalse(service.checkTagRuleScript(script));
		// 同一脚本只保存一次
		assertEquals(rule.getId(), save(script).getId());
		// The MD5 hex of the script bytes, computed the same way here with DigestUtils, locates
		// the saved rule.
		assertEquals(rule.getId(), service.getTagRuleByScriptMd5(DigestUtils.md5DigestAsHex(script.getBytes()), TENANT).getId());
		// 另一租户的同一脚本另存一条规则，归该租户
		TagRule other = service.saveTagRule(script, 7, "TR", "规则F", "userF", "用户F", "tenantF");
		assertNotEquals(rule.getId(), other.getId());
		assertEquals("tenantF", other.getTenantId());
		// 空脚本的规则每次都新建
		TagRule un = service.saveTagRuleForUn(7, "TE", "空规则", "userE", "用户E", TENANT);
		assertNotEquals(un.getId(), service.saveTagRuleForUn(7, "TE", "空规则", "userE", "用户E", TENANT).getId());
		// The empty-script variant stores "" as the script and does not deduplicate, so two calls
		// give two ids.
		assertEquals("", un.getScript());
	}

	@Test
	public void findersAndTenantDelete() throws Exception {
		TagRule rule = save("sql('select E1')");
		assertEquals(rule.getId(), service.findTagRuleByCode(rule.getCode()).getId());
		assertEquals(rule.getId(), service.findTagRuleByCodeTenantId(rule.getCode(), TENANT).getId());
		assertNull(service.findTagRuleByCodeTenantId(rule.getCode(), "otherTenant"));
		assertEquals(rule.getId(), service.getTETagRuleByIM(rule.getId(), 7).getId());
		// The search by the SQL text inside sql('...') finds the rule that holds it.
		assertEquals(rule.getId(), service.queryByExpression("select E1").get(0).getId());
		TagRule max = service.saveTagRule("sql('select E3')", 7, "TRE", "规则", "userE", "用户E", TENANT);
		// The rule saved with prefix "TRE" is the one returned for that prefix.
		assertEquals(max.getId(), service.findMaxCodeByCodePrefix(Collections.singletonMap("codePrefix", "TRE")).getId());
		assertTrue(service.findTagRuleByCalculatedTime("TR", new Date()).size() >= 1);
		// Two rules exist for the tenant here: the "TR" one and the "TRE" one.
		assertEquals(2, service.checkIsCreatTagRule(Collections.singletonMap("tenantId", TENANT)).size());
		// 两条空脚本的规则去重后算一条
		service.saveTagRuleForUn(7, "TE", "空规则", "userE", "用户E", TENANT);
		service.saveTagRuleForUn(7, "TE", "空规则", "userE", "用户E", TENANT);
		TagRule filter = new TagRule();
		filter.setTenantId(TENANT);
		// Four rules in all: two with scripts and two with empty scripts; the distinct query folds
		// the empty pair into one, giving 3.
		assertEquals(3, service.getDistinctTagRule(filter).size());
		assertEquals(4, service.findTagRuleByTenantid(TENANT).size());
		service.deleteByTenantid(TENANT);
		assertEquals(0, service.findTagRuleByTenantid(TENANT).size());
	}

	@Test
	public void tagRuleRel() throws Exception {
		TagRule first = save("sql('select E1')"), second = save("sql('select E2')");
		link("TCE1", first.getCode());
		link("TCE1", second.getCode());
		link("TCE2", first.getCode());
		assertEquals(2, tagRuleRelService.queryBypCode("TCE1").size());
		assertEquals(2, tagRuleRelService.queryBycCode(first.getCode()).size());
		// Index 1 is second, which was saved and linked to "TCE1" after first.
		assertEquals(second.getId(), service.getTagRuleByTagCode("TCE1").get(1).getId());
		assertEquals(2, service.getTagRuleByTagCodeTenantid("TCE1", TENANT).size());
		assertEquals(0, service.getTagRuleByTagCodeTenantid("TCE1", "otherTenant").size());
		// The delete returns how many links it removed and touches only the given tenant, so the
		// other tenant removes 0, this one 2, and the "TCE2" link to first remains.
		assertEquals(0, tagRuleRelService.deleteBypCode("TCE1", "otherTenant"));
		assertEquals(2, tagRuleRelService.deleteBypCode("TCE1", TENANT));
		assertEquals(1, tagRuleRelService.queryBycCode(first.getCode()).size());
	}
}
