/*
 * Checks how CalcRecordService maps job callbacks onto a BaseCalcRecord's status. newRecord
 * inserts a record at status 0, and callback builds a callback from process type, status and
 * record id. Each test fires callbacks in order and reloads the record to see the effect.
 * Callbacks lacking a status or record id must be refused with BusinessException, leaving the
 * record unchanged.
 */
package td.enterprise.dmp.core.service.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.common.azkaban.entity.AzkabanJobCallback;
import td.enterprise.dmp.common.constant.AzkabanJobCallbackConstants.AzkabanJobCallbackProcessTypes;
import td.enterprise.dmp.common.constant.AzkabanJobCallbackConstants.AzkabanJobCallbackStatus;
import td.enterprise.dmp.common.entity.BaseCalcRecord;
import td.enterprise.dmp.common.exception.BusinessException;

public class CalcRecordServiceTest extends BaseTest {

	@Autowired
	private CalcRecordService calcRecordService;

	@Test
	public void callbacksSetRecordStatus() throws Exception {
		Integer id = newRecord();
		// An init callback with "running" sets status 1 and stamps update time, but leaves finish
		// time unset.
		calcRecordService.fireCalcRecordChange(callback(AzkabanJobCallbackProcessTypes.PROCESS_TYPES_INIT, "running", id));
		BaseCalcRecord record = calcRecordService.selectByPrimaryKey(id);
		assertEquals(Integer.valueOf(1), record.getStatus());
		assertNotNull(record.getUpdateTime());
		assertNull(record.getFinishTime());

		// A failed status during processing moves the record from 1 to -1.
		calcRecordService.fireCalcRecordChange(callback(AzkabanJobCallbackProcessTypes.PROCESS_TYPES_PROCESS, AzkabanJobCallbackStatus.STATUS_FAILED, id));
		assertEquals(Integer.valueOf(-1), calcRecordService.selectByPrimaryKey(id).getStatus());

		// A completed success still sets status 2 after -1 and stamps the finish time, so no
		// earlier status blocks it.
		calcRecordService.fireCalcRecordChange(callback(AzkabanJobCallbackProcessTypes.PROCESS_TYPES_COMPLETED, "success", id));
		record = calcRecordService.selectByPrimaryKey(id);
		assertEquals(Integer.valueOf(2), record.getStatus());
		assertNotNull(record.getFinishTime());
	}

	@Test
	public void unmatchedCallbackLeavesRecordAndIncompleteOneIsRefused() throws Exception {
		Integer id = newRecord();
		// An init start callback and a process running callback are both expected to leave status
		// 0 unchanged.
		calcRecordService.fireCalcRecordChange(callback(AzkabanJobCallbackProcessTypes.PROCESS_TYPES_INIT, AzkabanJobCallbackStatus.STATUS_START, id));
		calcRecordService.fireCalcRecordChange(callback(AzkabanJobCallbackProcessTypes.PROCESS_TYPES_PROCESS, "running", id));
		assertEquals(Integer.valueOf(0), calcRecordService.selectByPrimaryKey(id).getStatus());

		// The first callback has no status; the second has no record id.
		for (AzkabanJobCallback callback : new AzkabanJobCallback[] {
				callback(AzkabanJobCallbackProcessTypes.PROCESS_TYPES_INIT, null, id),
				callback(AzkabanJobCallbackProcessTypes.PROCESS_TYPES_INIT, "running", null) }) {
			try {
				calcRecordService.fireCalcRecordChange(callback);
				// Includes the callback in the failure message to show which one was accepted.
				fail("refused callback expected: " + callback);
			} catch (BusinessException e) {
				// 缺少 status 或 calcRecordId
			}
		}
		// The refused callbacks must not have touched the record.
		assertEquals(Integer.valueOf(0), calcRecordService.selectByPrimaryKey(id).getStatus());
	}

	private Integer newRecord() {
		BaseCalcRecord record = new BaseCalcRecord();
		record.setStatus(0);
		calcRecordService.insert(record);
		// insert must write the generated id back onto the record.
		return record.getId();
	}

	private AzkabanJobCallback callback(String processTypes, String status, Integer calcRecordId) {
		AzkabanJobCallback callback = new AzkabanJobCallback();
		callback.setProcessTypes(processTypes);
		callback.setStatus(status);
		// String.valueOf on a null Integer would give the text "null", so null is kept as null to
		// test the missing-id case.
		callback.setCalcRecordId(calcRecordId == null ? null : String.valueOf(calcRecordId));
		return callback;
	}
}
