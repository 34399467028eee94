/*
 * Query holder for user log lookups: which table, whose account, and an optional time window.
 */
package td.enterprise.dmp.core.page.crowd;

import td.enterprise.dmp.base.page.BasePage;

/**
 * 用户行为日志ES查询：日志表名、用户Id、时间范围（毫秒），分页见pager
 */
public class UserLogPage extends BasePage {

	private String tableName;

	private String accountId;

	/**
	 * Epoch milliseconds, so 1000 is one second after the epoch; as a boxed Long an unset bound
	 * stays null, and nothing checks that startTime is not after endTime.
	 */
	private Long startTime;

	private Long endTime;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
}
