/*
 * Contract for turning a job callback into changes on calculation records, plus a selective
 * primary-key update that returns an int count.
 */
package td.enterprise.dmp.common.inf;

import td.enterprise.dmp.common.azkaban.entity.AzkabanJobCallback;
import td.enterprise.dmp.common.entity.BaseCalcRecord;

/**
 * 计算记录处理：按调度回调更新计算记录
 */
public interface ICalcRecordHandle {

	public void fireCalcRecordChange(AzkabanJobCallback callback) throws Exception;

	public int updateBaseCalcRecordByPrimaryKeySelective(BaseCalcRecord baseCalcRecord);
}
