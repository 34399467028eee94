/*
 * Paging query for crowds, narrowed by a name fragment and a tenant id; either field may stay
 * null.
 */
package td.enterprise.dmp.core.page.crowd;

import td.enterprise.dmp.base.page.BasePage;

public class CrowdPage extends BasePage {

	private String name; // 名称模糊查询
	private String tenantId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
