/*
 * Holds a boolean filter and a sub-query; the sub-query wraps another Query, so queries can nest.
 */
package td.enterprise.dmp.lang;

/**
 * 查询器：布尔过滤器和子查询器
 */
public class Query {
	private BoolFilter bool;
	private SubQuery sub;

	public BoolFilter getBool() {
		return bool;
	}

	public void setBool(BoolFilter bool) {
		this.bool = bool;
	}

	public SubQuery getSub() {
		return sub;
	}

	public void setSub(SubQuery sub) {
		this.sub = sub;
	}
}
