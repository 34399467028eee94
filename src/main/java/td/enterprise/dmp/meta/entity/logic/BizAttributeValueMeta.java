/*
 * Bean for one enumerated value of an attribute: the attribute's code, the stored value, its
 * display name and an optional tenant. All are strings except the id, with direct accessors and no
 * checks.
 */
package td.enterprise.dmp.meta.entity.logic;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 业务属性值元数据：属性的枚举值，tenantId为空时为全局值
 */
public class BizAttributeValueMeta extends BaseEntity {

	private Integer id;

	private String attributeCode;

	/**
	 * The stored value and its display name are separate fields, so a value such as "1" can be
	 * shown under a readable label.
	 */
	private String attributeValue;

	private String attributeValueName;

	private String tenantId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(String attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public String getAttributeValueName() {
		return attributeValueName;
	}

	public void setAttributeValueName(String attributeValueName) {
		this.attributeValueName = attributeValueName;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
