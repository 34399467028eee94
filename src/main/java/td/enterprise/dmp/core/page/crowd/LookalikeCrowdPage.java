/*
 * Paging query with a fuzzy name match and an integer status filter; unlike CrowdPage it has no
 * tenant id field.
 */
package td.enterprise.dmp.core.page.crowd;

import td.enterprise.dmp.base.page.BasePage;

public class LookalikeCrowdPage extends BasePage {

	private String name; // 名称模糊查询
	private Integer status;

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
}
