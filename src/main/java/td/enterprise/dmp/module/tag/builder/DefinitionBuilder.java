package td.enterprise.dmp.module.tag.builder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

import td.enterprise.dmp.base.constant.DefinitionConstants;
import td.enterprise.dmp.common.exception.BusinessException;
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
import td.enterprise.dmp.lang.SubQuery;

/**
 * 定义构建器。
 *
 */
public class DefinitionBuilder {

	/**
	 * 构建定义
	 */
	private Definition definition;
	
	/**
	 * 实例化一个定义构建器。
	 */
	public DefinitionBuilder() {
		// The filter and condition map are created here, so getFilter and getConditions return
		// non-null values until a caller replaces the filter with setFilter.
		this.initDefinition();
	}
	
	/**
	 * 初始化定义
	 */
	private void initDefinition() {
		definition = new Definition();

		// Filter
		Filter filter = new Filter();

		// Conditions
		Map<String, Condition> conditionMap = new HashMap<String, Condition>();

		// set
		definition.setFilter(filter);
		// The condition map is mutable and keyed by condition code. getCondition, getIndice,
		// getQuery and getSubQuery all write into it.
		definition.setCondition(conditionMap);
	}
	
	/**
	 * 设置过滤器。
	 * @param filter 过滤器
	 */
	public void setFilter(Filter filter) {
		definition.setFilter(filter);
	}

	/**
	 * 获取过滤器。
	 * @return 过滤器。
	 */
	public Filter getFilter() {
		return definition.getFilter();
	}

	/**
	 * 获得条件集合。
	 * @return 条件集合。
	 */
	public Map<String, Condition> getConditions() {
		// Returns the live map held by the definition, not a copy. Changes made by callers become
		// part of the built definition.
		return definition.getCondition();
	}

	/**
	 * 获得条件。
	 * @param conditionCode 条件编码。
	 * @return 条件。
	 */
	public Condition getCondition(String conditionCode) {
		// This is get-or-create: an unknown code inserts an empty Condition and returns it.
		// Looking up a code therefore adds it to the definition, which affects validate and toMap.
		Condition condition = getConditions().get(conditionCode);
		if (condition == null) {
			setCondition(conditionCode, new Condition());
		}
		return getConditions().get(conditionCode);
	}

	/**
	 * 设置条件。
	 * @param conditionCode 编码。
	 * @param condition 条件。
	 */
	public void setCondition(String conditionCode, Condition condition) {
		getConditions().put(conditionCode, condition);
	}
	
	/**
	 * 设置索引。
	 * @param conditionCode 条件编码。
	 * @param indice 索引。
	 */
	public void setIndice(String conditionCode, Indice indice) {
		getCondition(conditionCode).setIndice(indice);
	}

	/**
	 * 获得索引。
	 * @return 索引。
	 */
	public Indice getIndice(String conditionCode) {
		// Same get-or-create rule one level down. Calling this for a new code creates both the
		// Condition and its Indice.
		Indice indice = getCondition(conditionCode).getIndice();
		if (indice == null) {
			setIndice(conditionCode, new Indice());
		}
		return getCondition(conditionCode).getIndice();
	}	


	/**
	 * 设置查询器。
	 * @param conditionCode 条件编码。
	 * @param query 查询器。
	 */
	public void setQuery(String conditionCode, Query query) {
		getCondition(conditionCode).setQuery(query);
	}

	/**
	 * 获得查询器。
	 * @return 查询器。
	 */
	public Query getQuery(String conditionCode) {
		// Creates the Condition and an empty Query as needed, so setSubQuery and getSubQuery
		// always have a Query to attach to.
		Query query = getCondition(conditionCode).getQuery();
		if (query == null) {
			setQuery(conditionCode, new Query());
		}
		return getCondition(conditionCode).getQuery();	
	}
	
	/**
	 * 设置子查询器。
	 * @param conditionCode 条件编码。
	 * @param subQuery 子查询器。
	 */
	public void setSubQuery(String conditionCode, SubQuery subQuery) {
		getQuery(conditionCode).setSub(subQuery);
	}
	
