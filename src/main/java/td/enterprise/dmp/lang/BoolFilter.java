/*
 * Boolean clause holding qualifiers that must all match and qualifiers that must not; the getter
 * getMust_not keeps the property name must_not.
 */
package td.enterprise.dmp.lang;

import java.util.List;

/**
 * 布尔过滤器：must、must_not 限定器集合
 */
public class BoolFilter {
	private List<Qualifier> must;
	private List<Qualifier> must_not;

	public List<Qualifier> getMust() {
		return must;
	}

	public void setMust(List<Qualifier> must) {
		this.must = must;
	}

	public List<Qualifier> getMust_not() {
		return must_not;
	}

	public void setMust_not(List<Qualifier> must_not) {
		this.must_not = must_not;
	}
}
