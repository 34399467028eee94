/*
 * Bean carrying a single url, with getter, setter and a toString showing it.
 */
package td.enterprise.dmp.tenant.entity;

/**
 * set中应用的信息（配置 set.application.relation）
 */
public class SetApplicationInfo {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "SetApplicationInfo [url=" + url + "]";
	}
}
