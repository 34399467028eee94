/*
 * Lookup conditions for rules by script digest within a tenant, matching TagRule's scriptMd5 and
 * tenantId fields.
 */
package td.enterprise.dmp.core.page.tag;

import td.enterprise.dmp.base.page.BasePage;

/**
 * 标签规则分页查询条件
 */
public class TagRulePage extends BasePage {

	private String scriptMd5;

	private String tenantId;

	public String getScriptMd5() {
		return scriptMd5;
	}

	public void setScriptMd5(String scriptMd5) {
		this.scriptMd5 = scriptMd5;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
