/*
 * Wraps the name of the field an aggregation applies to.
 */
package td.enterprise.dmp.lang;

/**
 * 聚合字段
 */
public class AggregationField {
	private String field;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}
}
