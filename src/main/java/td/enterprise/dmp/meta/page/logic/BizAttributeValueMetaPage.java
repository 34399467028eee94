/*
 * Paging filter for attribute value metadata that adds an attribute code and a tenant id to
 * BasePage; one object serves both the count and list queries.
 */
package td.enterprise.dmp.meta.page.logic;

import td.enterprise.dmp.base.page.BasePage;

/**
 * 业务属性值元数据分页查询条件
 */
public class BizAttributeValueMetaPage extends BasePage {

	private String attributeCode;

	private String tenantId;

	public String getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(String attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
