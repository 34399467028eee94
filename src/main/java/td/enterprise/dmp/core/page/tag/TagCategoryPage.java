/*
 * Paging conditions for categories: tenant, name and parent id.
 */
package td.enterprise.dmp.core.page.tag;

import td.enterprise.dmp.base.page.BasePage;

/**
 * 标签分类分页查询条件
 */
public class TagCategoryPage extends BasePage {

	private String tenantId;

	private String name;

	/**
	 * An Integer, so it can carry -1, the value TagCategory's note uses for first-level
	 * categories.
	 */
	private Integer parentId;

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

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
}
