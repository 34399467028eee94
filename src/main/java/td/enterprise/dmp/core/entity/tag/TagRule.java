/*
 * Mutable bean for a tag rule: code, name, type and rule-type id, the script text with its MD5
 * digest, status, tenant and audit fields. The digest is a plain field that callers must set;
 * nothing here computes it or keeps it in step with the script. TagRulePage carries the same
 * scriptMd5 and tenantId pair as query conditions.
 */
package td.enterprise.dmp.core.entity.tag;

import java.util.Date;
import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 标签规则（脚本按MD5去重）
 */
public class TagRule extends BaseEntity {

	private Integer id;

	private String code;

	private String name;

	private String type;

	/**
	 * Numeric rule-type id kept beside the string type; the two fields are independent.
	 */
	private Integer ruleTypeId;

	private String script;

	/**
	 * Setting script does not refresh this value; when the script changes, the caller must store a
	 * new digest, or lookups by digest will still point at the old text.
	 */
	private String scriptMd5;

	private Integer status;

	private String tenantId;

	private String createBy;

	private String creator;

	private Date createTime;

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

	public Integer getRuleTypeId() {
		return ruleTypeId;
	}

	public void setRuleTypeId(Integer ruleTypeId) {
		this.ruleTypeId = ruleTypeId;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String getScriptMd5() {
		return scriptMd5;
	}

	public void setScriptMd5(String scriptMd5) {
		this.scriptMd5 = scriptMd5;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
