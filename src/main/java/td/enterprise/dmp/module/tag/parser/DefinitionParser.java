package td.enterprise.dmp.module.tag.parser;

import java.util.List;
import java.util.Map;

import td.enterprise.dmp.core.entity.tag.TagRule;
import td.enterprise.dmp.lang.Aggregation;
import td.enterprise.dmp.lang.Condition;
import td.enterprise.dmp.lang.Definition;
import td.enterprise.dmp.lang.Filter;
import td.enterprise.dmp.lang.Indice;
import td.enterprise.dmp.lang.OperatorValue;
import td.enterprise.dmp.lang.Qualifier;
import td.enterprise.dmp.lang.Query;

/**
 * 标签定义解析
 */
public class DefinitionParser {
	private Definition definition;
	private String tenantId;
	private final static String ALL_CONDITION = "all_condition";
	
	
	public DefinitionParser(Definition definition, String tenantId){
		throw new Error("Unresolved compilation problems: \n\tThe import td.enterprise.dmp.sql cannot be resolved\n\tThe import td.enterprise.dmp.sql cannot be resolved\n\tMetaBitmapService cannot be resolved\n\tMetaBitmapService cannot be resolved\n\tMetaBitmapService cannot be resolved\n\tMetaBitmapService cannot be resolved\n\tMetaBitmapService cannot be resolved\n\tMetaBitmapService cannot be resolved\n\tMetaSparkSqlService cannot be resolved\n");
	}
	
	public boolean isValid() throws Exception{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public boolean isRealTimeComputeTag() throws Exception{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public Map<String,TagRule> buildTagRuleWithoutPersistence() throws Exception{
		throw new Error("Unresolved compilation problem: \n\tMetaBitmapService cannot be resolved\n");
	}

	public  String buildTagScript() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tMetaBitmapService cannot be resolved\n\tMetaBitmapService cannot be resolved\n");
	}
	public  String buildTagWithRowkeyScript() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tMetaBitmapService cannot be resolved\n\tMetaBitmapService cannot be resolved\n");
	}
	
	private boolean isRealTimeComputeCondition(Condition condition) throws Exception{
		throw new Error("Unresolved compilation problem: \n");
	}

	public  String buildConditionScript(Condition condition) throws Exception{
		throw new Error("Unresolved compilation problems: \n\tMetaBitmapService cannot be resolved\n\tMetaSparkSqlService cannot be resolved\n");
	}
	
	public Filter getFilter(){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public  Map<String, Condition> getConditions(){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public Condition getCondition(String conditionName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public Indice getIndice(String indiceName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public Query getQuery(String queryName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public List<Qualifier> getQualifiers(String queryName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public List<Qualifier> getMustQualifiers(String queryName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public List<Qualifier> getMustNotQualifiers(String queryName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public Query getSubQuery(String queryName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public Map<String, Aggregation> getAggs(String queryName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public Aggregation getAggregation(String queryName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public Qualifier getFirstQualifier(String queryName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public String getAggregationType(String aggregationName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public String getAggregationAttributeCode(String aggregationName){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public OperatorValue getAggregationOperatorValue(String aggregationName){
		throw new Error("Unresolved compilation problem: \n");
	}
	private static Integer transObjectType(String objectType){
		throw new Error("Unresolved compilation problem: \n");
	}

}