	/**
	 * 获得子查询器。
	 * @return 子查询器。
	 */
	public SubQuery getSubQuery(String conditionCode) {
		// Three levels are created on demand (Condition, Query, SubQuery). A single call on a
		// fresh code leaves all three in the map.
		SubQuery subQuery =  getQuery(conditionCode).getSub();
		if (subQuery == null) {
			setSubQuery(conditionCode, new SubQuery());
		}
		return getQuery(conditionCode).getSub();	
	}


	/**
	 * and过滤器构造器。
	 * @param filters 子Filter集合（Filter｜String[Condition]）。
	 * @return and Filter过滤器。
	 */
	public Filter buildAndFilter(Object[] filters) {
		 return this.buildFilter(DefinitionConstants.FilterConstants.FILTER_AND, filters);
	}

	/**
	 * or过滤器构造器。
	 * @param filters 子Filter集合（Filter｜String[Condition]）。
	 * @return or Filter过滤器。
	 */
	public Filter buildOrFilter(Object[] filters) {
		return this.buildFilter(DefinitionConstants.FilterConstants.FILTER_OR, filters);
	}
	
	/**
	 * not过滤器构造器。
	 * @param filter 子Filter。
	 * @return not Filter过滤器。
	 */
	public Filter buildNotFilter(Filter filter) {
		// The child is wrapped unchanged; passing null produces a not filter with no operand.
		Filter notFilter = new Filter();
		notFilter.setNot(filter);
		return notFilter;
	}

	/**
	 * 构建过滤器。
	 * @param filters 子Filter集合，
	 * 支持Filter对象或String（Condition编码）对象。
	 * @return 过滤器。
	 */
	private Filter buildFilter(String op, Object[] filters) {
		// Each element may be a ready-made Filter or a String condition code. A code is wrapped in
		// a Filter that only references the condition; nothing checks that the code exists in the
		// condition map. Any other element type aborts with a BusinessException.
		Filter[] filterArray = new Filter[filters.length];
		for (int i = 0; i < filterArray.length; i++) {
			Object object = filters[i];
			if (object instanceof Filter) {
				filterArray[i] = (Filter)object;
			} else if(object instanceof String) {
				Filter conditionFilter = new Filter();
				conditionFilter.setCondition((String)object);
				filterArray[i] = conditionFilter;
			} else {
				// A null element in the array has no class, so getClass fails here before the
				// message is built.
				throw new BusinessException("Object[" + object.getClass() + "]不是Filter和String，不能构建Filter。");
			}
		}
		return this.buildFilter(op, filterArray);
	}
	
	/**
	 * 构建过滤器。
	 * @param filters 子Filter集合。
	 * @return 过滤器。
	 */
	private Filter buildFilter(String op, Filter[] filters) {
		Filter filter = new Filter();

		if (DefinitionConstants.FilterConstants.FILTER_AND.equals(op)) {
			// Arrays.asList gives a fixed-size list backed by the array. Adding to or removing
			// from the and/or list later throws UnsupportedOperationException. Setting an element
			// also writes through to the array.
			filter.setAnd(Arrays.asList(filters));
		} else if (DefinitionConstants.FilterConstants.FILTER_OR.equals(op)) {
			filter.setOr(Arrays.asList(filters));
		} else if (DefinitionConstants.FilterConstants.FILTER_NOT.equals(op)) {
			// not takes exactly one child and is built by buildNotFilter instead. The array form
			// is rejected so a list of several children is never passed to not.
			throw new BusinessException("过滤器操作符not不支持过滤器数组。");
		} else {
			throw new BusinessException("过滤器操作符" + op + "未定义。");
		}

		return filter;
	}

	/**
	 * 构建索引。
	 * @param objectIdType 标识类型。
	 * @param objectType 类型。
	 * @param tagCode 标签编码。
	 * @return 索引。
	 */
	public Indice buildIndice(
		String objectIdType,
		String objectType,
		String tagCode) {

		/* default domain */
		return this.buildIndice(null, objectIdType, objectType, tagCode);
	}
	
