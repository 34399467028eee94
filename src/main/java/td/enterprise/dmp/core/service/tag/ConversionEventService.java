/*
 * Spring service that exposes conversion events through ConversionEventDao, adding no logic of its
 * own. Every public method runs in a REQUIRED transaction on transactionManager, and any Throwable
 * rolls that transaction back.
 */
package td.enterprise.dmp.core.service.tag;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.core.dao.tag.ConversionEventDao;
import td.enterprise.dmp.core.entity.tag.ConversionEvent;

@Service("conversionEventService")
@Transactional(value="transactionManager", readOnly=false,
propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
public class ConversionEventService extends BaseService<ConversionEvent>{

	public static final Logger logger = Logger.getLogger(ConversionEventService.class);
	
	@Autowired
	private ConversionEventDao dao;

	@Override
	public ConversionEventDao getDao() {
		return dao;
	}
	/**
	 * 根据查询条件批量查询事件
	 */
	public List<ConversionEvent> queryByMap(Map<String,Object> map){
		// Filter keys are passed straight to the DAO query, so their meaning is defined there.
		return dao.queryByMap(map);
	}
	/**
	 * 根据Id和事件类型查询事件
	 */
	public ConversionEvent findByEvenIdAndType(Integer evenId, String type){
		// The event id is passed first and the type second, in the same order the DAO expects.
		return dao.findByEvenIdAndType(evenId, type);
	}
	
}
