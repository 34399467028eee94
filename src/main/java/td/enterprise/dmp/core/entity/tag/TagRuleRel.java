/*
 * Edge row linking an upstream code to a downstream code within a tenant; many rows form a
 * directed graph, and nothing here prevents self-links or cycles.
 */
package td.enterprise.dmp.core.entity.tag;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 标签规则关联关系：上游编码(pCode)与下游编码(cCode)
 */
public class TagRuleRel extends BaseEntity {

	private Integer id;

	private String pCode;

	private String cCode;

	private String tenantId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Accessors keep the lowercase p and c of the field names, as in getpCode.
	 */
	public String getpCode() {
		return pCode;
	}

	public void setpCode(String pCode) {
		this.pCode = pCode;
	}

	public String getcCode() {
		return cCode;
	}

	public void setcCode(String cCode) {
		this.cCode = cCode;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
