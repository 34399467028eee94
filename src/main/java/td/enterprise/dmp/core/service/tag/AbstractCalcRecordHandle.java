/*
 * Turns a job-scheduler callback into a status change on a calculation run record, then hands that
 * record to fireClaclObjectChange so the business object it belongs to can react.
 * fireCalcRecordChange validates the callback, maps a process type and status pair to status 1, -1
 * or 2, and writes only the fields it sets. Subclasses supply the record update and can override
 * the notification hook, which here only logs.
 */
package td.enterprise.dmp.core.service.tag;

import java.util.Date;

import org.apache.log4j.Logger;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.azkaban.entity.AzkabanJobCallback;
import td.enterprise.dmp.common.constant.AzkabanJobCallbackConstants;
import td.enterprise.dmp.common.entity.BaseCalcRecord;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.common.inf.ICalcObjectHandle;
import td.enterprise.dmp.common.inf.ICalcRecordHandle;

public abstract class AbstractCalcRecordHandle<T>  extends BaseService<T> implements ICalcRecordHandle,ICalcObjectHandle{
	public static final Logger logger = Logger.getLogger(AbstractCalcRecordHandle.class);

	@Override
	public void fireCalcRecordChange(AzkabanJobCallback callback) throws Exception {
		logger.info("<<< change status >>> CalcRecordType : "+callback.getCalcRecordType()+
				" calcRecordSubType : "+callback.getCalcRecordSubType()+" ProcessTypes : "+callback.getProcessTypes()+
				" Status : "+callback.getStatus());
		// Status is checked before the record id, so a callback missing both reports the status; a
		// null or empty value throws BusinessException carrying the callback's toString.
		if(callback.getStatus() == null || "".equals(callback.getStatus())){
			throw new BusinessException("AzkabanJobCallback属性 status为空." + callback.toString());
		}
		if(callback.getCalcRecordId()==null||"".equals(callback.getCalcRecordId())){
			throw new BusinessException("AzkabanJobCallback属性callRecordId为空." + callback.toString());
		}
		String calcRecordId = callback.getCalcRecordId();
		BaseCalcRecord updateCalcRecord = new BaseCalcRecord();
		// The id must be numeric: Integer.valueOf throws NumberFormatException for a value such as
		// "12a" before anything is written.
		updateCalcRecord.setId(Integer.valueOf(calcRecordId));
		// One timestamp is shared so that, on completion, finish time and update time hold the
		// same instant.
		Date execTime = new Date();
		// initing 初始化
		if(AzkabanJobCallbackConstants.AzkabanJobCallbackProcessTypes.PROCESS_TYPES_INIT.equals(callback.getProcessTypes())
				&&!AzkabanJobCallbackConstants.AzkabanJobCallbackStatus.STATUS_START.equals(callback.getStatus())
				){
			// INIT with any status except START marks the run as started (1); INIT with START
			// falls through to the final else and writes nothing.
			logger.info("processType = PROCESS_TYPES_INIT and status != STATUS_START  service.fireCalcRecordChange running");
			logger.info("更新计算对象运行记录状态为：1");
			updateCalcRecord.setStatus(1);
			updateCalcRecord.setUpdateTime(execTime);
			updateBaseCalcRecordByPrimaryKeySelective(updateCalcRecord);
			// Notification follows the database update and receives the same sparse record,
			// holding only the id, the new status and the times.
			fireClaclObjectChange(updateCalcRecord);
		}else if(AzkabanJobCallbackConstants.AzkabanJobCallbackProcessTypes.PROCESS_TYPES_PROCESS.equals(callback.getProcessTypes())
				&& AzkabanJobCallbackConstants.AzkabanJobCallbackStatus.STATUS_FAILED.equals(callback.getStatus())
				){
			// PROCESS maps to a write only when the status is FAILED (-1); a PROCESS callback with
			// any other status just logs.
			logger.info("processType = PROCESS_TYPES_PROCESS and status = STATUS_FAILED  service.fireCalcRecordChange execption");
			logger.info("更新计算对象运行记录状态为：-1");
			updateCalcRecord.setStatus(-1);
			updateCalcRecord.setUpdateTime(execTime);
			updateBaseCalcRecordByPrimaryKeySelective(updateCalcRecord);
			fireClaclObjectChange(updateCalcRecord);
		}else if(AzkabanJobCallbackConstants.AzkabanJobCallbackProcessTypes.PROCESS_TYPES_COMPLETED.equals(callback.getProcessTypes())
				&& !AzkabanJobCallbackConstants.AzkabanJobCallbackStatus.STATUS_START.equals(callback.getStatus())
				){
			logger.info("processType = PROCESS_TYPES_COMPLETED and status != STATUS_START  service.fireCalcRecordChange finish");
			logger.info("更新计算对象运行记录状态为：2");
			// COMPLETED with any status except START is the only case that also sets finishTime.
			updateCalcRecord.setStatus(2);
			updateCalcRecord.setFinishTime(execTime);
			updateCalcRecord.setUpdateTime(execTime);
			updateBaseCalcRecordByPrimaryKeySelective(updateCalcRecord);
			fireClaclObjectChange(updateCalcRecord);
		}else{
			// Any pair not matched above leaves the record and the business object unchanged.
			logger.info("<< not found update match bases calc >> AzkabanJobCallbackProcessTypes : "+callback.getProcessTypes()
					+", AzkabanJobCallbackStatus : "+callback.getStatus());
		}
	}	
	
	/**
	 * 通知给各个业务计算对象状态
	 */
	@Override
	public void fireClaclObjectChange(BaseCalcRecord baseCalcRecord) throws Exception{
		// Default hook is a no-op apart from logging; subclasses override it to push the new run
		// status onto their own objects.
		logger.info("业务对象状态更新访问触发");
	}
	
}
