/*
 * Builds a single-table select whose where clause holds ? placeholders that JdbcTemplate binds to
 * args in order.
 */
package td.enterprise.dmp.common.entity;

/**
 * 单表查询条件：select * from domain.tableName where whereClause，条件中的?依次绑定args
 */
public class Criteria {

	private String domain;

	private String tableName;

	private String whereClause;

	private Object[] args;

	public Criteria(String domain, String tableName) {
		this.domain = domain;
		this.tableName = tableName;
	}

	public Criteria where(String whereClause, Object... args) {
		this.whereClause = whereClause;
		this.args = args;
		return this;
	}

	public Object[] getArgs() {
		return args;
	}

	public String toSql() {
		// Domain, table and clause are joined as text and only args are bound. If where() was
		// never called, the SQL ends in "where null".
		return "select * from " + domain + "." + tableName + " where " + whereClause;
	}
}
