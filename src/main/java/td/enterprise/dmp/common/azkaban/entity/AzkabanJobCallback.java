/*
 * Carries the fields of a scheduled job's callback as Strings: the calculation record it concerns,
 * the processing stage and the status. ICalcRecordHandle.fireCalcRecordChange receives it, and
 * AzkabanJobCallbackConstants defines the stage and status values.
 */
package td.enterprise.dmp.common.azkaban.entity;

/**
 * 调度任务的回调
 */
public class AzkabanJobCallback {

	private String calcRecordType;

	private String calcRecordSubType;

	/**
	 * Free text; nothing here checks it against the AzkabanJobCallbackProcessTypes values.
	 */
	private String processTypes;

	private String status;

	/**
	 * A String here while BaseCalcRecord.id is an Integer, so a handler has to convert it before
	 * it can match a record.
	 */
	private String calcRecordId;

	public String getCalcRecordType() {
		return calcRecordType;
	}

	public void setCalcRecordType(String calcRecordType) {
		this.calcRecordType = calcRecordType;
	}

	public String getCalcRecordSubType() {
		return calcRecordSubType;
	}

	public void setCalcRecordSubType(String calcRecordSubType) {
		this.calcRecordSubType = calcRecordSubType;
	}

	public String getProcessTypes() {
		return processTypes;
	}

	public void setProcessTypes(String processTypes) {
		this.processTypes = processTypes;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCalcRecordId() {
		return calcRecordId;
	}

	public void setCalcRecordId(String calcRecordId) {
		this.calcRecordId = calcRecordId;
	}

	/**
	 * Prints all five fields; a field that is null shows as the word null.
	 */
	@Override
	public String toString() {
		return "AzkabanJobCallback [calcRecordType=" + calcRecordType + ", calcRecordSubType=" + calcRecordSubType
				+ ", processTypes=" + processTypes + ", status=" + status + ", calcRecordId=" + calcRecordId + "]";
	}
}
