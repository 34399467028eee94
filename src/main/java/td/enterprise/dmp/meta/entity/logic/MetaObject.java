/*
 * Plain holder for one metadata object's row: id, code, display name, type, the table that stores
 * it, and that table's id column and partition column, each reached through a getter and setter
 * with no checks. MetaObjectService loads it by code, and the crowd export test shows the table,
 * id column and partition column feeding the generated SQL.
 */
package td.enterprise.dmp.meta.entity.logic;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 元数据对象：对象Code、名称、类型（account、collection、behavior、aggregation）、对应的表、主键字段、分区字段
 */
public class MetaObject extends BaseEntity {

	private Integer id;

	private String code;

	private String name;

	private String type;

	private String tableName;

	private String idColumn;

	private String partitionColumn;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getIdColumn() {
		return idColumn;
	}

	public void setIdColumn(String idColumn) {
		this.idColumn = idColumn;
	}

	public String getPartitionColumn() {
		return partitionColumn;
	}

	public void setPartitionColumn(String partitionColumn) {
		this.partitionColumn = partitionColumn;
	}
}
