/*
 * Exports a crowd by building a Spark SQL query from column specs of the form
 * "objectCode:group:attribute" and recording it as a pending export CalcObject. Display names for
 * the columns are resolved first from the object's export-visible attribute groups. The SQL
 * selects map entries, joins the other objects to the first object, and keeps only ids listed in
 * the crowd table. The SQL, the joined names and the export path are stored in the CalcObject as
 * JSON.
 */
package td.enterprise.dmp.core.service.crowd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.console.core.entity.admin.CalcObject;
import td.enterprise.console.core.service.admin.CalcObjectService;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.service.tag.TagService;
import td.enterprise.dmp.meta.entity.logic.MetaAttributeGroup;
import td.enterprise.dmp.meta.entity.logic.MetaObject;
import td.enterprise.dmp.meta.service.logic.MetaAttributeGroupService;
import td.enterprise.dmp.meta.service.logic.MetaAttributeService;
import td.enterprise.dmp.sql.MetaSparkSqlService;

/**
 * 人群工具类
 * 导出SQL（Spark SQL）：columns 每项的 "column" 为 "对象Code:属性组:属性"，属性组为对象表中的map列，例如
 * select a.basic['gender'], c.app['name'] from dmp.account a left join dmp.app c on a.id = c.id and c.dt = '20261211'
 *  where a.dt = '20261211' and a.id in (select account_id from crowd_12)
 * 第一个字段的对象为主对象，其余对象按类型（collection、behavior、aggregation）取别名c、b、l左连接；分区取前一天（yyyyMMdd）。
 */
