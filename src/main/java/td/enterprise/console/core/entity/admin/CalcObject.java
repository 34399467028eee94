/*
 * Plain entity for a calculation object: a type, the id of the business object it computes for, a
 * params string and a numeric status.
 */
package td.enterprise.console.core.entity.admin;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 计算对象：计算类型、业务对象Id、计算参数、状态
 */
public class CalcObject extends BaseEntity {

	private Integer id;

	private String type;

	/**
	 * Kept as a String, which matches the String bizObjectId taken by CalcObjectCallback.
	 */
	private String bizObjectId;

	/**
	 * Stored as one String; this class does not parse or check its format.
	 */
	private String params;

	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBizObjectId() {
		return bizObjectId;
	}

	public void setBizObjectId(String bizObjectId) {
		this.bizObjectId = bizObjectId;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
