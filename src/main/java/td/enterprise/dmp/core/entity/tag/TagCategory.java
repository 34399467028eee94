/*
 * Mutable bean for one node of a category tree. It carries its own id, code, name, parent id and
 * tenant, plus a checked flag and a child list, so a subtree can be assembled in memory from flat
 * rows.
 */
package td.enterprise.dmp.core.entity.tag;

import java.util.Date;
import java.util.List;
import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 标签分类；parentId为-1时为一级分类
 */
public class TagCategory extends BaseEntity {

	private Integer id;

	private String code;

	private String name;

	private Integer parentId;

	private String tenantId;

	private Date createTime;

	/**
	 * Primitive boolean, so it defaults to false; the accessors isIsChecked and setIsChecked give
	 * it the bean property name isChecked.
	 */
	private boolean isChecked;

	/**
	 * Null until set; nothing here keeps the children consistent with their parentId values.
	 */
	private List<TagCategory> children;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public boolean isIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public List<TagCategory> getChildren() {
		return children;
	}

	public void setChildren(List<TagCategory> children) {
		this.children = children;
	}
}
