/*
 * Mutable bean for a tag computed from a definition: identity, type and description, source, the
 * definition text, comma-joined category ids, the resulting crowd link, status and calculation
 * status, tenant scope and full create and update audit fields. Every accessor is a direct field
 * read or write, so values arrive exactly as a caller or mapper set them.
 */
package td.enterprise.dmp.core.entity.tag;

import java.util.Date;
import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 标签（由标签定义语言的定义计算，对应一个人群）；tagCategoryIds为逗号分隔的标签分类id
 */
public class Tag extends BaseEntity {

	private Integer id;

	private String code;

	private String name;

	private String type;

	private String description;

	private String touchPointType;

	private Integer source;

	/**
	 * Stored as an unparsed string; no parsing or validation happens in this class.
	 */
	private String definition;

	/**
	 * For example "3,7" lists categories 3 and 7; splitting, trimming and checking that each id
	 * exists all happen outside this class.
	 */
	private String tagCategoryIds;

	/**
	 * Crowd produced for this tag; a boxed Integer, so it is null before a crowd is attached.
	 */
	private Integer crowdId;

	private Integer status;

	/**
	 * Separate from status, so the record's state and its calculation progress can be set
	 * independently.
	 */
	private Integer calcStatus;

	private Date tagDataTime;

	private String tenantId;

	private String createBy;

	private String creator;

	/**
	 * The Date getters return the stored instances, so edits made by callers alter this entity.
	 */
	private Date createTime;

	private String updateBy;

	private Date updateTime;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTouchPointType() {
		return touchPointType;
	}

	public void setTouchPointType(String touchPointType) {
		this.touchPointType = touchPointType;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public String getTagCategoryIds() {
		return tagCategoryIds;
	}

	public void setTagCategoryIds(String tagCategoryIds) {
		this.tagCategoryIds = tagCategoryIds;
	}

	public Integer getCrowdId() {
		return crowdId;
	}

	public void setCrowdId(Integer crowdId) {
		this.crowdId = crowdId;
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

	public Date getTagDataTime() {
		return tagDataTime;
	}

	public void setTagDataTime(Date tagDataTime) {
		this.tagDataTime = tagDataTime;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
