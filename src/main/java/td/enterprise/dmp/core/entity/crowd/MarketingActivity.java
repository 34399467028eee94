/*
 * Carries the data of one marketing activity as a mutable bean: a potential crowd and its seed
 * crowd by id and name, acquisition and DSP settings with a start and end date, exclusion and
 * conversion settings, a batch number, eight transfer location strings and three counts. Each
 * field has one plain getter and setter with no checks or conversions, and toString concatenates
 * the fields into one line for logging. Every field is a boxed type or object reference, so any of
 * them may be null.
 */
package td.enterprise.dmp.core.entity.crowd;

import java.util.Date;

/**
 * Unlike the crowd entities it extends no base class and has no id field of its own; it shares
 * many field names and types with PotentialCrowd, but the two classes are not related by
 * inheritance.
 */
public class MarketingActivity {
	private Integer potentialCrowdId;
	
	private String code;

	private String potentialCrowdName;

	/**
	 * Boxed Boolean: null, true and false are three distinct states, and unboxing a null value
	 * throws NullPointerException.
	 */
	private Boolean isOptimization;

	private Integer seedCrowdId;
		
	private String seedCrowdName;
	
	/**
	 * Kept as a String; nothing here parses it as a number, so any text, including an empty
	 * string, is accepted.
	 */
	private String acquisitionNumber;
	
	private String acquisitionChannel;
	
	private String description;
	
	private String dspChannel;
	
	/**
	 * The class never compares the two DSP dates; any pair is stored as given, including nulls or
	 * an end date before the start date.
	 */
	private Date dspStartDate;
	
	private Date dspEndDate;
	
	private Integer status;
	
	/**
	 * Held as one String, as are conversionIds below; this class does no splitting or validation
	 * of the contents.
	 */
	private String excludeIds;
	
	private String conversionIds;
	
	private String conversionIdType;
	
	private String conversionEventId;
	
	/**
	 * Independent of potentialInfoIdCrowdName; setting the id does not look up or change the name.
	 */
	private Integer potentialInfoId;
	
	private String batchNo ;
	
	private String potentialInfoIdCrowdName;
	
	/**
	 * Eight independent String fields, one for each combination of HDFS or FTP, upload or
	 * download, and Dmp or Dsp as their names show; none is checked for format or presence.
	 */
	private String hdfsUploadDmp;
	
	private String hdfsDownloadDmp;
	
	private String hdfsUploadDsp;
	
	private String hdfsDownloadDsp;
	
	private String ftpUploadDmp;
	
	private String ftpDownloadDmp;
	
	private String ftpUploadDsp;
	
	private String ftpDownloadDsp;
	
	/**
	 * The three counts are independent Integers with no relation enforced between them, and any of
	 * them may be null.
	 */
	private Integer noExcludeCount;
	
	private Integer exclude1Count;
	
	private Integer exclude2Count;
	
	/**
	 * Free-form String; no set of allowed values is defined or checked here.
	 */
	private String reqType;

	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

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

	/**
	 * Returns the stored Date itself, not a copy, so a caller that mutates it changes this
	 * activity's start date.
	 */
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

	public String getExcludeIds() {
		return excludeIds;
	}

