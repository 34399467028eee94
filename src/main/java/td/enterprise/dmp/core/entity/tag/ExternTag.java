/*
 * Mutable bean for an external tag: id and parent id, code and name, touch point type, tenant
 * scope, status values, category ids and an array of uploaded files. One object can therefore
 * carry both the stored record and the files sent with a multipart request. Accessors do no
 * validation or copying.
 */
package td.enterprise.dmp.core.entity.tag;

import org.springframework.web.multipart.MultipartFile;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 外部标签（术语描述）
 */
public class ExternTag extends BaseEntity {

	private Integer id;

	/**
	 * Parent id; nothing here checks that it names an existing tag or stops a tag from being its
	 * own ancestor.
	 */
	private Integer pid;

	private String code;

	private String name;

	private String touchPointType;

	private String tenantId;

	private Integer status;

	private Integer calcStatus;

	private Integer source;

	/**
	 * Kept as one string rather than a list; splitting it into separate category ids is left to
	 * callers.
	 */
	private String tagCategoryIds;

	/**
	 * The getter hands back the same array reference, so changes made through it show up in this
	 * object.
	 */
	private MultipartFile[] file;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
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

	public String getTouchPointType() {
		return touchPointType;
	}

	public void setTouchPointType(String touchPointType) {
		this.touchPointType = touchPointType;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCalcStatus() {
		return calcStatus;
	}

	public void setCalcStatus(Integer calcStatus) {
		this.calcStatus = calcStatus;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public String getTagCategoryIds() {
		return tagCategoryIds;
	}

	public void setTagCategoryIds(String tagCategoryIds) {
		this.tagCategoryIds = tagCategoryIds;
	}

	public MultipartFile[] getFile() {
		return file;
	}

	public void setFile(MultipartFile[] file) {
		this.file = file;
	}
}
