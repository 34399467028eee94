/*
 * Unit tests for DefinitionBuilder that run without a Spring context. buildDefinition assembles a
 * three-condition definition that DefinitionParserTest also parses. The tests serialize it to JSON
 * and read it back as a Map and as a Definition, check that validate rejects broken filters and
 * conditions, and check that an unknown operator code or filter member raises BusinessException.
 */
package td.enterprise.dmp.module.tag.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.lang.Definition;
import td.enterprise.dmp.lang.Filter;

/**
 * 定义构建器：json、验证和未定义编码
 */
public class DefinitionBuilderTest {

	/**
	 * c1 属性条件（age 范围、city 不在 bj/sh），c2 行为条件（channel like 的订单数 >= 3），
	 * c3 标签条件；过滤器 and(c1, or(c2, not(c3)))。
	 */
	public static DefinitionBuilder buildDefinition() {
		DefinitionBuilder b = new DefinitionBuilder();
		b.setIndice("c1", b.buildIndice("mac", "attribute", "user_attr"));
		// One range qualifier carries two operators, gte 18 and lt 30; the must_not list is added
		// to the bool that buildMustQuery created.
		b.setQuery("c1", b.buildMustQuery(b.buildRangeQualifier("age", b.buildRangeOperatorValue("gte", 18, "lt", 30))));
		b.getQuery("c1").getBool().setMust_not(Collections.singletonList(b.buildTermQualifier("city", b.buildEqOperatorValue("bj", "sh"))));
		// The extra first argument "dmp2" is the domain, which the parser writes as the schema in
		// dmp2.order_behavior.
		b.setIndice("c2", b.buildIndice("dmp2", "mac", "behavior", "order_behavior"));
		b.setQuery("c2", b.buildMustQuery(b.buildRangeQualifier("cnt", b.buildGteOperatorValue(3))));
		// The sub-query keeps rows whose channel is like "%app%" and counts order_id into "cnt",
		// which the main range then compares with >= 3.
		b.setSubQuery("c2", b.buildSubQuery(b.buildMustQuery(b.buildTermQualifier("channel", b.buildLikeOperatorValue("%app%"))),
				"cnt", b.buildCountAggregation("order_id")));
		b.setIndice("c3", b.buildIndice("mac", "tag", "T001"));
		// Called only to create an empty query for c3; a tag condition needs no qualifiers, but
		// validate rejects a condition whose query is null.
		b.getQuery("c3");
		Filter c3 = new Filter();
		c3.setCondition("c3");
		// Builds and(c1, or(c2, not(c3))), mixing code strings with nested Filter nodes.
		b.setFilter(b.buildAndFilter(new Object[] { "c1", b.buildOrFilter(new Object[] { "c2", b.buildNotFilter(c3) }) }));
		return b;
	}

	@Test
	public void buildsJsonThatReadsBack() throws Exception {
		DefinitionBuilder builder = buildDefinition();
		String json = builder.toString();
		Map map = new ObjectMapper().readValue(json, Map.class);
		// "and" holds c1 and the or node, so its size is 2.
		assertEquals(2, ((List) ((Map) map.get("filter")).get("and")).size());
		Map c1 = (Map) ((Map) map.get("condition")).get("c1");
		assertEquals("{objectIdType=mac, objectType=attribute, objectCode=user_attr}", c1.get("indice").toString());
		assertEquals("{bool={must=[{range={age={gte=18, lt=30}}}], must_not=[{term={city={eq=[bj, sh]}}}]}}", c1.get("query").toString());
		Map c2Sub = (Map) ((Map) ((Map) ((Map) map.get("condition")).get("c2")).get("query")).get("sub");
		assertEquals("{cnt={count={field=order_id}}}", c2Sub.get("aggs").toString());

		Definition read = new ObjectMapper().readValue(json, Definition.class);
		// Reading back as Definition and converting to a map must equal the raw parsed map,
		// showing nothing is lost in the round trip.
		assertEquals(map, read.toMap());
		assertTrue(read.validate());
	}

	@Test
	public void validatesFilterAndConditions() {
		assertTrue(buildDefinition().validate());
		// 过滤器引用不存在的条件
		DefinitionBuilder missing = buildDefinition();
		// "c9" is referenced by the filter but never defined.
		missing.setFilter(missing.buildOrFilter(new Object[] { "c1", "c9" }));
		assertFalse(missing.validate());
		// 新建构建器的过滤器为空节点；条件缺查询器；节点设了两项
		assertFalse(new DefinitionBuilder().validate());
		DefinitionBuilder noQuery = buildDefinition();
		noQuery.getCondition("c3").setQuery(null);
		assertFalse(noQuery.validate());
		// 查找未知编码新建的空条件也须合法
		DefinitionBuilder stray = buildDefinition();
		stray.getCondition("c_stray");
		assertFalse(stray.validate());
		DefinitionBuilder twoSet = buildDefinition();
		// The filter already has "and"; also setting a condition gives one node two members, which
		// is invalid.
		twoSet.getFilter().setCondition("c1");
		assertFalse(twoSet.validate());
	}

	@Test
	public void refusesUnknownCodes() {
		DefinitionBuilder builder = new DefinitionBuilder();
		try {
			// "between" is not a defined value operator, so building it throws with the operator
			// named in the message.
			builder.buildOperatorValue(Collections.<String, Object> singletonMap("between", 1));
			fail();
		} catch (BusinessException e) {
			assertEquals("值操作符between未定义。", e.getMessage());
		}
		try {
			// An Integer member is rejected because only Filter or String members are accepted.
			builder.buildAndFilter(new Object[] { 1 });
			fail();
		} catch (BusinessException e) {
			assertTrue(e.getMessage().contains("不是Filter和String"));
		}
	}
}
