/*
 * Wraps an inner Query, which allows recursion, and a map from aggregation names to Aggregation
 * objects.
 */
package td.enterprise.dmp.lang;

import java.util.Map;

/**
 * 子查询器：内部查询器和一个聚合函数
 */
public class SubQuery {
	private Query query;
	private Map<String, Aggregation> aggs;

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public Map<String, Aggregation> getAggs() {
		return aggs;
	}

	public void setAggs(Map<String, Aggregation> aggs) {
		this.aggs = aggs;
	}
}
