/*
 * Turns a tag Definition, which is a tree of boolean filters over named conditions, into scripts
 * that build the tag. A condition becomes a direct bitmap reference when its indice's object type
 * maps to the tag node type. Otherwise it becomes a Spark SQL select or group-by statement built
 * from its query's must and must_not qualifiers. buildFilterScript walks the filter tree, wraps
 * SQL results as bitmaps, and joins them with and, or and not. buildTagRuleWithoutPersistence
 * packs each condition script and the whole-filter script into TagRule objects, while the getters
 * only read parts of a named condition.
 */
package td.enterprise.dmp.module.tag.parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.DigestUtils;

import td.enterprise.dmp.base.constant.DefinitionConstants.AggregationConstants;
import td.enterprise.dmp.base.constant.DefinitionConstants.ObjectTypeConstants;
import td.enterprise.dmp.base.constant.DefinitionConstants.OperatorConstants;
import td.enterprise.dmp.common.TagConstants.TagExpressionNodeTypeConstants;
import td.enterprise.dmp.common.TagConstants.TagRuleTypeConstants;
import td.enterprise.dmp.common.config.Configuration;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.entity.tag.TagRule;
import td.enterprise.dmp.lang.Aggregation;
import td.enterprise.dmp.lang.AggregationField;
import td.enterprise.dmp.lang.BoolFilter;
import td.enterprise.dmp.lang.Condition;
import td.enterprise.dmp.lang.Definition;
import td.enterprise.dmp.lang.Filter;
import td.enterprise.dmp.lang.Indice;
import td.enterprise.dmp.lang.OperatorValue;
import td.enterprise.dmp.lang.Qualifier;
import td.enterprise.dmp.lang.Query;
import td.enterprise.dmp.sql.MetaBitmapService;
import td.enterprise.dmp.sql.MetaSparkSqlService;

/**
 * 标签定义解析
 */
public class DefinitionParser {
	/**
	 * Parsed tag definition; every method reads its filter tree and condition map, and nothing
	 * here changes it.
	 */
	private Definition definition;
	/**
	 * Passed into bitmap references so they point at this tenant's tag bitmaps.
	 */
	private String tenantId;
	/**
	 * Key for the whole-filter rule; it is put after the conditions, so a condition with this same
	 * name would be overwritten.
	 */
	private final static String ALL_CONDITION = "all_condition";
	
	
	public DefinitionParser(Definition definition, String tenantId){
		this.definition = definition;
		this.tenantId = tenantId;
	}
	
	public boolean isValid() throws Exception{
		return definition.validate();
	}
	
