/*
 * Unit tests for DefinitionParser over the definition from DefinitionBuilderTest.buildDefinition
 * with tenant "t1". They check the accessors for filter, indices, qualifiers, sub-queries and
 * aggregations, and which definitions count as real-time. They also check the script built for
 * each condition and for the whole filter, the unsaved rules keyed by condition code plus
 * "all_condition", and escaping and rejection during script building.
 */
package td.enterprise.dmp.module.tag.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.util.DigestUtils;

import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.entity.tag.TagRule;
import td.enterprise.dmp.module.tag.builder.DefinitionBuilder;
import td.enterprise.dmp.module.tag.builder.DefinitionBuilderTest;

/**
 * 定义解析：取值、实时判断和脚本（默认域取 dmp.properties 的 bitmap.domain.default=dmp）
 */
public class DefinitionParserTest {

	/**
	 * JUnit creates a new instance for each test method, so the edits made in
	 * buildsScriptsAndRules reach no other test.
	 */
	private DefinitionParser parser = new DefinitionParser(DefinitionBuilderTest.buildDefinition().toDefinition(), "t1");

	@Test
	public void readsPartsAndRealTime() throws Exception {
		assertTrue(parser.isValid());
		assertEquals(2, parser.getFilter().getAnd().size());
		assertEquals("user_attr", parser.getIndice("c1").getObjectCode());
		assertEquals(1, parser.getMustQualifiers("c1").size());
		// An eq with two values is kept as an array, hence the cast to Object[].
		assertEquals(Arrays.asList("bj", "sh"), Arrays.asList((Object[]) parser.getMustNotQualifiers("c1").get(0).getTerm().get("city").getEq()));
		// c1 has one must and one must_not qualifier, 2 in all.
		assertEquals(2, parser.getQualifiers("c1").size());
		assertEquals(30, parser.getFirstQualifier("c1").getRange().get("age").getLt());
		assertEquals("%app%", parser.getSubQuery("c2").getBool().getMust().get(0).getTerm().get("channel").getLike());
		assertEquals("[cnt]", parser.getAggs("c2").keySet().toString());
		assertEquals("order_id", parser.getAggregation("c2").getCount().getField());
		// The aggregation type and field come from the "cnt" entry of c2's sub-query, and the
		// compared value 3 comes from c2's main range.
		assertEquals("count", parser.getAggregationType("c2"));
		assertEquals("order_id", parser.getAggregationAttributeCode("c2"));
		assertEquals(3, parser.getAggregationOperatorValue("c2").getGte());

		// The sample mixes attribute and behavior conditions and is not real-time; a definition
		// whose one condition is a tag reference is.
		assertFalse(parser.isRealTimeComputeTag());
		DefinitionBuilder tagOnly = new DefinitionBuilder();
		tagOnly.setIndice("c3", tagOnly.buildIndice("mac", "tag", "T001"));
		tagOnly.getQuery("c3");
		tagOnly.setFilter(tagOnly.buildOrFilter(new Object[] { "c3" }));
		assertTrue(new DefinitionParser(tagOnly.toDefinition(), "t1").isRealTimeComputeTag());
	}

	@Test
	public void buildsScriptsAndRules() throws Exception {
		// Range operators on age become separate parts joined by and, and must_not becomes not
		// (city in (...)).
		String c1 = "select distinct mac from dmp.user_attr where ((age >= 18) and (age < 30)) and (not (city in ('bj', 'sh')))";
		// A behavior condition becomes a grouped query with the count compared in having.
		String c2 = "select mac from dmp2.order_behavior where channel like '%app%' group by mac having count(order_id) >= 3";
		// A tag condition becomes a bitmap call with the default domain "dmp", tenant "t1", id
		// type and tag code.
		String c3 = "bitmap('dmp', 't1', 'mac', 'T001')";
		assertEquals(c1, parser.buildConditionScript(parser.getCondition("c1")));
		assertEquals(c2, parser.buildConditionScript(parser.getCondition("c2")));
		assertEquals(c3, parser.buildConditionScript(parser.getCondition("c3")));

		// Inside sql('...') each single quote of the condition SQL is escaped with a backslash,
		// while bitmap calls are inlined unescaped.
		String tag = "and(sql('select distinct mac from dmp.user_attr where ((age >= 18) and (age < 30)) and (not (city in (\\'bj\\', \\'sh\\')))'), "
				+ "or(sql('select mac from dmp2.order_behavior where channel like \\'%app%\\' group by mac having count(order_id) >= 3'), not(" + c3 + ")))";
		assertEquals(tag, parser.buildTagScript());
		// The row-key script wraps the tag script in trans(..., 'mapping').
		assertEquals("trans(" + tag + ", 'mapping')", parser.buildTagWithRowkeyScript());

		Map<String, TagRule> rules = parser.buildTagRuleWithoutPersistence();
		Map<String, String> scripts = new HashMap<String, String>();
		scripts.put("c1", c1);
		scripts.put("c2", c2);
		scripts.put("c3", c3);
		scripts.put("all_condition", tag);
		// One rule per condition plus "all_condition" for the whole filter, each with type "TR",
		// its key as name, and the MD5 hex of its script.
		assertEquals(scripts.keySet(), rules.keySet());
		for (Map.Entry<String, String> entry : scripts.entrySet()) {
			TagRule rule = rules.get(entry.getKey());
			assertEquals(entry.getValue(), rule.getScript());
			assertEquals(DigestUtils.md5DigestAsHex(entry.getValue().getBytes()), rule.getScriptMd5());
			assertEquals("TR", rule.getType());
			assertEquals(entry.getKey(), rule.getName());
		}

		// 值中的单引号和反斜杠经转义；未定义的对象类型被拒绝
		parser.getFirstQualifier("c1").getRange().get("age").setLt("3'0\\");
		// The value 3'0\ appears in the SQL as '3\'0\\', with quote and backslash both escaped.
		assertTrue(parser.buildConditionScript(parser.getCondition("c1")).contains("(age < '3\\'0\\\\')"));
		// An object type other than the known ones, here "device", makes script building throw
		// BusinessException.
		parser.getIndice("c1").setObjectType("device");
		try {
			parser.buildConditionScript(parser.getCondition("c1"));
			fail();
		} catch (BusinessException e) {
			assertEquals("对象类型device未定义。", e.getMessage());
		}
	}
}
