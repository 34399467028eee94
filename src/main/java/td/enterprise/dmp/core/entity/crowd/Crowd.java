/*
 * Entity for a crowd. It holds the crowd's name and code, the tag it is built from, its touch
 * point type, lifecycle and calculation statuses, audit fields and the tenant it belongs to. It
 * has only plain getters and setters. touchPointType here is a String, while
 * DictConstants.TouchPointTypeEnum maps numeric touch point codes.
 */
package td.enterprise.dmp.core.entity.crowd;

import java.util.Date;
import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 人群
 */
public class Crowd extends BaseEntity {

	private Integer id;
	private String name; // 人群名称
	private String code; // 人群编码
	private String description; // 描述
	/**
	 * A short string code; TC, LC and SC are the values listed, but nothing in this class
	 * restricts it to them.
	 */
	private String type; // 人群类型 TC-标签人群 LC-人群放大 SC-系统标签人群
	private Integer tagId; // 标签ID
	/**
	 * A String that holds 1, 2 or 3 rather than an Integer, so compare it as text:
	 * "1".equals(tagType), not a number test.
	 */
	private String tagType; // 标签类型 1-标签 2-系统标签 3-外部标签
	/**
	 * Copies of the tag's code and name kept next to tagId; nothing in this class keeps them in
	 * step with the tag.
	 */
	private String tagCode;
	private String tagName;
	/**
	 * Stored as a String; to use TouchPointTypeEnum.valueOf(int), first parse it, so "4" becomes 4
	 * and then imei.
	 */
	private String touchPointType; // 触点类型
	private String objectCode; // 计算对象编码
	private Integer source; // 来源
	/**
	 * Boxed, so it can be null, which matches none of the listed codes; compare it with equals.
	 */
	private Integer status; // 状态 -1-删除 1-编辑中 2-有效
	/**
	 * Kept apart from status, so the lifecycle state and the calculation progress change
	 * independently.
	 */
	private Integer calcStatus; // 计算状态
	/**
	 * createBy and creator are two separate fields; nothing here derives one from the other.
	 */
	private String createBy;
	private String creator;
	private String updateBy;
	private Date updateTime;
	/**
	 * Kept apart from updateTime, so an edit to the record and a refresh of its data are recorded
	 * separately.
	 */
	private Date updateDataTime; // 数据更新时间
	/**
	 * A String, matching the String tenantId taken by CrowdDao's tenant queries.
	 */
	private String tenantId;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getTagId() {
		return tagId;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}

	public String getTagType() {
		return tagType;
	}

	public void setTagType(String tagType) {
		this.tagType = tagType;
	}

	public String getTagCode() {
		return tagCode;
	}

	public void setTagCode(String tagCode) {
		this.tagCode = tagCode;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTouchPointType() {
		return touchPointType;
	}

	public void setTouchPointType(String touchPointType) {
		this.touchPointType = touchPointType;
	}

	public String getObjectCode() {
		return objectCode;
	}

	public void setObjectCode(String objectCode) {
		this.objectCode = objectCode;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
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

	public Date getUpdateDataTime() {
		return updateDataTime;
	}

	public void setUpdateDataTime(Date updateDataTime) {
		this.updateDataTime = updateDataTime;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
