package td.enterprise.dmp.core.service.crowd;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.console.core.entity.admin.CalcObject;
import td.enterprise.console.core.service.admin.CalcObjectService;
import td.enterprise.dmp.core.service.tag.TagService;
import td.enterprise.dmp.meta.entity.logic.MetaAttributeGroup;
import td.enterprise.dmp.meta.entity.logic.MetaObject;
import td.enterprise.dmp.meta.service.logic.MetaAttributeGroupService;
import td.enterprise.dmp.meta.service.logic.MetaAttributeService;

/**
 * 人群工具类
 * 
 */
@Service("crowdHelperService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class CrowdHelperService {
	
	public static Logger logger;
	private static final String CALC_OBJECT_TYPE_EXPORT = "导出";
	private static final String CALC_OBJECT_TYPE_IMPORT = "导入";
	private static final String BLANK_STRING = "";
	private static final String SQL_CLAUSE_SELECT = "select";
	private static final String SQL_CLAUSE_FROM   = "from";
	public  static final String ACCOUNT_TABLE_ALIAS = "a";
	public  static final String COLLECTION_TABLE_ALIAS = "c";
	public  static final String BEHAVIOR_TABLE_ALIAS = "b";
	public  static final String AGGREGATION_TABLE_ALIAS = "l";

	@Autowired
	private TagService tagService;
	@Autowired
	private CrowdService crowdService;
	@Autowired
	private LookalikeCrowdService lookalikeCrowdService;
	@Autowired
	private CalcObjectService calcObjectService;
	@Autowired
	private MetaAttributeGroupService metaAttributeGroupService;
	@Autowired
	private MetaAttributeService metaAttributeService;

	public CrowdHelperService() {
		throw new Error("Unresolved compilation problems: \n\tThe import td.enterprise.dmp.sql cannot be resolved\n\tMetaSparkSqlService cannot be resolved to a variable\n\tMetaSparkSqlService cannot be resolved\n\tMetaSparkSqlService cannot be resolved\n\tEXPORT_VISIBLE cannot be resolved or is not a field\n\tEXPORT_VISIBLE cannot be resolved or is not a field\n\tThe method queryCollectionListByMetaAttributeGroup(MetaAttributeGroup) is undefined for the type MetaAttributeGroupService\n");
	}
	
	/**
	 * 将人群导出到指定目录
	 * @param crowdId	人群Id
	 * @param columns	字段信息串
	 * @param exportPath	路径
	 * @return	操作后的CalcObject对象
	 */
	public CalcObject exportCrowd(Integer crowdId, List<Map<String, String>> columns, String exportPath) throws Exception {
		throw new Error("Unresolved compilation problem: \n\tMetaSparkSqlService cannot be resolved to a variable\n");
	}

	/**
	 * 生成导出SQL
	 * @param tableName	要导出的表名（hive表）
	 * @param columns	导出字段串
	 * @return	Map
	 */
	public static Map<String, String> buildCrowdExportSql(String tableName, List<Map<String, String>> columns) throws Exception {
		throw new Error("Unresolved compilation problems: \n\tMetaSparkSqlService cannot be resolved\n\tMetaSparkSqlService cannot be resolved\n");
	}

	/**
	 * Create From clause by meta object
	 *  
	 * @param metaObject
	 */
	private static String buildFromClause(MetaObject metaObject) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Create From clause by relation meta object
	 * @param metaObject
	 * @param relatedMetaObject
	 * @param alias
	 */
	private static String buildFromClause(
			MetaObject metaObject, MetaObject relatedMetaObject, String alias) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * 获取Id字段名Code
	 * @param objectCode	对象Code
	 * @return	主键Code
	 */
	private static String getIdColumnCode(String objectCode) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * 构建Select子句
	 * @param metaObject	元数据对象
	 * @return	Select子句
	 */
	private static String buildSelectColumns(MetaObject metaObject, String objectCode, String group) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * 生成导出用的'select'字段
	 * @param metaObject	元数据对象
	 * @param column		字段字符串
	 * @return	字段
	 */
	private static String buildExportColumns(MetaObject metaObject, String column) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * 构建分区查询条件
	 * @param tableAlias
	 * @param partition
	 * @return	WHERE子句
	 */
	private static String buildPartitionCondition(String tableAlias, String partition) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * 构建导出用列呈现名
	 * @param column	表:子组:字段
	 * @param columns	字段列表
	 * @return	呈现名
	 */
	private String buildExportColumnName(
			String column, List<Map<String, String>> columns) throws Exception {
		throw new Error("Unresolved compilation problems: \n\tEXPORT_VISIBLE cannot be resolved or is not a field\n\tEXPORT_VISIBLE cannot be resolved or is not a field\n\tThe method queryCollectionListByMetaAttributeGroup(MetaAttributeGroup) is undefined for the type MetaAttributeGroupService\n");
	}

	/**
	 * 返回字段呈现名
	 * @param objectCode	表名
	 * @param group			子组名
	 * @param attribute		字段名
	 * @param groups		子组列表
	 * @return				呈现名
	 */
	private String getAttributeName(
			String objectCode, String group,
			String attribute, List<MetaAttributeGroup> groups) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}
}