	/**
	 * 构建索引。
	 * @param domain 域。
	 * @param objectIdType 标识类型。
	 * @param objectType 类型。
	 * @param tagCode 标签编码。
	 * @return 索引。
	 */
	public Indice buildIndice(
		String domain,
		String objectIdType,
		String objectType,
		String tagCode) {

		// A null domain comes from the three-argument overload and means the default domain. The
		// tag code is stored as the object code.
		Indice indice = new Indice();

		indice.setDomain(domain);
		indice.setObjectIdType(objectIdType);
		indice.setObjectType(objectType);
		indice.setObjectCode(tagCode);

		return indice;
	}
	
	/**
	 * 构建Must查询器。
	 * @param qualifier 限定器对象。
	 * @return must查询器。
	 */
	public Query buildMustQuery(Qualifier qualifier) {
		// A single qualifier is wrapped in a new mutable list so the one-item and list forms
		// produce the same Query shape.
		List<Qualifier> qualifiers = new ArrayList<Qualifier>();
		qualifiers.add(qualifier);
		return this.buildMustQuery(qualifiers);
	}
	
	/**
	 * 构建MustNot查询器。
	 * @param qualifier 限定器对象。
	 * @return mustNot查询器。
	 */
	public Query buildMustNotQuery(Qualifier qualifier) {
		List<Qualifier> qualifiers = new ArrayList<Qualifier>();
		qualifiers.add(qualifier);
		return this.buildMustNotQuery(qualifiers);
	}
	
	/**
	 * 构建Must查询器。
	 * @param qualifiers 限定器对象集合。
	 * @return must查询器。
	 */
	public Query buildMustQuery(List<Qualifier> qualifiers) {
		return this.buildBoolFilterQuery(DefinitionConstants.BoolFilterConstants.BOOLFILTER_MUST, qualifiers);
	}
	
	/**
	 * 构建MustNot查询器。
	 * @param qualifiers 限定器对象集合。
	 * @return mustNot查询器。
	 */
	public Query buildMustNotQuery(List<Qualifier> qualifiers) {
		return this.buildBoolFilterQuery(DefinitionConstants.BoolFilterConstants.BOOLFILTER_MUSTNOT, qualifiers);
	}
	
	/**
	 * 构建布尔过滤器查询器
	 * @param boolCode 布尔类型。
	 * @param qualifiers 限定器对象集合。
	 * @return 查询器。
	 */
	private Query buildBoolFilterQuery(String boolCode, List<Qualifier> qualifiers) {
		Query query = new Query();
		BoolFilter boolFilter = new BoolFilter();
		query.setBool(boolFilter);
		
		// Only must and must_not are supported. The list is stored as given, so later changes to
		// the caller's list show up in the query.
		if (DefinitionConstants.BoolFilterConstants.BOOLFILTER_MUST.equals(boolCode)) {
			boolFilter.setMust(qualifiers);
		} else if (DefinitionConstants.BoolFilterConstants.BOOLFILTER_MUSTNOT.equals(boolCode)) {
			boolFilter.setMust_not(qualifiers);
		} else {
			throw new BusinessException("布尔过滤器" + boolCode + "未定义。");
		}
		
		return query;
	}
	
	/**
	 * 构建Term限定器。
	 * @param attributeCode 属性编码。
	 * @param operatorValue 值操作符对象。
	 * @return 限定器。
	 */
	public Qualifier buildTermQualifier(String attributeCode, OperatorValue operatorValue) {
		return this.buildQualifier(DefinitionConstants.QualifierConstants.QUALIFIER_TERM, attributeCode, operatorValue);
	}
	
	/**
	 * 构建Range限定器。
	 * @param attributeCode 属性编码。
	 * @param operatorValue 值操作符对象。
	 * @return 限定器。
	 */
	public Qualifier buildRangeQualifier(String attributeCode, OperatorValue operatorValue) {
		return this.buildQualifier(DefinitionConstants.QualifierConstants.QUALIFIER_RANGE, attributeCode, operatorValue);
	}
	
