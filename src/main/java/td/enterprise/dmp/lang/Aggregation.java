/*
 * Holder for one aggregate over a field: count, sum, min, max or avg, each naming its field
 * through an AggregationField. Nothing here enforces that only one is set; if several are set, the
 * code that reads this object decides which one is used.
 */
package td.enterprise.dmp.lang;

/**
 * 聚合函数：count、sum、min、max、avg 只设其一
 */
public class Aggregation {
	private AggregationField count;
	private AggregationField sum;
	private AggregationField min;
	private AggregationField max;
	private AggregationField avg;

	public AggregationField getCount() {
		return count;
	}

	public void setCount(AggregationField count) {
		this.count = count;
	}

	public AggregationField getSum() {
		return sum;
	}

	public void setSum(AggregationField sum) {
		this.sum = sum;
	}

	public AggregationField getMin() {
		return min;
	}

	public void setMin(AggregationField min) {
		this.min = min;
	}

	public AggregationField getMax() {
		return max;
	}

	public void setMax(AggregationField max) {
		this.max = max;
	}

	public AggregationField getAvg() {
		return avg;
	}

	public void setAvg(AggregationField avg) {
		this.avg = avg;
	}
}
