package td.enterprise.dmp.sql;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import td.enterprise.dmp.common.ComputeConstants;

/**
 * 位图脚本构建（只生成文本，由其他机器上的位图引擎执行）。
 * 格式为函数式文本，值都经 MetaSparkSqlService.quote 转成字面量，例如：
 * and(bitmap('dmp', 'tenant1', 'mac', 'T001'), not(sql('select distinct mac from dmp.user_attr where (age >= 18)')))
 * 函数：bitmap(域, 租户, 标识类型, 标签编码) 标签位图；sql(Spark SQL) 查询结果转位图；
 * and 交集；or 并集；not 补集；trans(脚本, 'mapping') 把标识映射成rowkey。
 */
public class MetaBitmapService {

	/**
	 * 标签位图。
	 */
	public static String buildTagBitmap(String domain, String tenantId, String objectIdType, String tagCode) {
		// Every argument goes through quote, so an id containing a single quote stays one literal.
		return "bitmap(" + MetaSparkSqlService.quote(domain) + ", " + MetaSparkSqlService.quote(tenantId) + ", "
				+ MetaSparkSqlService.quote(objectIdType) + ", " + MetaSparkSqlService.quote(tagCode) + ")";
	}

	/**
	 * Spark SQL 结果位图。
	 */
	public static String buildSqlBitmap(String sql) {
		return "sql(" + MetaSparkSqlService.quote(sql) + ")";
	}

	/**
	 * 交集。
	 */
	public static String and(List<String> scripts) {
		// Even a single script is wrapped, unlike MetaSparkSqlService.and. An empty list yields
		// and().
		return "and(" + StringUtils.join(scripts, ", ") + ")";
	}

	/**
	 * 并集。
	 */
	public static String or(List<String> scripts) {
		return "or(" + StringUtils.join(scripts, ", ") + ")";
	}

	/**
	 * 补集。
	 */
	public static String not(String script) {
		// The script is inserted unquoted because it is already a built script.
		return "not(" + script + ")";
	}

	/**
	 * 标识映射成rowkey。
	 */
	public static String buildRowkeyScript(String script) {
		// Only the mapping name is quoted as a literal. The inner script is not.
		return ComputeConstants.BITMAP_DAG_TRANS + "(" + script + ", " + MetaSparkSqlService.quote(ComputeConstants.BITMAP_DAG_MAPPING) + ")";
	}
}