	/**
	 * 构建限定器。
	 * @param qualifierCode 限定器编码。
	 * @param attributeCode 属性编码。
	 * @param operatorValue 值操作符对象。
	 * @return 限定器。
	 */
	private Qualifier buildQualifier(String qualifierCode, String attributeCode, OperatorValue operatorValue) {
		Qualifier qualifier = new Qualifier();
		// Each qualifier holds exactly one attribute. To match several attributes, pass several
		// qualifiers to buildMustQuery.
		Map<String, OperatorValue> attributeValueMap = new HashMap<String, OperatorValue>();
		attributeValueMap.put(attributeCode, operatorValue);
		
		if (DefinitionConstants.QualifierConstants.QUALIFIER_TERM.equals(qualifierCode)) {
			qualifier.setTerm(attributeValueMap);
		} else if (DefinitionConstants.QualifierConstants.QUALIFIER_RANGE.equals(qualifierCode)) {
			qualifier.setRange(attributeValueMap);
		} else {
			throw new BusinessException("限定器" + qualifierCode + "未定义。");
		}
		
		return qualifier;
	}
	
	/**
	 * 构建eq值操作符。
	 * @param eq 值。
	 * @return 值操作符。
	 */
	public OperatorValue buildEqOperatorValue(Object...eq) {
		// Varargs means eq receives an Object[]. For example, buildEqOperatorValue("a", "b")
		// stores the array ["a","b"] as one value, and buildEqOperatorValue("a") stores a
		// one-element array, not "a".
		return this.buildOperatorValue(DefinitionConstants.OperatorConstants.OPERATOR_EQ, eq);
	}
	
	/**
	 * 构建ne值操作符。
	 * @param ne 值。
	 * @return 值操作符。
	 */
	public OperatorValue buildNeOperatorValue(Object ne) {
		return this.buildOperatorValue(DefinitionConstants.OperatorConstants.OPERATOR_NE, ne);
	}
	
	/**
	 * 构建gt值操作符。
	 * @param gt 值。
	 * @return 值操作符。
	 */
	public OperatorValue buildGtOperatorValue(Object gt) {
		return this.buildOperatorValue(DefinitionConstants.OperatorConstants.OPERATOR_GT, gt);
	}

	/**
	 * 构建gte值操作符。
	 * @param gte 值。
	 * @return 值操作符。
	 */
	public OperatorValue buildGteOperatorValue(Object gte) {
		return this.buildOperatorValue(DefinitionConstants.OperatorConstants.OPERATOR_GTE, gte);
	}
	
	/**
	 * 构建lt值操作符。
	 * @param lt 值。
	 * @return 值操作符。
	 */
	public OperatorValue buildLtOperatorValue(Object lt) {
		return this.buildOperatorValue(DefinitionConstants.OperatorConstants.OPERATOR_LT, lt);
	}
	
	/**
	 * 构建lte值操作符。
	 * @param lte 值。
	 * @return 值操作符。
	 */
	public OperatorValue buildLteOperatorValue(Object lte) {
		return this.buildOperatorValue(DefinitionConstants.OperatorConstants.OPERATOR_LTE, lte);
	}
	
	/**
	 * 构建范围值操作符。
	 * @param op1 第一个操作符编码。
	 * @param op1value 第一个值。
	 * @param op2 第二个操作符编码。
	 * @param op2value 第二个值。
	 * @return 范围值操作符。
	 */
	public OperatorValue buildRangeOperatorValue(String op1, Object op1value, String op2, Object op2value) {
		// The op codes are map keys, so passing the same code twice keeps only op2value. For
		// example, gte 18 and lt 30 fill two different fields of one OperatorValue.
		Map<String, Object> opValueMap = new HashMap<String, Object>();
		opValueMap.put(op1, op1value);
		opValueMap.put(op2, op2value);
		return this.buildOperatorValue(opValueMap);
	}
	

