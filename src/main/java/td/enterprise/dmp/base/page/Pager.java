/*
 * Holds paging state for list queries. The defaults are page 1, ten rows per page, paging on and
 * ascending order.
 */
package td.enterprise.dmp.base.page;

/**
 * 分页器：总行数、是否分页、页码、每页行数、排序方向（true 升序）
 */
public class Pager {

	/**
	 * Total row count, starting at 0; it is boxed, so setRowCount can store null.
	 */
	private Integer rowCount = 0;
	private boolean pageEnabled = true;
	private int currentPage = 1;
	private int pageSize = 10;
	private boolean orderDirection = true;

	/** 当前页第一行的偏移量 */
	public int getStart() {
		// Zero-based row offset: page 1 gives 0, and page 3 with pageSize 10 gives 20. currentPage
		// 0 gives -pageSize, and a very large product overflows int.
		return (currentPage - 1) * pageSize;
	}

	public Integer getRowCount() {
		return rowCount;
	}

	public void setRowCount(Integer rowCount) {
		this.rowCount = rowCount;
	}

	public boolean isPageEnabled() {
		return pageEnabled;
	}

	public void setPageEnabled(boolean pageEnabled) {
		this.pageEnabled = pageEnabled;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public boolean isOrderDirection() {
		return orderDirection;
	}

	public void setOrderDirection(boolean orderDirection) {
		this.orderDirection = orderDirection;
	}
}
