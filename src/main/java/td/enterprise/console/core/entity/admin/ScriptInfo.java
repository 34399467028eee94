/*
 * Entity for a runnable script, with its path and its parameter string. AlgorithmService reaches
 * it through Algorithm.scriptInfoId.
 */
package td.enterprise.console.core.entity.admin;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 脚本信息
 */
public class ScriptInfo extends BaseEntity {

	private Integer id;
	private String scriptPath; // 脚本路径
	/**
	 * The ${...} placeholders are kept as plain text; nothing in this class fills them in.
	 */
	private String scriptParam; // 脚本参数（含${...}占位符）

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getScriptPath() {
		return scriptPath;
	}

	public void setScriptPath(String scriptPath) {
		this.scriptPath = scriptPath;
	}

	public String getScriptParam() {
		return scriptParam;
	}

	public void setScriptParam(String scriptParam) {
		this.scriptParam = scriptParam;
	}
}
