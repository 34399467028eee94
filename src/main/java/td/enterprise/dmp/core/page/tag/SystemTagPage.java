/*
 * Paging conditions for system tags, limited to a tenant id and a name; both are nullable strings
 * with plain accessors.
 */
package td.enterprise.dmp.core.page.tag;

import td.enterprise.dmp.base.page.BasePage;

/**
 * 系统标签分页查询条件
 */
public class SystemTagPage extends BasePage {

	private String tenantId;

	private String name;

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