	/**
	 * 构造值操作符。
	 * @param opValueMap 值操作符集合。
	 * @return 值操作符。
	 */
	public OperatorValue buildOperatorValue(Map<String, Object> opValueMap) {
		OperatorValue operatorValue = new OperatorValue();
		// Entries are applied to one shared OperatorValue, and each op code has its own setter, so
		// HashMap iteration order does not change the result. An unknown code throws partway
		// through.
		for (Map.Entry<String, Object> entry : opValueMap.entrySet()) {
			this.buildOperatorValue(operatorValue, entry.getKey(), entry.getValue());
		}
		return operatorValue;
	}
	
	/**
	 * 构建值操作符。
	 * @param op 操作符编码。
	 * @param value 值。
	 * @return 值操作符。
	 */
	private OperatorValue buildOperatorValue(String op, Object value) {
		OperatorValue operatorValue = new OperatorValue();
		return this.buildOperatorValue(operatorValue, op, value);
	}

	/**
	 * 构建like值操作符。
	 * @param like 值。
	 * @return 值操作符。
	 */
	public OperatorValue buildLikeOperatorValue(Object like) {
		return this.buildOperatorValue(DefinitionConstants.OperatorConstants.OPERATOR_LIKE, like);
	}
	
	/**
	 * 构建值操作符。
	 * @param operatorValue 值操作符。
	 * @param op 操作符编码。
	 * @param value 值。
	 * @return 值操作符。
	 */
	private OperatorValue buildOperatorValue(OperatorValue operatorValue, String op, Object value) {
		// The op code must equal one of the constants exactly. Anything else, including null,
		// throws a BusinessException rather than being ignored.
		if (DefinitionConstants.OperatorConstants.OPERATOR_EQ.equals(op)) {
			operatorValue.setEq(value);
		} else if (DefinitionConstants.OperatorConstants.OPERATOR_NE.equals(op)) {
			operatorValue.setNe(value);
		} else if (DefinitionConstants.OperatorConstants.OPERATOR_GT.equals(op)) {
			operatorValue.setGt(value);
		} else if (DefinitionConstants.OperatorConstants.OPERATOR_GTE.equals(op)) {
			operatorValue.setGte(value);
		} else if (DefinitionConstants.OperatorConstants.OPERATOR_LT.equals(op)) {
			operatorValue.setLt(value);
		} else if (DefinitionConstants.OperatorConstants.OPERATOR_LTE.equals(op)) {
			operatorValue.setLte(value);
		} else if (DefinitionConstants.OperatorConstants.OPERATOR_LIKE.equals(op)) {
			operatorValue.setLike(value);
		} else {
			throw new BusinessException("值操作符" + op + "未定义。");
		}
		return operatorValue;
	}
	
	/**
	 * 创建子查询器。
	 * @param aggCode 聚合方法。
	 * @param aggregation 聚合对象。
	 * @return 子查询器。
	 */
	public SubQuery buildSubQuery(String aggCode, Aggregation aggregation) {
		// A null query means the aggregation runs with no inner query.
		return this.buildSubQuery(null, aggCode, aggregation);
	}
	
	/**
	 * 创建子查询器。
	 * @param query 查询器。
	 * @param aggCode 聚合方法。
	 * @param aggregation 聚合对象。
	 * @return 子查询器。
	 */
	public SubQuery buildSubQuery(Query query, String aggCode, Aggregation aggregation) {
		SubQuery subQuery = new SubQuery();
		subQuery.setQuery(query);
		// Exactly one aggregation is keyed by aggCode. A second buildSubQuery call gives a new
		// SubQuery; it does not add to this one.
		Map<String, Aggregation> aggsMap = new HashMap<String, Aggregation>();
		aggsMap.put(aggCode, aggregation);
		subQuery.setAggs(aggsMap);
		return subQuery;
	}
	
	/**
	 * 构建Count聚合函数。
	 * @param field 字段。
	 * @return 聚合函数。
	 */
	public Aggregation buildCountAggregation(String field) {
		return this.buildAggregation(DefinitionConstants.AggregationConstants.AGGREGATION_COUNT, field);
	}

	/**
	 * 构建Sum聚合函数。
	 * @param field 字段。
	 * @return 聚合函数。
	 */
	public Aggregation buildSumAggregation(String field) {
		return this.buildAggregation(DefinitionConstants.AggregationConstants.AGGREGATION_SUM, field);
	}
	
