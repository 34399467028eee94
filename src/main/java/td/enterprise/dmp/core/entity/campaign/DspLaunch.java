/*
 * Mutable data holder for one DSP launch of a crowd package. It carries crowd identity, HDFS and
 * FTP transfer paths, exclusion and conversion settings, a numeric status code, the DSP channel
 * and ad dates, and audit fields, plus UI-only query dates and a tenant id. It extends BaseEntity
 * and holds no logic beyond plain accessors and a toString. Every field starts null, and nothing
 * here checks ranges, formats or consistency between fields, so callers must set whatever a later
 * step reads.
 */
package td.enterprise.dmp.core.entity.campaign;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import td.enterprise.dmp.base.entity.BaseEntity;
import td.enterprise.dmp.core.entity.tag.ConversionEvent;

/**
 * DspLaunch entity.
 *
 */

public class DspLaunch extends BaseEntity { // 人群包投放
	private Integer id; // 自增id
	private String batchNo; // 批次id
	private Integer crowdId; // 人群包id
	/**
	 * Kept as a free String; this class does not restrict it to the values named in the comment.
	 */
	private String crowdType; // 人群包类型 (scrm或tag)
	private String crowdName; // 人群包名称
	private String launchName; // 人群包投放名称(页面输入)
	private String hdfsUploadDsp; // 上传dsp路径(hdfs)
	private String hdfsDownloadDsp; // 下载dsp路径(hdfs)
	private String ftpUploadDsp; // 上传dsp路径(ftp)
	private String ftpDownloadDsp; // 下载dsp路径(ftp)
	private Integer launchCount; // 人群包投放id个数
	/**
	 * excludeIds and excludeList are set separately and never synced here, so changing one leaves
	 * the other as it was.
	 */
	private String excludeIds; // 排除id(多个id用逗号分隔)
	/**
	 * The conversion event id is held as a String; this class does no parsing or checking of it.
	 */
	private String conversionEventId;
	/**
	 * Stored as one comma-joined String; no splitting or trimming happens in this class.
	 */
	private String conversionIds; // 转化id(多个id用逗号分隔)
	private String conversionIdType; // 转化id类型 (idfa,aaid,imei)
	/**
	 * An Integer, so it is null until set; the code meanings listed are not enforced by any check
	 * here.
	 */
	private Integer status; // 状态(0.初始 1.上传中 2.正式上传 3.上传失败 4.待定向 5.定向中 6.定向成功 7.定向失败 8.不定向)
	private String dspChannel; // dsp渠道('alileiting','weiyouwenwen','juliang','baidudaguan')
	private Date dspStartDate; // dsp投放广告的开始时间,新建时为空,投放中后才有值(投放中:7.定向成功)
	private Date dspEndDate; // dsp投放广告的结束时间,新建时为空,投放中后才有值(投放中:7.定向成功)
	private String createBy; // 创建人权限id
	private String creator; // 创建人
	private String updateBy; // 修改人权限id
	private Date createTime; // 创建时间
	private Date updateTime; // 修改时间
	private String remark; // 投放备注信息
	private String[] excludeList; // 排除人群
	/**
	 * As a Boolean it has three states: true, false, and null when never set. Unboxing null in a
	 * condition throws NullPointerException.
	 */
	private Boolean isExclude; // 是否排除人群 true：排除 false：不排除
	private Boolean isOutputToDSP; // 是否输出到DSP (true：需要 false：不需要)
	private String dspChannelName; // dsp渠道名
	/**
	 * An Integer with no bound check here, so zero, negative or null values are kept as given.
	 */
	private Integer scale; // 投放规模
	/**
	 * A list of ConversionEvent entities; the setter stores the caller's list reference and the
	 * getter hands back that same list.
	 */
	private List<ConversionEvent> transform;
	
	//for ui
	private String queryStartDate;
	/**
	 * queryStartDate and queryEndDate are plain Strings for UI filtering; no date format is parsed
	 * or checked here.
	 */
	private String queryEndDate;
	/**
	 * Tenant id string, null until set; unlike most fields it is not part of toString.
	 */
	private String tenantId;
	/**
	 * @return the tenantId
	 */
	public String getTenantId() {
		return tenantId;
	}

