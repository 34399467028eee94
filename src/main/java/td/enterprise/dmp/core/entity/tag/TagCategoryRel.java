/*
 * Link row joining a tag id to a category id within a tenant, with a numeric relType telling kinds
 * of link apart. Nothing here prevents the same tag and category pair from being stored twice.
 */
package td.enterprise.dmp.core.entity.tag;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 标签与标签分类关联关系
 */
public class TagCategoryRel extends BaseEntity {

	private Integer id;

	private Integer tagId;

	private Integer categoryId;

	/**
	 * What each value means is decided outside this class.
	 */
	private Integer relType;

	private String tenantId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTagId() {
		return tagId;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getRelType() {
		return relType;
	}

	public void setRelType(Integer relType) {
		this.relType = relType;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
