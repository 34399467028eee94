/*
 * Contract for reacting when a calculation record changes, given the changed record.
 */
package td.enterprise.dmp.common.inf;

import td.enterprise.dmp.common.entity.BaseCalcRecord;

/**
 * 计算对象处理：计算记录变化后通知业务对象
 */
public interface ICalcObjectHandle {

	public void fireClaclObjectChange(BaseCalcRecord baseCalcRecord) throws Exception;
}