	/**
	 * @param tenantId the tenantId to set
	 */
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public Integer getCrowdId() {
		return crowdId;
	}

	public void setCrowdId(Integer crowdId) {
		this.crowdId = crowdId;
	}

	public String getCrowdType() {
		return crowdType;
	}

	public void setCrowdType(String crowdType) {
		this.crowdType = crowdType;
	}

	public String getCrowdName() {
		return crowdName;
	}

	public void setCrowdName(String crowdName) {
		this.crowdName = crowdName;
	}

	public String getLaunchName() {
		return launchName;
	}

	public void setLaunchName(String launchName) {
		this.launchName = launchName;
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

	public Integer getLaunchCount() {
		return launchCount;
	}

	public void setLaunchCount(Integer launchCount) {
		this.launchCount = launchCount;
	}

	public String getExcludeIds() {
		return excludeIds;
	}

	public void setExcludeIds(String excludeIds) {
		this.excludeIds = excludeIds;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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

	/**
	 * Returns the stored array itself, not a copy, so changes to its elements show up in this
	 * object.
	 */
	public String[] getExcludeList() {
		return excludeList;
	}

	/**
	 * Keeps the caller's array reference, so later edits by the caller change this object's list
	 * too.
	 */
	public void setExcludeList(String[] excludeList) {
		this.excludeList = excludeList;
	}

	/**
	 * Named getIsExclude rather than isExclude because the is-prefix accessor convention applies
	 * only to primitive boolean, so bean tools see a property named isExclude.
	 */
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDspChannelName() {
		return dspChannelName;
	}

	public void setDspChannelName(String dspChannelName) {
		this.dspChannelName = dspChannelName;
	}

	public Integer getScale() {
		return scale;
	}

	public void setScale(Integer scale) {
		this.scale = scale;
	}

	/**
	 * Arrays.toString prints the excludeList elements, or "null" when unset. dspChannelName,
	 * scale, transform, the query dates and tenantId are left out of the output.
	 */
	@Override
	public String toString() {
		return "DspLaunch [id=" + id + ", batchNo=" + batchNo + ", crowdId=" + crowdId + ", crowdType=" + crowdType + ", crowdName=" + crowdName
				+ ", launchName=" + launchName + ", hdfsUploadDsp=" + hdfsUploadDsp + ", hdfsDownloadDsp=" + hdfsDownloadDsp + ", ftpUploadDsp="
				+ ftpUploadDsp + ", ftpDownloadDsp=" + ftpDownloadDsp + ", launchCount=" + launchCount + ", excludeIds=" + excludeIds
				+ ", conversionEventId=" + conversionEventId + ", conversionIds=" + conversionIds + ", conversionIdType=" + conversionIdType
				+ ", status=" + status + ", dspChannel=" + dspChannel + ", dspStartDate=" + dspStartDate + ", dspEndDate=" + dspEndDate
				+ ", createBy=" + createBy + ", creator=" + creator + ", updateBy=" + updateBy + ", createTime=" + createTime + ", updateTime="
				+ updateTime + ", remark=" + remark + ", excludeList=" + Arrays.toString(excludeList) + ", isExclude=" + isExclude
				+ ", isOutputToDSP=" + isOutputToDSP + "]";
	}

	/**
	 * Returns the held list reference directly, or null if setTransform was never called.
	 */
	public List<ConversionEvent> getTransform() {
		return transform;
	}

	public void setTransform(List<ConversionEvent> transform) {
		this.transform = transform;
	}

	public String getQueryStartDate() {
		return queryStartDate;
	}

	public void setQueryStartDate(String queryStartDate) {
		this.queryStartDate = queryStartDate;
	}

	public String getQueryEndDate() {
		return queryEndDate;
	}

	public void setQueryEndDate(String queryEndDate) {
		this.queryEndDate = queryEndDate;
	}	
}
