/*
 * Plain holder for a marketing effect track: crowdId, infoId and reachId, a customer type, a name,
 * a batch number, conversion settings and a sum. Conversion data appears twice, once as three
 * Lists and once as three single Strings, and this class does no conversion between the two forms.
 */
package td.enterprise.dmp.core.entity.crowd;

import java.util.List;

/**
 * 营销效果跟踪
 */
public class MarketingEffectTrack {

	/**
	 * Every id here is a String, unlike the Integer id on Crowd, so crowdId has to be converted
	 * before it can match Crowd.id.
	 */
	private String id;
	private String crowdId;
	private String infoId;
	private String reachId;
	private String custType;
	private String name;
	private String batchNo;
	/**
	 * Three separate lists; nothing here checks that they have the same length or that they line
	 * up by index.
	 */
	private List<String> conversionEvent;
	private List<String> conversionIds;
	private List<String> conversionIdType;
	private String crowdConversionEventId;
	private String crowdConversionIds;
	private String crowdConversionIdType;
	/**
	 * Boxed Integer that stays null until it is set, so unboxing an unset sum throws
	 * NullPointerException.
	 */
	private Integer sum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCrowdId() {
		return crowdId;
	}

	public void setCrowdId(String crowdId) {
		this.crowdId = crowdId;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getReachId() {
		return reachId;
	}

	public void setReachId(String reachId) {
		this.reachId = reachId;
	}

	public String getCustType() {
		return custType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public List<String> getConversionEvent() {
		return conversionEvent;
	}

	public void setConversionEvent(List<String> conversionEvent) {
		this.conversionEvent = conversionEvent;
	}

	public List<String> getConversionIds() {
		return conversionIds;
	}

	public void setConversionIds(List<String> conversionIds) {
		this.conversionIds = conversionIds;
	}

	public List<String> getConversionIdType() {
		return conversionIdType;
	}

	public void setConversionIdType(List<String> conversionIdType) {
		this.conversionIdType = conversionIdType;
	}

	public String getCrowdConversionEventId() {
		return crowdConversionEventId;
	}

	public void setCrowdConversionEventId(String crowdConversionEventId) {
		this.crowdConversionEventId = crowdConversionEventId;
	}

	public String getCrowdConversionIds() {
		return crowdConversionIds;
	}

	public void setCrowdConversionIds(String crowdConversionIds) {
		this.crowdConversionIds = crowdConversionIds;
	}

	public String getCrowdConversionIdType() {
		return crowdConversionIdType;
	}

	public void setCrowdConversionIdType(String crowdConversionIdType) {
		this.crowdConversionIdType = crowdConversionIdType;
	}

	public Integer getSum() {
		return sum;
	}

	public void setSum(Integer sum) {
		this.sum = sum;
	}
}
