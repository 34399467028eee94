/*
 * Mutable bean for a script-computed tag: code and name, type and description, tenant scope, links
 * to a crowd and a script record, the parameter string for that script, status and calculation
 * status, and audit fields. Unlike Tag it has no createTime field. It adds no behaviour beyond
 * getters and setters, so any rule tying these fields together lives outside this class.
 */
package td.enterprise.dmp.core.entity.tag;

import java.util.Date;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 系统标签（由脚本计算，对应一个人群）
 */
public class SystemTag extends BaseEntity {

	private Integer id;

	private String code;

	private String name;

	private String type;

	private String description;

	private String touchPointType;

	private String tenantId;

	/**
	 * Integer id of the associated crowd; as a boxed type it stays null until set.
	 */
	private Integer crowdId;

	/**
	 * Id of the script record used for this tag, paired with scriptParam below.
	 */
	private Integer scriptInfoId;

	/**
	 * Script parameters kept as one opaque string; this class neither parses nor validates their
	 * format.
	 */
	private String scriptParam;

	private Integer status;

	private Integer calcStatus;

	/**
	 * java.util.Date is mutable and the getter returns the stored instance, so a caller that
	 * modifies it changes this entity too.
	 */
	private Date tagDataTime;

	/**
	 * createBy and creator are independent strings; nothing here keeps them in step.
	 */
	private String createBy;

	private String creator;

	private String updateBy;

	private Date updateTime;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTouchPointType() {
		return touchPointType;
	}

	public void setTouchPointType(String touchPointType) {
		this.touchPointType = touchPointType;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public Integer getCrowdId() {
		return crowdId;
	}

	public void setCrowdId(Integer crowdId) {
		this.crowdId = crowdId;
	}

	public Integer getScriptInfoId() {
		return scriptInfoId;
	}

	public void setScriptInfoId(Integer scriptInfoId) {
		this.scriptInfoId = scriptInfoId;
	}

	public String getScriptParam() {
		return scriptParam;
	}

	public void setScriptParam(String scriptParam) {
		this.scriptParam = scriptParam;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCalcStatus() {
		return calcStatus;
	}

	public void setCalcStatus(Integer calcStatus) {
		this.calcStatus = calcStatus;
	}

	public Date getTagDataTime() {
		return tagDataTime;
	}

	public void setTagDataTime(Date tagDataTime) {
		this.tagDataTime = tagDataTime;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
