/*
 * Groups a term operator map and a range operator map, each keyed by attribute code; both may be
 * set at once or left null, with no check here.
 */
package td.enterprise.dmp.lang;

import java.util.Map;

/**
 * 限定器：term、range 为属性编码到值操作符的映射
 */
public class Qualifier {
	private Map<String, OperatorValue> term;
	private Map<String, OperatorValue> range;

	public Map<String, OperatorValue> getTerm() {
		return term;
	}

	public void setTerm(Map<String, OperatorValue> term) {
		this.term = term;
	}

	public Map<String, OperatorValue> getRange() {
		return range;
	}

	public void setRange(Map<String, OperatorValue> range) {
		this.range = range;
	}
}
