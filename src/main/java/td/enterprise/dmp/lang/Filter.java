/*
 * Node of a boolean filter tree: and and or hold child lists, not holds one child, and condition
 * holds a code looked up in Definition's condition map. Definition.validate accepts a node only
 * when exactly one of the four is set.
 */
package td.enterprise.dmp.lang;

import java.util.List;

/**
 * 过滤器：and、or、not、condition（条件编码）只设其一
 */
public class Filter {
	private List<Filter> and;
	private List<Filter> or;
	private Filter not;
	private String condition;

	public List<Filter> getAnd() {
		return and;
	}

	public void setAnd(List<Filter> and) {
		this.and = and;
	}

	public List<Filter> getOr() {
		return or;
	}

	public void setOr(List<Filter> or) {
		this.or = or;
	}

	public Filter getNot() {
		return not;
	}

	public void setNot(Filter not) {
		this.not = not;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}
}