@Service("crowdHelperService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class CrowdHelperService {
	
	public static Logger logger = Logger.getLogger(CrowdHelperService.class);
	private static final String CALC_OBJECT_TYPE_EXPORT = "导出";
	private static final String CALC_OBJECT_TYPE_IMPORT = "导入";
	private static final String BLANK_STRING = "";
	private static final String SQL_CLAUSE_SELECT = "select";
	private static final String SQL_CLAUSE_FROM   = "from";
	/**
	 * Aliases are chosen by object type in getTableAlias; any type other than the three below gets
	 * "a".
	 */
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
	}
	
	/**
	 * 将人群导出到指定目录
	 * @param crowdId	人群Id
	 * @param columns	字段信息串
	 * @param exportPath	路径
	 * @return	操作后的CalcObject对象
	 */
	public CalcObject exportCrowd(Integer crowdId, List<Map<String, String>> columns, String exportPath) throws Exception {
		// Names are written into the caller's column maps first because buildCrowdExportSql reads
		// the "name" entry. An attribute that cannot be exported throws here, before anything is
		// inserted.
		for (Map<String, String> column : columns) {
			column.put("name", buildExportColumnName(column.get("column"), columns));
		}
		Map<String, String> params = buildCrowdExportSql(MetaSparkSqlService.CROWD_TABLE_PREFIX + crowdId, columns);
		params.put("exportPath", exportPath);
		CalcObject calcObject = new CalcObject();
		calcObject.setType(CALC_OBJECT_TYPE_EXPORT);
		calcObject.setBizObjectId(String.valueOf(crowdId));
		// Jackson serialises the params map into JSON with the keys sql, columnNames and
		// exportPath.
		calcObject.setParams(new ObjectMapper().writeValueAsString(params));
		calcObject.setStatus(0);
		calcObjectService.insert(calcObject);
		return calcObject;
	}

	/**
	 * 生成导出SQL
	 * @param tableName	要导出的表名（hive表）
	 * @param columns	导出字段串
	 * @return	Map
	 */
	public static Map<String, String> buildCrowdExportSql(String tableName, List<Map<String, String>> columns) throws Exception {
		// LinkedHashMap keeps first-seen order, so the first column's object becomes the main
		// table. Each object's metadata is fetched only once.
		Map<String, MetaObject> metaObjects = new LinkedHashMap<String, MetaObject>();
		List<String> selects = new ArrayList<String>();
		List<String> names = new ArrayList<String>();
		for (Map<String, String> column : columns) {
			// Every spec needs at least three colon-separated parts, otherwise buildExportColumns
			// fails with ArrayIndexOutOfBoundsException. An empty columns list makes it.next()
			// below throw NoSuchElementException.
			String objectCode = column.get("column").split(":")[0];
			if (!metaObjects.containsKey(objectCode)) {
				metaObjects.put(objectCode, MetaSparkSqlService.getMetaObject(objectCode));
			}
			selects.add(buildExportColumns(metaObjects.get(objectCode), column.get("column")));
			names.add(column.get("name"));
		}
		Iterator<MetaObject> it = metaObjects.values().iterator();
		MetaObject metaObject = it.next();
		StringBuilder sql = new StringBuilder(SQL_CLAUSE_SELECT + " " + StringUtils.join(selects, ", ") + buildFromClause(metaObject));
		while (it.hasNext()) {
			MetaObject related = it.next();
			// Every object after the first is left-joined to the main object on their id columns.
			sql.append(buildFromClause(metaObject, related, getTableAlias(related)));
		}
		String alias = getTableAlias(metaObject);
		// Example: specs account:basic:gender and app:app:name, where app's type is collection,
		// give "select a.basic[gender], c.app[name] from <account table> a left join <app table> c
		// on a.id = c.id and c.<partition> = <yesterday> where a.<partition> = <yesterday> and
		// a.id in (select account_id from <crowd table>)". The literals are quoted by
		// MetaSparkSqlService.quote.
		sql.append(" where ").append(buildPartitionCondition(alias, metaObject.getPartitionColumn()))
				.append(" and ").append(alias).append(".").append(metaObject.getIdColumn())
				.append(" in (select ").append(getIdColumnCode(metaObject.getCode())).append(" from ").append(tableName).append(")");
		Map<String, String> result = new HashMap<String, String>();
		result.put("sql", sql.toString());
		// Names are joined in column order, so they line up with the select list.
		result.put("columnNames", StringUtils.join(names, ","));
		return result;
	}

	/**
	 * Create From clause by meta object
	 *  
	 * @param metaObject
	 */
	private static String buildFromClause(MetaObject metaObject) throws Exception {
		return " " + SQL_CLAUSE_FROM + " " + metaObject.getTableName() + " " + getTableAlias(metaObject);
	}

	/**
	 * Create From clause by relation meta object
	 * @param metaObject
	 * @param relatedMetaObject
	 * @param alias
	 */
	private static String buildFromClause(
			MetaObject metaObject, MetaObject relatedMetaObject, String alias) throws Exception {
		// The partition test sits in the ON clause so main rows without a match still come out of
		// the left join with null columns.
		return " left join " + relatedMetaObject.getTableName() + " " + alias
				+ " on " + getTableAlias(metaObject) + "." + metaObject.getIdColumn() + " = " + alias + "." + relatedMetaObject.getIdColumn()
				+ " and " + buildPartitionCondition(alias, relatedMetaObject.getPartitionColumn());
	}

	/**
	 * 获取Id字段名Code
	 * @param objectCode	对象Code
	 * @return	主键Code
	 */
	private static String getIdColumnCode(String objectCode) {
		// Example: object code "account" gives "account_id", the column read from the crowd table.
		return objectCode + "_id";
	}

	/**
	 * 构建Select子句
	 * @param metaObject	元数据对象
	 * @return	Select子句
	 */
	private static String buildSelectColumns(MetaObject metaObject, String objectCode, String group) throws Exception {
		// Yields alias.group; the group is a map column of the object's table.
		return getTableAlias(metaObject) + "." + group;
	}

	/**
	 * 生成导出用的'select'字段
	 * @param metaObject	元数据对象
	 * @param column		字段字符串
	 * @return	字段
	 */
	private static String buildExportColumns(MetaObject metaObject, String column) throws Exception {
		String[] parts = column.split(":");
		// Example: "account:basic:gender" on an account object gives a.basic[quoted "gender"]. Any
		// parts after the third are ignored.
		return buildSelectColumns(metaObject, parts[0], parts[1]) + "[" + MetaSparkSqlService.quote(parts[2]) + "]";
	}

	/**
	 * 构建分区查询条件
	 * @param tableAlias
	 * @param partition
	 * @return	WHERE子句
	 */
	private static String buildPartitionCondition(String tableAlias, String partition) {
		// The date is computed at each call as yesterday in local time, e.g. a run on 20261212
		// gives 20261211. A new SimpleDateFormat is created each time rather than sharing one
		// instance.
		return tableAlias + "." + partition + " = "
				+ MetaSparkSqlService.quote(new SimpleDateFormat("yyyyMMdd").format(DateUtils.addDays(new Date(), -1)));
	}

	/**
	 * 构建导出用列呈现名
	 * @param column	表:子组:字段
	 * @param columns	字段列表
	 * @return	呈现名
	 */
	private String buildExportColumnName(
			String column, List<Map<String, String>> columns) throws Exception {
		String[] parts = column.split(":");
		MetaAttributeGroup group = new MetaAttributeGroup();
		group.setObjectCode(parts[0]);
		group.setExportVisible(MetaAttributeGroup.EXPORT_VISIBLE);
		// Only groups marked export-visible for this object are searched, so a group that exists
		// but is hidden fails the lookup.
		return getAttributeName(parts[0], parts[1], parts[2], metaAttributeGroupService.queryCollectionListByMetaAttributeGroup(group));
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
		// The display name is "<group name>.<attribute>". If no group code matches, a
		// BusinessException names the whole spec and aborts the export.
		for (MetaAttributeGroup metaAttributeGroup : groups) {
			if (metaAttributeGroup.getCode().equals(group)) {
				return metaAttributeGroup.getName() + "." + attribute;
			}
		}
		throw new BusinessException("字段" + objectCode + ":" + group + ":" + attribute + "不可导出。");
	}

	/** 对象类型对应的表别名，主对象（account）为a */
	private static String getTableAlias(MetaObject metaObject) {
		// Example: type "behavior" gives "b"; a null or unknown type gives "a".
		if ("collection".equals(metaObject.getType())) {
			return COLLECTION_TABLE_ALIAS;
		} else if ("behavior".equals(metaObject.getType())) {
			return BEHAVIOR_TABLE_ALIAS;
		} else if ("aggregation".equals(metaObject.getType())) {
			return AGGREGATION_TABLE_ALIAS;
		}
		return ACCOUNT_TABLE_ALIAS;
	}
}