	/**
	 * True only when every condition references an existing tag; an empty condition map also gives
	 * true.
	 */
	public boolean isRealTimeComputeTag() throws Exception{
		for (Condition condition : getConditions().values()) {
			if (!isRealTimeComputeCondition(condition)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * LinkedHashMap keeps the conditions in definition order, with the whole-filter rule last.
	 */
	public Map<String,TagRule> buildTagRuleWithoutPersistence() throws Exception{
		Map<String, TagRule> tagRuleMap = new LinkedHashMap<String, TagRule>();
		for (Map.Entry<String, Condition> entry : getConditions().entrySet()) {
			tagRuleMap.put(entry.getKey(), buildTagRule(entry.getKey(), buildConditionScript(entry.getValue())));
		}
		tagRuleMap.put(ALL_CONDITION, buildTagRule(ALL_CONDITION, buildTagScript()));
		return tagRuleMap;
	}

	/**
	 * Starts the recursive walk at the definition's root filter.
	 */
	public  String buildTagScript() throws Exception {
		return buildFilterScript(getFilter());
	}
	public  String buildTagWithRowkeyScript() throws Exception {
		return MetaBitmapService.buildRowkeyScript(buildTagScript());
	}
	
	/**
	 * transObjectType throws BusinessException for an unknown object type, so such a condition
	 * fails here rather than being treated as SQL.
	 */
	private boolean isRealTimeComputeCondition(Condition condition) throws Exception{
		// 只引用已有标签的条件可直接由位图计算
		return Integer.valueOf(TagExpressionNodeTypeConstants.TAG_EXPRESSION_NODE_TYPE_TAG).equals(transObjectType(condition.getIndice().getObjectType()));
	}

	public  String buildConditionScript(Condition condition) throws Exception{
		Indice indice = condition.getIndice();
		// A null or empty domain falls back to the "bitmap.domain.default" setting.
		String domain = StringUtils.isEmpty(indice.getDomain()) ? Configuration.getInstance().getConfig("bitmap.domain.default") : indice.getDomain();
		if (isRealTimeComputeCondition(condition)) {
			return MetaBitmapService.buildTagBitmap(domain, tenantId, indice.getObjectIdType(), indice.getObjectCode());
		}
		String idColumn = indice.getObjectIdType();
		// Table is qualified by domain, e.g. domain "d1" and object code "orders" give
		// "d1.orders".
		String table = domain + "." + indice.getObjectCode();
		Query query = condition.getQuery();
		// Without a sub query the outer query becomes the plain where clause, which is null when
		// it has no qualifiers.
		if (query.getSub() == null) {
			return MetaSparkSqlService.buildSelectSql(idColumn, table, buildExpression(query, null, null));
		}
		// 子查询：内部查询器为where，外部查询器对聚合编码的限定为having
		String aggCode = query.getSub().getAggs().keySet().iterator().next();
		Aggregation aggregation = query.getSub().getAggs().get(aggCode);
		String aggExpression = MetaSparkSqlService.aggregate(aggregationType(aggregation), aggregationField(aggregation).getField());
		// The inner query is optional; without it the grouped SQL gets no where clause.
		String where = query.getSub().getQuery() == null ? null : buildExpression(query.getSub().getQuery(), null, null);
		return MetaSparkSqlService.buildGroupSql(idColumn, table, where, buildExpression(query, aggCode, aggExpression));
	}
	
	public Filter getFilter(){
		return definition.getFilter();
	}
	
	public  Map<String, Condition> getConditions(){
		return definition.getCondition();
	}
	
	public Condition getCondition(String conditionName){
		return getConditions().get(conditionName);
	}
	
	public Indice getIndice(String indiceName){
		return getCondition(indiceName).getIndice();
	}
	
	public Query getQuery(String queryName){
		return getCondition(queryName).getQuery();
	}
	
	public List<Qualifier> getQualifiers(String queryName){
		return qualifiers(getQuery(queryName));
	}
	
	public List<Qualifier> getMustQualifiers(String queryName){
		BoolFilter bool = getQuery(queryName).getBool();
		return bool == null ? null : bool.getMust();
	}
	
	public List<Qualifier> getMustNotQualifiers(String queryName){
		BoolFilter bool = getQuery(queryName).getBool();
		return bool == null ? null : bool.getMust_not();
	}
	
	public Query getSubQuery(String queryName){
		return getQuery(queryName).getSub().getQuery();
	}
	
	public Map<String, Aggregation> getAggs(String queryName){
		return getQuery(queryName).getSub().getAggs();
	}
	
	/**
	 * Returns the first aggregation in iteration order, matching the one buildConditionScript
	 * uses.
	 */
	public Aggregation getAggregation(String queryName){
		return getAggs(queryName).values().iterator().next();
	}
	
	/**
	 * Must qualifiers come before must_not ones, so index 0 is the first must qualifier when any
	 * exist.
	 */
	public Qualifier getFirstQualifier(String queryName){
		return getQualifiers(queryName).get(0);
	}
	
	public String getAggregationType(String aggregationName){
		return aggregationType(getAggregation(aggregationName));
	}
	
	public String getAggregationAttributeCode(String aggregationName){
		return aggregationField(getAggregation(aggregationName)).getField();
	}
	
	/**
	 * Scans must and then must_not qualifiers, reading term in preference to range, and returns
	 * the first operator value keyed by the aggregation code. Returns null when no qualifier
	 * mentions it.
	 */
	public OperatorValue getAggregationOperatorValue(String aggregationName){
		String aggCode = getAggs(aggregationName).keySet().iterator().next();
		for (Qualifier qualifier : getQualifiers(aggregationName)) {
			Map<String, OperatorValue> attributeValueMap = qualifier.getTerm() != null ? qualifier.getTerm() : qualifier.getRange();
			if (attributeValueMap != null && attributeValueMap.containsKey(aggCode)) {
				return attributeValueMap.get(aggCode);
			}
		}
		return null;
	}
	/**
	 * Maps the definition's object type string to a tag expression node type integer; any other
	 * string throws BusinessException.
	 */
	private static Integer transObjectType(String objectType){
		if (ObjectTypeConstants.OBJECT_TYPE_TAG.equals(objectType)) {
			return Integer.valueOf(TagExpressionNodeTypeConstants.TAG_EXPRESSION_NODE_TYPE_TAG);
		} else if (ObjectTypeConstants.OBJECT_TYPE_ATTRIBUTE.equals(objectType)) {
			return Integer.valueOf(TagExpressionNodeTypeConstants.TAG_EXPRESSION_NODE_TYPE_ATTRIBUTE);
		} else if (ObjectTypeConstants.OBJECT_TYPE_BEHAVIOR.equals(objectType)) {
			return Integer.valueOf(TagExpressionNodeTypeConstants.TAG_EXPRESSION_NODE_TYPE_BEHAVIOR);
		} else if (ObjectTypeConstants.OBJECT_TYPE_FIRSTPART_ATTRIBUTE.equals(objectType)) {
			return Integer.valueOf(TagExpressionNodeTypeConstants.TAG_EXPRESSION_NODE_TYPE_FIRSTPART_ATTRIBUTE);
		}
		throw new BusinessException("对象类型" + objectType + "未定义。");
	}

	/**
	 * 过滤器的位图脚本：and为交集，or为并集，not为补集，条件的SQL结果转成位图。
	 */
	private String buildFilterScript(Filter filter) throws Exception {
		// Checks are made in a fixed order: condition leaf, then not, then and, then or. Only the
		// first field set on a node is used.
		if (filter.getCondition() != null) {
			Condition condition = getCondition(filter.getCondition());
			String script = buildConditionScript(condition);
			// Tag references are already bitmaps, while SQL results must first be converted with
			// buildSqlBitmap.
			return isRealTimeComputeCondition(condition) ? script : MetaBitmapService.buildSqlBitmap(script);
		}
		if (filter.getNot() != null) {
			return MetaBitmapService.not(buildFilterScript(filter.getNot()));
		}
		// Child scripts keep the order of the and or or list.
		List<String> scripts = new ArrayList<String>();
		for (Filter child : filter.getAnd() != null ? filter.getAnd() : filter.getOr()) {
			scripts.add(buildFilterScript(child));
		}
		return filter.getAnd() != null ? MetaBitmapService.and(scripts) : MetaBitmapService.or(scripts);
	}

	/**
	 * Builds an unsaved rule of the rule type. The MD5 hex digest is taken from the script's bytes
	 * in the platform default charset.
	 */
	private static TagRule buildTagRule(String name, String script) {
		TagRule tagRule = new TagRule();
		tagRule.setScript(script);
		tagRule.setScriptMd5(DigestUtils.md5DigestAsHex(script.getBytes()));
		tagRule.setType(TagRuleTypeConstants.TAG_RULE_TYPE_RULE);
		tagRule.setName(name);
		return tagRule;
	}

	/**
	 * 查询器的SQL条件：must以and连接，must_not取反后以and连接；属性编码为aggCode时换成聚合表达式。
	 * @return 条件，无限定器时为null。
	 */
	private static String buildExpression(Query query, String aggCode, String aggExpression) {
		// Must expressions are added before negated must_not ones, and all of them are joined by a
		// single and.
		List<String> expressions = new ArrayList<String>();
		BoolFilter bool = query.getBool();
		if (bool != null && bool.getMust() != null) {
			for (Qualifier qualifier : bool.getMust()) {
				expressions.add(buildExpression(qualifier, aggCode, aggExpression));
			}
		}
		if (bool != null && bool.getMust_not() != null) {
			for (Qualifier qualifier : bool.getMust_not()) {
				expressions.add(MetaSparkSqlService.not(buildExpression(qualifier, aggCode, aggExpression)));
			}
		}
		return expressions.isEmpty() ? null : MetaSparkSqlService.and(expressions);
	}

	private static String buildExpression(Qualifier qualifier, String aggCode, String aggExpression) {
		List<String> expressions = new ArrayList<String>();
		// A qualifier's term map is used when set, and otherwise its range map.
		Map<String, OperatorValue> attributeValueMap = qualifier.getTerm() != null ? qualifier.getTerm() : qualifier.getRange();
		for (Map.Entry<String, OperatorValue> entry : attributeValueMap.entrySet()) {
			// Only the attribute equal to aggCode is swapped for the aggregate expression; with a
			// null aggCode every key stays a plain column.
			String column = entry.getKey().equals(aggCode) ? aggExpression : entry.getKey();
			OperatorValue value = entry.getValue();
			// Each non-null operator field yields one comparison, in the fixed order eq, ne, gt,
			// gte, lt, lte, like. For example, range {age: {gte: 18, lt: 30}} gives two
			// comparisons.
			Object[][] opValues = { { OperatorConstants.OPERATOR_EQ, value.getEq() }, { OperatorConstants.OPERATOR_NE, value.getNe() },
					{ OperatorConstants.OPERATOR_GT, value.getGt() }, { OperatorConstants.OPERATOR_GTE, value.getGte() },
					{ OperatorConstants.OPERATOR_LT, value.getLt() }, { OperatorConstants.OPERATOR_LTE, value.getLte() },
					{ OperatorConstants.OPERATOR_LIKE, value.getLike() } };
			for (Object[] opValue : opValues) {
				if (opValue[1] != null) {
					expressions.add(MetaSparkSqlService.compare(column, (String) opValue[0], opValue[1]));
				}
			}
		}
		// Comparisons across all attributes of this qualifier are joined by and.
		return MetaSparkSqlService.and(expressions);
	}

	/**
	 * Flattens must and must_not into one list and loses which qualifiers are negated.
	 */
	private static List<Qualifier> qualifiers(Query query) {
		List<Qualifier> qualifiers = new ArrayList<Qualifier>();
		if (query.getBool() != null && query.getBool().getMust() != null) {
			qualifiers.addAll(query.getBool().getMust());
		}
		if (query.getBool() != null && query.getBool().getMust_not() != null) {
			qualifiers.addAll(query.getBool().getMust_not());
		}
		return qualifiers;
	}

	/**
	 * Precedence is count, sum, min, then max; avg is returned when none of these is set, even if
	 * avg is also null.
	 */
	private static String aggregationType(Aggregation aggregation) {
		if (aggregation.getCount() != null) {
			return AggregationConstants.AGGREGATION_COUNT;
		} else if (aggregation.getSum() != null) {
			return AggregationConstants.AGGREGATION_SUM;
		} else if (aggregation.getMin() != null) {
			return AggregationConstants.AGGREGATION_MIN;
		} else if (aggregation.getMax() != null) {
			return AggregationConstants.AGGREGATION_MAX;
		}
		return AggregationConstants.AGGREGATION_AVG;
	}

	private static AggregationField aggregationField(Aggregation aggregation) {
		// Same order as aggregationType, so the returned field belongs to the reported type.
		// Returns null when no field is set.
		AggregationField[] fields = { aggregation.getCount(), aggregation.getSum(), aggregation.getMin(), aggregation.getMax(), aggregation.getAvg() };
		for (AggregationField field : fields) {
			if (field != null) {
				return field;
			}
		}
		return null;
	}

}
