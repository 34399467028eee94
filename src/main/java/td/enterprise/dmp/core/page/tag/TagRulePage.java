package td.enterprise.dmp.core.page.tag;

import td.enterprise.dmp.base.page.BasePage;

/**
 * 标签规则分页查询条件
 */
public class TagRulePage extends BasePage {

	private String scriptMd5;

	public String getScriptMd5() {
		return scriptMd5;
	}

	public void setScriptMd5(String scriptMd5) {
		this.scriptMd5 = scriptMd5;
	}
}
