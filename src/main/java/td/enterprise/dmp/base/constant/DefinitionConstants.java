/*
 * Groups the lowercase keywords of the tag-definition language by role, with one nested holder for
 * each kind of word. Within a group the values differ, as the class note states, so a keyword
 * matches at most one constant of its group.
 */
package td.enterprise.dmp.base.constant;

/**
 * 标签定义语言常量：语言中使用的小写名称，同组内取值各不相同
 */
public class DefinitionConstants {

	/**
	 * 过滤器
	 */
	public static class FilterConstants {
		/**
		 * Plain lowercase strings; String.equals is case-sensitive, so "AND" does not equal
		 * FILTER_AND.
		 */
		public static final String FILTER_AND = "and";
		public static final String FILTER_OR = "or";
		public static final String FILTER_NOT = "not";
	}

	/**
	 * 布尔过滤器
	 */
	public static class BoolFilterConstants {
		public static final String BOOLFILTER_MUST = "must";
		/**
		 * The value uses an underscore, must_not, although the constant name runs the words
		 * together.
		 */
		public static final String BOOLFILTER_MUSTNOT = "must_not";
	}

	/**
	 * 限定器
	 */
	public static class QualifierConstants {
		/**
		 * term and range are the only qualifier kinds defined here.
		 */
		public static final String QUALIFIER_TERM = "term";
		public static final String QUALIFIER_RANGE = "range";
	}

	/**
	 * 值操作符
	 */
	public static class OperatorConstants {
		/**
		 * Short operator forms: eq and ne test equality, gt and lt are strict bounds, gte and lte
		 * are inclusive bounds, and like is a pattern match.
		 */
		public static final String OPERATOR_EQ = "eq";
		public static final String OPERATOR_NE = "ne";
		public static final String OPERATOR_GT = "gt";
		public static final String OPERATOR_GTE = "gte";
		public static final String OPERATOR_LT = "lt";
		public static final String OPERATOR_LTE = "lte";
		public static final String OPERATOR_LIKE = "like";
	}

	/**
	 * 聚合函数
	 */
	public static class AggregationConstants {
		/**
		 * Function names only; this class holds no logic for how each aggregate is computed.
		 */
		public static final String AGGREGATION_COUNT = "count";
		public static final String AGGREGATION_SUM = "sum";
		public static final String AGGREGATION_MIN = "min";
		public static final String AGGREGATION_MAX = "max";
		public static final String AGGREGATION_AVG = "avg";
	}

	/**
	 * 索引对象类型
	 */
	public static class ObjectTypeConstants {
		/**标签*/
		public static final String OBJECT_TYPE_TAG = "tag";
		/**属性*/
		public static final String OBJECT_TYPE_ATTRIBUTE = "attribute";
		/**行为*/
		public static final String OBJECT_TYPE_BEHAVIOR = "behavior";
		/**一方属性*/
		public static final String OBJECT_TYPE_FIRSTPART_ATTRIBUTE = "firstpart_attribute";
	}
}
