/*
 * Root of a tag definition: a filter tree whose leaves name conditions by code, and a map from
 * those codes to conditions. validate() walks the tree recursively, then checks every map entry;
 * toMap() turns the whole object graph into nested maps through Jackson.
 */
package td.enterprise.dmp.lang;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 标签定义：过滤器树和按编码存放的条件
 */
public class Definition {
	private Filter filter;
	private Map<String, Condition> condition;

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public Map<String, Condition> getCondition() {
		return condition;
	}

	public void setCondition(Map<String, Condition> condition) {
		this.condition = condition;
	}

	/**
	 * 验证定义是否合法：有过滤器，每个过滤器节点只设and、or、not、condition之一，
	 * 过滤器引用的条件都存在，条件集合中的每个条件（含查找时新建的空条件）都有索引和查询器。
	 * @return 是否合法。
	 */
	public boolean validate() {
		if (filter == null || !validate(filter)) {
			return false;
		}
		if (condition != null) {
			for (Condition c : condition.values()) {
				if (c == null || c.getIndice() == null || c.getQuery() == null) {
					return false;
				}
			}
		}
		return true;
	}

	private boolean validate(Filter f) {
		if (f == null) {
			return false;
		}
		// Counts the branches that are set; for example, and plus not gives 2 and an empty node
		// gives 0, and both are rejected.
		int set = (f.getAnd() != null ? 1 : 0) + (f.getOr() != null ? 1 : 0)
				+ (f.getNot() != null ? 1 : 0) + (f.getCondition() != null ? 1 : 0);
		if (set != 1) {
			return false;
		}
		if (f.getCondition() != null) {
			// Passes only when the map holds a non-null entry under this code; a missing map or
			// key fails the whole tree.
			return condition != null && condition.get(f.getCondition()) != null;
		}
		if (f.getNot() != null) {
			return validate(f.getNot());
		}
		// Exactly one branch is set here and it is neither condition nor not, so children is the
		// non-null and or or list; an empty list passes.
		List<Filter> children = f.getAnd() != null ? f.getAnd() : f.getOr();
		for (Filter child : children) {
			if (!validate(child)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 转成map：只含已设的字段，键为语言的小写名称（即各字段名）。
	 * @return 嵌套map。
	 */
	public Map toMap() {
		ObjectMapper objectMapper = new ObjectMapper();
		// Drops null properties, so unset branches leave no keys; a new ObjectMapper is built on
		// each call.
		objectMapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
		return objectMapper.convertValue(this, Map.class);
	}
}
