package td.enterprise.dmp.common.entity;

/**
 * 单表查询条件：select * from domain.tableName where whereClause
 */
public class Criteria {

	private String domain;

	private String tableName;

	private String whereClause;

	public Criteria(String domain, String tableName) {
		this.domain = domain;
		this.tableName = tableName;
	}

	public Criteria where(String whereClause) {
		this.whereClause = whereClause;
		return this;
	}

	public String toSql() {
		return "select * from " + domain + "." + tableName + " where " + whereClause;
	}
}
