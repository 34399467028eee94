/*
 * Base query object for paged lists. It carries a Pager and an optional sort column.
 */
package td.enterprise.dmp.base.page;

/**
 * 分页查询条件基类：分页器和排序字段
 */
public class BasePage {

	/**
	 * Starts as a new Pager, so getPager() returns non-null unless setPager(null) is called.
	 */
	private Pager pager = new Pager();
	/** 排序字段（数据库列名） */
	private String sort;

	public Pager getPager() {
		return pager;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
