/*
 * Spring bean named calcRecordService that plugs BaseCalcRecordDao into the generic
 * calculation-record handler, supplying its DAO and routing selective primary-key updates to it.
 */
package td.enterprise.dmp.core.service.tag;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import td.enterprise.dmp.common.dao.BaseCalcRecordDao;
import td.enterprise.dmp.common.entity.BaseCalcRecord;

/**
 * 计算记录service：按调度回调更新计算记录状态
 */
@Service("calcRecordService")
public class CalcRecordService extends AbstractCalcRecordHandle<BaseCalcRecord> {

	/**
	 * Field injection: the dao stays null unless Spring creates this bean, so an instance made
	 * with new fails on first use.
	 */
	@Autowired
	private BaseCalcRecordDao dao;

	@Override
	public BaseCalcRecordDao getDao() {
		return this.dao;
	}

	@Override
	public int updateBaseCalcRecordByPrimaryKeySelective(BaseCalcRecord baseCalcRecord) {
		return dao.updateByPrimaryKeySelective(baseCalcRecord);
	}
}
