/*
 * Paging conditions for tags: tenant, name, status and category id, all nullable.
 */
package td.enterprise.dmp.core.page.tag;

import td.enterprise.dmp.base.page.BasePage;

/**
 * 标签分页查询条件；categoryId为0时查询未分类的标签
 */
public class TagPage extends BasePage {

	private String tenantId;

	private String name;

	private Integer status;

	/**
	 * Zero is reserved by the class note for uncategorized tags, so it cannot also serve as a real
	 * category id; null is not the same as 0.
	 */
	private Integer categoryId;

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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}
}