	/**
	 * 构建Min聚合函数。
	 * @param field 字段。
	 * @return 聚合函数。
	 */
	public Aggregation buildMinAggregation(String field) {
		return this.buildAggregation(DefinitionConstants.AggregationConstants.AGGREGATION_MIN, field);
	}
	
	/**构建Max聚合函数。
	 * @param field 字段。
	 * @return 聚合函数。
	 */
	public Aggregation buildMaxAggregation(String field) {
		return this.buildAggregation(DefinitionConstants.AggregationConstants.AGGREGATION_MAX, field);
	}
	
	/**构建Avg聚合函数。
	 * @param field 字段。
	 * @return 聚合函数。
	 */
	public Aggregation buildAvgAggregation(String field) {
		return this.buildAggregation(DefinitionConstants.AggregationConstants.AGGREGATION_AVG, field);
	}
	
	/**
	 * 构建聚合函数
	 * @param aggs 聚合函数编码。
	 * @param field 字段。
	 * @return 聚合函数。
	 */
	private Aggregation buildAggregation(String aggs, String field) {
		AggregationField aggregationField = this.buildAggregationField(field);
		return this.buildAggregation(aggs, aggregationField);
	}
	
	/**
	 * 构建聚合函数
	 * @param aggs 聚合函数编码。
	 * @param aggregationField 聚合字段。
	 * @return 聚合函数。
	 */
	private Aggregation buildAggregation(String aggs, AggregationField aggregationField) {
		Aggregation aggregation = new Aggregation();
		// Exactly one of count, sum, min, max or avg is set per Aggregation. An unknown code
		// throws a BusinessException.
		if (DefinitionConstants.AggregationConstants.AGGREGATION_COUNT.equals(aggs)) {
			aggregation.setCount(aggregationField);
		} else if (DefinitionConstants.AggregationConstants.AGGREGATION_SUM.equals(aggs)) {
			aggregation.setSum(aggregationField);
		} else if (DefinitionConstants.AggregationConstants.AGGREGATION_MIN.equals(aggs)) {
			aggregation.setMin(aggregationField);
		} else if (DefinitionConstants.AggregationConstants.AGGREGATION_MAX.equals(aggs)) {
			aggregation.setMax(aggregationField);
		} else if (DefinitionConstants.AggregationConstants.AGGREGATION_AVG.equals(aggs)) {
			aggregation.setAvg(aggregationField);
		} else {
			throw new BusinessException("聚合函数" + aggs + "未定义。");
		}
		return aggregation;
	}
	
	/**
	 * 创建聚合字段。
	 * @param field 字段。
	 * @return 聚合字段。
	 */
	public AggregationField buildAggregationField(String field) {
		AggregationField aggregationField = new AggregationField();
		aggregationField.setField(field);
		return aggregationField;
	}

	/**
	 * 验证对象是否合法。
	 * @return 是否合法。
	 */
	public boolean validate() {
		// Delegates to the definition. Empty conditions created by lookups are included in what is
		// checked.
		return definition.validate();
	}

	/**
	 * 转成定义对象。
	 * @return 定义对象。
	 */
	public Definition toDefinition() {
		// Returns the builder's own instance, so later builder calls still change the returned
		// Definition.
		return this.definition;
	}
	
	/**
	 * 转成map。
	 * @return 定义的map形式。
	 */
	public Map toMap() {
		return this.toDefinition().toMap();
	}
	
	/**
	 * 转json成String
	 * @return json字符串。
	 */
	@Override
	public String toString() {
		String objectStr = null;
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			// The JSON comes from toMap, not from the Definition object, so its shape follows
			// Definition.toMap. A new ObjectMapper is created on every call.
			objectStr = objectMapper.writeValueAsString(this.toMap());
		} catch (IOException e) {
			e.printStackTrace();
			// Serialization failure is rethrown as an unchecked BusinessException, so toString can
			// throw. The stack trace is also printed to stderr.
			throw new BusinessException("对象转Json异常。", e);
		}
		return objectStr;
	}
}
