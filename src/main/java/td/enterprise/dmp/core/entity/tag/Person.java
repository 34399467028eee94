/*
 * Minimal bean holding just a nullable integer id and a name, set and read directly through plain
 * accessors.
 */
package td.enterprise.dmp.core.entity.tag;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 人员
 */
public class Person extends BaseEntity {

	private Integer id;

	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
