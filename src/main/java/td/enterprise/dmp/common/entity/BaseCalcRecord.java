/*
 * Entity for a calculation record with a status and two timestamps. ICalcRecordHandle updates it
 * selectively, and ICalcObjectHandle receives it after a change.
 */
package td.enterprise.dmp.common.entity;

import java.util.Date;

/**
 * 计算记录
 */
public class BaseCalcRecord {

	private Integer id;

	/**
	 * An Integer code, unlike the String status on a job callback.
	 */
	private Integer status;

	private Date updateTime;

	private Date finishTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}
}
