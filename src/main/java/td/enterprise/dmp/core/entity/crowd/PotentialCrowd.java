/*
 * Holds one potential crowd record as a mutable bean extending BaseEntity: name and code, a seed
 * crowd by id and name, acquisition and DSP settings with start and end dates, exclusion and
 * conversion settings, output and optimisation flags, a scale, audit fields and a tenant id. Each
 * field has one getter and one setter that store or return it as is, with no validation, and
 * toString renders the record for logging. Exclusions are held both as a single String and as a
 * String array, and the class keeps no link between the two.
 */
package td.enterprise.dmp.core.entity.crowd;

import java.util.Arrays;
import java.util.Date;

import td.enterprise.dmp.base.entity.BaseEntity;

public class PotentialCrowd extends BaseEntity {

	private  Integer id ; 
	
	private String code ; 
	
	private String name ; 
	
	private Boolean isOptimization;
	
	private Integer seedCrowdId ;
	
	private String seedCrowdName ;
	
	private String acquisitionNumber ;
	
	private String acquisitionChannel ;
	
	private String description ; 
	
	private String dspChannel ;
	
	private Date dspStartDate ;
	
	private Date dspEndDate ;
	
	private Integer status ;
	
	private String createBy ; 
	
	private String creator ; 
	
	private String updateBy ; 
	
	private Date createTime ;
	
	private Date updateTime ;
	
	/**
	 * Independent of excludeList below: setting this String does not fill or clear the array, and
	 * setting the array does not rewrite this String.
	 */
	private String excludeIds ;
	
	private String conversionEventId;
	
	private String conversionIds;
	
	private String conversionIdType;
	
	/**
	 * Stored by reference; the setter keeps the caller's array and the getter returns that same
	 * array, so element changes on either side are visible to both.
	 */
	private String[] excludeList;
	
	/**
	 * Boxed Boolean like isOutputToDSP and isOptimization: null is a third state besides true and
	 * false, and unboxing it throws NullPointerException.
	 */
	private Boolean isExclude ;
	
	private Boolean isOutputToDSP ;

	/**
	 * No bounds are applied; setScale accepts any Integer, including null or a negative value.
	 */
	private Integer scale;

	private String tenantId;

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

	
	/**
	 * Boxed Boolean getters take the "get" prefix, so the bean property seen by introspection is
	 * named "isOptimization".
	 */
	public Boolean getIsOptimization() {
		return isOptimization;
	}

	public void setIsOptimization(Boolean isOptimization) {
		this.isOptimization = isOptimization;
	}

	public Integer getSeedCrowdId() {
		return seedCrowdId;
	}

	public void setSeedCrowdId(Integer seedCrowdId) {
		this.seedCrowdId = seedCrowdId;
	}

	public String getSeedCrowdName() {
		return seedCrowdName;
	}

	public void setSeedCrowdName(String seedCrowdName) {
		this.seedCrowdName = seedCrowdName;
	}

	public String getAcquisitionNumber() {
		return acquisitionNumber;
	}

	public void setAcquisitionNumber(String acquisitionNumber) {
		this.acquisitionNumber = acquisitionNumber;
	}

	public String getAcquisitionChannel() {
		return acquisitionChannel;
	}

	public void setAcquisitionChannel(String acquisitionChannel) {
		this.acquisitionChannel = acquisitionChannel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDspChannel() {
		return dspChannel;
	}

	public void setDspChannel(String dspChannel) {
		this.dspChannel = dspChannel;
	}

	public Date getDspStartDate() {
		return dspStartDate;
	}

	public void setDspStartDate(Date dspStartDate) {
		this.dspStartDate = dspStartDate;
	}

	public Date getDspEndDate() {
		return dspEndDate;
	}

	public void setDspEndDate(Date dspEndDate) {
		this.dspEndDate = dspEndDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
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

	public String getExcludeIds() {
		return excludeIds;
	}

	public void setExcludeIds(String excludeIds) {
		this.excludeIds = excludeIds;
	}

	public String[] getExcludeList() {
		return excludeList;
	}

	public void setExcludeList(String[] excludeList) {
		this.excludeList = excludeList;
	}

	public Boolean getIsExclude() {
		return isExclude;
	}

	public void setIsExclude(Boolean isExclude) {
		this.isExclude = isExclude;
	}

	public Boolean getIsOutputToDSP() {
		return isOutputToDSP;
	}

	public void setIsOutputToDSP(Boolean isOutputToDSP) {
		this.isOutputToDSP = isOutputToDSP;
	}

	public Integer getScale() {
		return scale;
	}

	public void setScale(Integer scale) {
		this.scale = scale;
	}

	/**
	 * The excludeList entry goes through Arrays.toString, so its contents are printed rather than
	 * the array's identity; an array of "3" and "7" renders as "excludeList=[3, 7]", and a null
	 * array as "excludeList=null".
	 */
	@Override
	public String toString() {
		return "PotentialCrowd [id=" + id + ", code=" + code + ", name=" + name + ", isOptimization=" + isOptimization
				+ ", seedCrowdId=" + seedCrowdId + ", seedCrowdName=" + seedCrowdName + ", acquisitionNumber="
				+ acquisitionNumber + ", acquisitionChannel=" + acquisitionChannel + ", description=" + description
				+ ", dspChannel=" + dspChannel + ", dspStartDate=" + dspStartDate + ", dspEndDate=" + dspEndDate
				+ ", status=" + status + ", createBy=" + createBy + ", creator=" + creator + ", updateBy=" + updateBy
				+ ", createTime=" + createTime + ", updateTime=" + updateTime + ", excludeIds=" + excludeIds
				+ ", excludeList=" + Arrays.toString(excludeList) + ", isExclude=" + isExclude + ", isOutputToDSP="
				+ isOutputToDSP + "]";

	}

	public String getConversionEventId() {
		return conversionEventId;
	}

	public void setConversionEventId(String conversionEventId) {
		this.conversionEventId = conversionEventId;
	}

	public String getConversionIds() {
		return conversionIds;
	}

	public void setConversionIds(String conversionIds) {
		this.conversionIds = conversionIds;
	}

	public String getConversionIdType() {
		return conversionIdType;
	}

	public void setConversionIdType(String conversionIdType) {
		this.conversionIdType = conversionIdType;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	
}
