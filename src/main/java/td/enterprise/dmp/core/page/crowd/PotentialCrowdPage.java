/*
 * Paging query whose only extra condition is a nullable integer status.
 */
package td.enterprise.dmp.core.page.crowd;

import td.enterprise.dmp.base.page.BasePage;

public class PotentialCrowdPage extends BasePage {

	private Integer status;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
