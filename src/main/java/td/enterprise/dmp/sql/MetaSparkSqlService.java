package td.enterprise.dmp.sql;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import td.enterprise.dmp.base.constant.DefinitionConstants.OperatorConstants;
import td.enterprise.dmp.common.ApplicationContextManager;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.meta.entity.logic.MetaObject;
import td.enterprise.dmp.meta.service.logic.MetaObjectService;

/**
 * Spark SQL 脚本构建（只生成文本，由其他机器上的 Spark 执行）。
 * 格式为普通 Spark SQL，例如：
 * select distinct mac from dmp.user_attr where ((age >= 18) and (age < 30)) and (not (city = 'bj'))
 * select mac from dmp.order_behavior where channel like '%app%' group by mac having count(order_id) >= 3
 * 值一律经 quote 转成字面量：数字原样，其余加单引号并转义反斜杠和单引号。
 */
public class MetaSparkSqlService {

	/**
	 * 构建去重查询。
	 * @param idColumn 标识列。
	 * @param table 表（域.对象编码）。
	 * @param where 条件，为空时不加where。
	 * @return SQL。
	 */
	public static String buildSelectSql(String idColumn, String table, String where) {
		// idColumn and table are concatenated raw. Only values go through quote.
		return "select distinct " + idColumn + " from " + table + buildWhere(where);
	}

	/**
	 * 构建分组聚合查询。
	 * @param idColumn 标识列（分组列）。
	 * @param table 表（域.对象编码）。
	 * @param where 条件，为空时不加where。
	 * @param having 聚合条件。
	 * @return SQL。
	 */
	public static String buildGroupSql(String idColumn, String table, String where, String having) {
		// having is always appended, even when empty.
		return "select " + idColumn + " from " + table + buildWhere(where) + " group by " + idColumn + " having " + having;
	}

	private static String buildWhere(String where) {
		// Null and empty both mean no where clause.
		return StringUtils.isEmpty(where) ? "" : " where " + where;
	}

	/**
	 * 各条件加括号后以and连接，只有一个条件时原样返回。
	 */
	public static String and(List<String> expressions) {
		// A single condition skips the parentheses. For example, [a, b] gives (a) and (b). An
		// empty list gives "", which buildWhere then drops.
		if (expressions.size() == 1) {
			return expressions.get(0);
		}
		List<String> parts = new ArrayList<String>();
		for (String expression : expressions) {
			parts.add("(" + expression + ")");
		}
		return StringUtils.join(parts, " and ");
	}

	/**
	 * 条件取反。
	 */
	public static String not(String expression) {
		return "not (" + expression + ")";
	}

	/**
	 * 聚合表达式，如count(order_id)。
	 * @param aggCode 聚合函数编码（count、sum、min、max、avg）。
	 * @param field 字段。
	 */
	public static String aggregate(String aggCode, String field) {
		return aggCode + "(" + field + ")";
	}

	/**
	 * 比较表达式。eq、ne的值为数组或集合时生成in、not in。
	 * @param column 列或聚合表达式。
	 * @param op 操作符编码（OperatorConstants）。
	 * @param value 值。
	 */
	public static String compare(String column, String op, Object value) {
		// Null counts as a single value, and quote renders it as the string literal 'null'. Only
		// eq and ne expand arrays and collections.
		boolean multi = value != null && (value.getClass().isArray() || value instanceof Collection);
		if (OperatorConstants.OPERATOR_EQ.equals(op)) {
			return multi ? column + " in " + quoteList(value) : column + " = " + quote(value);
		} else if (OperatorConstants.OPERATOR_NE.equals(op)) {
			return multi ? column + " not in " + quoteList(value) : column + " <> " + quote(value);
		} else if (OperatorConstants.OPERATOR_GT.equals(op)) {
			return column + " > " + quote(value);
		} else if (OperatorConstants.OPERATOR_GTE.equals(op)) {
			return column + " >= " + quote(value);
		} else if (OperatorConstants.OPERATOR_LT.equals(op)) {
			return column + " < " + quote(value);
		} else if (OperatorConstants.OPERATOR_LTE.equals(op)) {
			return column + " <= " + quote(value);
		} else if (OperatorConstants.OPERATOR_LIKE.equals(op)) {
			return column + " like " + quote(value);
		}
		// A null op or an unknown code reaches here.
		throw new BusinessException("值操作符" + op + "未定义。");
	}

	private static String quoteList(Object value) {
		List<String> quoted = new ArrayList<String>();
		// Each item is quoted separately, so [1, "a"] gives (1, 'a'). An empty collection gives
		// ().
		for (Object v : toList(value)) {
			quoted.add(quote(v));
		}
		return "(" + StringUtils.join(quoted, ", ") + ")";
	}

	/**
	 * 值转集合：数组逐项取出，集合原样，其余为单个元素。
	 */
	static Collection<?> toList(Object value) {
		if (value instanceof Collection) {
			// Returned as is, not copied.
			return (Collection<?>) value;
		}
		// Null becomes a one-item list holding null.
		if (value == null || !value.getClass().isArray()) {
			return Collections.singletonList(value);
		}
		List<Object> list = new ArrayList<Object>();
		// Reflection also covers primitive arrays, so int[]{1, 2} gives [1, 2].
		for (int i = 0; i < Array.getLength(value); i++) {
			list.add(Array.get(value, i));
		}
		return list;
	}

	/**
	 * 值转字面量：数字原样，其余加单引号，反斜杠和单引号前加反斜杠。
	 * @param value 值。
	 * @return 字面量。
	 */
	public static String quote(Object value) {
		// Any Number prints via toString, for example 18 stays 18, while "it's" becomes 'it\'s'.
		if (value instanceof Number) {
			return value.toString();
		}
		// Backslashes are escaped before quotes. The reverse order would double the backslash
		// added for each quote.
		return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'") + "'";
	}

	/** 人群表（Hive）名前缀，后接人群Id；表中“对象Code_id”列为人群所含对象的Id */
	public static final String CROWD_TABLE_PREFIX = "crowd_";

	/**
	 * 按Code取元数据对象。
	 * @param objectCode 对象Code。
	 * @return 元数据对象（表、主键字段、分区字段）。
	 */
	public static MetaObject getMetaObject(String objectCode) {
		// Fetched from the application context because the methods here are static and nothing is
		// injected.
		MetaObjectService metaObjectService = (MetaObjectService) ApplicationContextManager.getBean("metaObjectService");
		MetaObject metaObject = metaObjectService.findByCode(objectCode);
		if (metaObject == null) {
			throw new BusinessException("元数据对象" + objectCode + "不存在。");
		}
		return metaObject;
	}
}
