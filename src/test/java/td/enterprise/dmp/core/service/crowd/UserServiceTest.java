/*
 * Checks the JSON search scripts that UserService builds. One is a profile search built from a
 * DefinitionBuilder definition plus paging. The other is a behaviour search built from a
 * UserLogPage, whose table name selects the document type. Expected JSON is written with single
 * quotes and compared as trees by assertJson.
 */
package td.enterprise.dmp.core.service.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.page.crowd.UserLogPage;
import td.enterprise.dmp.core.page.crowd.UserProfilePage;
import td.enterprise.dmp.module.tag.builder.DefinitionBuilder;

public class UserServiceTest extends BaseTest {

	@Autowired
	private UserService userService;

	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	public void buildUserProfileScript() throws Exception {
		DefinitionBuilder builder = new DefinitionBuilder();
		// c1 requires age in [18, 30), rendered as a must range.
		builder.setQuery("c1", builder.buildMustQuery(builder.buildRangeQualifier("age",
				builder.buildRangeOperatorValue("gte", 18, "lt", 30))));
		// c2 excludes cities bj and sh. The next line appends a like qualifier to the same
		// must_not list, which renders as wildcard *li*.
		builder.setQuery("c2", builder.buildMustNotQuery(builder.buildTermQualifier("city",
				builder.buildEqOperatorValue("bj", "sh"))));
		builder.getQuery("c2").getBool().getMust_not().add(builder.buildTermQualifier("name", builder.buildLikeOperatorValue("li")));
		// The filter is c1 OR NOT(AND(c2)). Or becomes bool should with minimum_should_match 1,
		// not becomes must_not, and and becomes must, as the expected JSON shows.
		builder.setFilter(builder.buildOrFilter(new Object[] {"c1", builder.buildNotFilter(builder.buildAndFilter(new Object[] {"c2"}))}));
		UserProfilePage page = new UserProfilePage();
		// Page 3 with size 20 gives from = (3 - 1) * 20 = 40.
		page.getPager().setCurrentPage(3);
		page.getPager().setPageSize(20);

		String script = userService.buildUserProfileScript(builder.toDefinition(), "arith1", page);

		assertJson("{'name':'arith1','from':40,'size':20,'query':{'bool':{'minimum_should_match':1,'should':["
				+ "{'bool':{'must':[{'range':{'age':{'gte':18,'lt':30}}}],'must_not':[]}},"
				+ "{'bool':{'must_not':[{'bool':{'must':[{'bool':{'must':[],'must_not':["
				+ "{'terms':{'city':['bj','sh']}},{'wildcard':{'name':'*li*'}}]}}]}}]}}]}}}", script);
	}

	@Test
	public void buildUserBehaviorScript() throws Exception {
		// No pager values are set, so the script falls back to from 0 and size 10.
		UserLogPage page = new UserLogPage();
		page.setTableName("dmp_launch_log");
		page.setAccountId("u1");
		page.setStartTime(1000L);
		page.setEndTime(2000L);

		// The table dmp_launch_log yields type "launch". The account id becomes a term on
		// account_id, start and end become an inclusive timestamp range, and results sort by
		// timestamp descending.
		assertJson("{'name':'arith1','from':0,'size':10,'index':'dmp_launch_log','type':'launch','query':{'bool':{'must':["
				+ "{'term':{'account_id':'u1'}},{'range':{'timestamp':{'gte':1000,'lte':2000}}}]}},"
				+ "'sort':[{'timestamp':{'order':'desc'}}]}", userService.buildUserBehaviorScript("arith1", page));

		// 行为类型：配置的自定义事件表、表名中的行为、无对应行为
		page.setTableName("td_custom_event");
		assertEquals("customevent", mapper.readValue(userService.buildUserBehaviorScript("a", page), Map.class).get("type"));
		page.setTableName("dmp_return_log");
		assertEquals("return", mapper.readValue(userService.buildUserBehaviorScript("a", page), Map.class).get("type"));
		page.setTableName("dmp_order_log");
		// No behaviour type is known for dmp_order_log, so the exact message, which names the
		// table, must be raised.
		try {
			userService.buildUserBehaviorScript("a", page);
			fail();
		} catch (BusinessException e) {
			assertEquals("表dmp_order_log没有对应的行为类型。", e.getMessage());
		}
	}

	/** 比较JSON（键的顺序不计），expected用单引号书写 */
	private void assertJson(String expected, String actual) throws Exception {
		// Every single quote is replaced, so an expected value cannot contain an apostrophe.
		assertEquals(mapper.readTree(expected.replace('\'', '"')), mapper.readTree(actual));
	}
}
