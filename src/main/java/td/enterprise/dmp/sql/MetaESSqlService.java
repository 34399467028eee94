/*
 * Turns a segment Definition into an Elasticsearch query held as nested maps, keeping no state
 * between calls. buildQuery starts at the root filter, buildFilter recurses through its and, or
 * and not nodes, and each leaf names a condition whose bool qualifiers buildBool splits into must
 * and must_not lists. addQualifiers does the per-attribute work, while bool and clause wrap
 * results in single-key maps.
 */
package td.enterprise.dmp.sql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import td.enterprise.dmp.lang.BoolFilter;
import td.enterprise.dmp.lang.Condition;
import td.enterprise.dmp.lang.Definition;
import td.enterprise.dmp.lang.Filter;
import td.enterprise.dmp.lang.OperatorValue;
import td.enterprise.dmp.lang.Qualifier;

/**
 * Elasticsearch 查询构建（只生成 query DSL 的 Map，由调用方转成 JSON，由其他机器上的 Elasticsearch 执行）。
 * 格式：filter 的 and -> {"bool":{"must":[..]}}，or -> {"bool":{"should":[..],"minimum_should_match":1}}，
 * not -> {"bool":{"must_not":[..]}}；条件 -> 其 query 的 {"bool":{"must":[..],"must_not":[..]}}，其中
 * term eq -> {"terms":{属性:[值..]}}，ne -> 反向的 terms，like -> {"wildcard":{属性:"*值*"}}，
 * range gt/gte/lt/lte -> {"range":{属性:{"gte":18,"lt":30}}}；must_not 限定器的各项放入相反的一侧。
 */
public class MetaESSqlService {

	/**
	 * 构建定义的ES查询。
	 * @param definition 定义。
	 * @return query DSL。
	 */
	public static Map<String, Object> buildQuery(Definition definition) {
		return buildFilter(definition.getFilter(), definition.getCondition());
	}

	private static Map<String, Object> buildFilter(Filter filter, Map<String, Condition> conditions) {
		// A leaf looks its condition up by name in the definition's map; a name missing from the
		// map makes get return null and the chained call throw NullPointerException.
		if (filter.getCondition() != null) {
			return buildBool(conditions.get(filter.getCondition()).getQuery().getBool());
		}
		if (filter.getNot() != null) {
			return bool("must_not", Collections.<Object>singletonList(buildFilter(filter.getNot(), conditions)));
		}
		boolean and = filter.getAnd() != null;
		List<Object> children = new ArrayList<Object>();
		for (Filter child : and ? filter.getAnd() : filter.getOr()) {
			children.add(buildFilter(child, conditions));
		}
		Map<String, Object> query = bool(and ? "must" : "should", children);
		// minimum_should_match 1 requires at least one child to match. The put goes into the inner
		// map because bool() returns an immutable singleton outer map around a mutable HashMap.
		if (!and) {
			((Map<String, Object>) query.get("bool")).put("minimum_should_match", 1);
		}
		return query;
	}

	private static Map<String, Object> buildBool(BoolFilter boolFilter) {
		List<Object> must = new ArrayList<Object>();
		List<Object> mustNot = new ArrayList<Object>();
		// must qualifiers send plain clauses to must and ne clauses to must_not; must_not
		// qualifiers pass the lists swapped, so an eq there lands in must_not and a ne there lands
		// in must.
		addQualifiers(boolFilter.getMust(), must, mustNot);
		addQualifiers(boolFilter.getMust_not(), mustNot, must);
		Map<String, Object> query = bool("must", must);
		((Map<String, Object>) query.get("bool")).put("must_not", mustNot);
		return query;
	}

	/**
	 * 限定器转ES子句：肯定的放入positive，否定的（ne）放入negative。
	 */
	private static void addQualifiers(List<Qualifier> qualifiers, List<Object> positive, List<Object> negative) {
		if (qualifiers == null) {
			return;
		}
		for (Qualifier qualifier : qualifiers) {
			if (qualifier.getTerm() != null) {
				for (Map.Entry<String, OperatorValue> entry : qualifier.getTerm().entrySet()) {
					OperatorValue value = entry.getValue();
					// Each operator set on one attribute adds its own clause; toList makes a
					// single value a one-element list, e.g. eq 'bj' on city gives
					// {terms:{city:['bj']}}.
					if (value.getEq() != null) {
						positive.add(clause("terms", entry.getKey(), MetaSparkSqlService.toList(value.getEq())));
					}
					if (value.getNe() != null) {
						negative.add(clause("terms", entry.getKey(), MetaSparkSqlService.toList(value.getNe())));
					}
					if (value.getLike() != null) {
						positive.add(clause("wildcard", entry.getKey(), "*" + value.getLike() + "*"));
					}
				}
			}
			if (qualifier.getRange() != null) {
				for (Map.Entry<String, OperatorValue> entry : qualifier.getRange().entrySet()) {
					OperatorValue value = entry.getValue();
					// All bounds of one attribute share one range clause and null bounds are left
					// out, e.g. gte 18 with lt 30 gives {range:{age:{gte:18,lt:30}}}.
					Map<String, Object> range = new HashMap<String, Object>();
					putIfNotNull(range, "gt", value.getGt());
					putIfNotNull(range, "gte", value.getGte());
					putIfNotNull(range, "lt", value.getLt());
					putIfNotNull(range, "lte", value.getLte());
					positive.add(clause("range", entry.getKey(), range));
				}
			}
		}
	}

	private static Map<String, Object> bool(String occur, List<Object> clauses) {
		Map<String, Object> bool = new HashMap<String, Object>();
		bool.put(occur, clauses);
		return Collections.<String, Object>singletonMap("bool", bool);
	}

	private static Map<String, Object> clause(String type, String attribute, Object value) {
		return Collections.<String, Object>singletonMap(type, Collections.singletonMap(attribute, value));
	}

	private static void putIfNotNull(Map<String, Object> map, String key, Object value) {
		if (value != null) {
			map.put(key, value);
		}
	}
}
