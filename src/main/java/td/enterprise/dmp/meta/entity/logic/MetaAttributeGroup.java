/*
 * Bean for an attribute group under a meta object, keyed by the owning object's code and its own
 * code, with a collection flag and an export-visibility code. MetaAttributeGroupDao takes an
 * instance of it as a query example.
 */
package td.enterprise.dmp.meta.entity.logic;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 元数据属性组：所属对象Code、Code、名称、是否集合、是否导出可见
 */
public class MetaAttributeGroup extends BaseEntity {

	/** 导出可见 */
	public static final Integer EXPORT_VISIBLE = 1;

	private Integer id;

	private String objectCode;

	private String code;

	private String name;

	/**
	 * A boxed Boolean, so it can be null as well as true or false.
	 */
	private Boolean isCollection;

	/**
	 * Compare against EXPORT_VISIBLE with equals, since both are Integer objects and this one may
	 * be null.
	 */
	private Integer exportVisible;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getObjectCode() {
		return objectCode;
	}

	public void setObjectCode(String objectCode) {
		this.objectCode = objectCode;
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

	public Boolean getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(Boolean isCollection) {
		this.isCollection = isCollection;
	}

	public Integer getExportVisible() {
		return exportVisible;
	}

	public void setExportVisible(Integer exportVisible) {
		this.exportVisible = exportVisible;
	}
}
