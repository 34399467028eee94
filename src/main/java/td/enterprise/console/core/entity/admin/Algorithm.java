/*
 * Entity that pairs an algorithm's name with the id of the ScriptInfo that runs it.
 * AlgorithmService follows scriptInfoId from here to load that script.
 */
package td.enterprise.console.core.entity.admin;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 算法
 */
public class Algorithm extends BaseEntity {

	private Integer id;
	private String name; // 算法名称
	private Integer scriptInfoId; // 算法脚本ID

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

	public Integer getScriptInfoId() {
		return scriptInfoId;
	}

	public void setScriptInfoId(Integer scriptInfoId) {
		this.scriptInfoId = scriptInfoId;
	}
}
