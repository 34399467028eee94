package td.enterprise.dmp.core.page.crowd;

import td.enterprise.dmp.base.page.BasePage;

/**
 * 用户画像ES查询分页：from = pager.start，size = pager.pageSize
 */
public class UserProfilePage extends BasePage {
}