	public void setExcludeIds(String excludeIds) {
		this.excludeIds = excludeIds;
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

	public String getConversionEventId() {
		return conversionEventId;
	}

	public void setConversionEventId(String conversionEventId) {
		this.conversionEventId = conversionEventId;
	}

	public Integer getPotentialCrowdId() {
		return potentialCrowdId;
	}

	public void setPotentialCrowdId(Integer potentialCrowdId) {
		this.potentialCrowdId = potentialCrowdId;
	}

	public String getPotentialCrowdName() {
		return potentialCrowdName;
	}

	public void setPotentialCrowdName(String potentialCrowdName) {
		this.potentialCrowdName = potentialCrowdName;
	}

	public Integer getPotentialInfoId() {
		return potentialInfoId;
	}

	public void setPotentialInfoId(Integer potentialInfoId) {
		this.potentialInfoId = potentialInfoId;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getHdfsUploadDmp() {
		return hdfsUploadDmp;
	}

	public void setHdfsUploadDmp(String hdfsUploadDmp) {
		this.hdfsUploadDmp = hdfsUploadDmp;
	}

	public String getHdfsDownloadDmp() {
		return hdfsDownloadDmp;
	}

	public void setHdfsDownloadDmp(String hdfsDownloadDmp) {
		this.hdfsDownloadDmp = hdfsDownloadDmp;
	}

	public String getHdfsUploadDsp() {
		return hdfsUploadDsp;
	}

	public void setHdfsUploadDsp(String hdfsUploadDsp) {
		this.hdfsUploadDsp = hdfsUploadDsp;
	}

	public String getHdfsDownloadDsp() {
		return hdfsDownloadDsp;
	}

	public void setHdfsDownloadDsp(String hdfsDownloadDsp) {
		this.hdfsDownloadDsp = hdfsDownloadDsp;
	}

	public String getFtpUploadDmp() {
		return ftpUploadDmp;
	}

	public void setFtpUploadDmp(String ftpUploadDmp) {
		this.ftpUploadDmp = ftpUploadDmp;
	}

	public String getFtpDownloadDmp() {
		return ftpDownloadDmp;
	}

	public void setFtpDownloadDmp(String ftpDownloadDmp) {
		this.ftpDownloadDmp = ftpDownloadDmp;
	}

	public String getFtpUploadDsp() {
		return ftpUploadDsp;
	}

	public void setFtpUploadDsp(String ftpUploadDsp) {
		this.ftpUploadDsp = ftpUploadDsp;
	}

	public String getFtpDownloadDsp() {
		return ftpDownloadDsp;
	}

	public void setFtpDownloadDsp(String ftpDownloadDsp) {
		this.ftpDownloadDsp = ftpDownloadDsp;
	}

	public Integer getNoExcludeCount() {
		return noExcludeCount;
	}

	public void setNoExcludeCount(Integer noExcludeCount) {
		this.noExcludeCount = noExcludeCount;
	}

	public Integer getExclude1Count() {
		return exclude1Count;
	}

	public void setExclude1Count(Integer exclude1Count) {
		this.exclude1Count = exclude1Count;
	}

	public Integer getExclude2Count() {
		return exclude2Count;
	}

	public void setExclude2Count(Integer exclude2Count) {
		this.exclude2Count = exclude2Count;
	}

	public String getReqType() {
		return reqType;
	}

	public void setReqType(String reqType) {
		this.reqType = reqType;
	}

	public String getPotentialInfoIdCrowdName() {
		return potentialInfoIdCrowdName;
	}

	public void setPotentialInfoIdCrowdName(String potentialInfoIdCrowdName) {
		this.potentialInfoIdCrowdName = potentialInfoIdCrowdName;
	}

	/**
	 * Builds the text by plain string concatenation, so null fields print as "null" and dates use
	 * Date.toString; for example, an instance with only code set to "A1" starts "MarketingActivity
	 * [potentialCrowdId=null, code=A1, potentialCrowdName=null, ...".
	 */
	@Override
	public String toString() {
		return "MarketingActivity [potentialCrowdId=" + potentialCrowdId + ", code=" + code + ", potentialCrowdName="
				+ potentialCrowdName + ", isOptimization=" + isOptimization + ", seedCrowdId=" + seedCrowdId
				+ ", seedCrowdName=" + seedCrowdName + ", acquisitionNumber=" + acquisitionNumber
				+ ", acquisitionChannel=" + acquisitionChannel + ", description=" + description + ", dspChannel="
				+ dspChannel + ", dspStartDate=" + dspStartDate + ", dspEndDate=" + dspEndDate + ", status=" + status
				+ ", excludeIds=" + excludeIds + ", conversionIds=" + conversionIds + ", conversionIdType="
				+ conversionIdType + ", potentialInfoId=" + potentialInfoId + ", batchNo=" + batchNo
				+ ", potentialInfoIdCrowdName=" + potentialInfoIdCrowdName + ", hdfsUploadDmp=" + hdfsUploadDmp
				+ ", hdfsDownloadDmp=" + hdfsDownloadDmp + ", hdfsUploadDsp=" + hdfsUploadDsp + ", hdfsDownloadDsp="
				+ hdfsDownloadDsp + ", ftpUploadDmp=" + ftpUploadDmp + ", ftpDownloadDmp=" + ftpDownloadDmp
				+ ", ftpUploadDsp=" + ftpUploadDsp + ", ftpDownloadDsp=" + ftpDownloadDsp + ", noExcludeCount="
				+ noExcludeCount + ", exclude1Count=" + exclude1Count + ", exclude2Count=" + exclude2Count
				+ ", reqType=" + reqType + "]";
	}
	
	
	
}
