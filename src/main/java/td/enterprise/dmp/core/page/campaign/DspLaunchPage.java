/*
 * Paging query holder that adds only a tenant id to whatever BasePage carries.
 */
package td.enterprise.dmp.core.page.campaign;

import td.enterprise.dmp.base.page.BasePage;

public class DspLaunchPage extends BasePage {

	private String tenantId;

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
