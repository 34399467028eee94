/*
 * Spring service for DSP launch records, run in one transaction per public call. Listing fills
 * each launch's transform list by reading two comma-separated id columns and resolving each id to
 * a ConversionEvent. insertWithRecord does the reverse: it flattens the transform list back into
 * those two columns before a selective update. launchCrowd resolves the tag behind a launch's
 * crowd, going through the seed crowd for lookalike and potential crowds.
 */
package td.enterprise.dmp.core.service.campaign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.CrowdConstants;
import td.enterprise.dmp.common.CrowdConstants.CrowdTypeConstants;
import td.enterprise.dmp.common.DictConstants;
import td.enterprise.dmp.core.dao.campaign.DspLaunchDao;
import td.enterprise.dmp.core.entity.campaign.DspLaunch;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.LookalikeCrowd;
import td.enterprise.dmp.core.entity.crowd.PotentialCrowd;
import td.enterprise.dmp.core.entity.tag.ConversionEvent;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.page.campaign.DspLaunchPage;
import td.enterprise.dmp.core.service.crowd.CrowdService;
import td.enterprise.dmp.core.service.crowd.LookalikeCrowdService;
import td.enterprise.dmp.core.service.crowd.PotentialCrowdService;
import td.enterprise.dmp.core.service.tag.ConversionEventService;
import td.enterprise.dmp.core.service.tag.TagService;

/**
 * Rollback is set for any Throwable, so checked exceptions thrown by the methods below also undo
 * the transaction.
 */
@Service("dspLaunchService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class DspLaunchService extends BaseService<DspLaunch> {
	
	public static final Logger  logger = Logger.getLogger(DspLaunchService.class);

	@Autowired
	private DspLaunchDao                dao;
	
	@Autowired
	private CrowdService            crowdService;
	
	@Autowired
	private LookalikeCrowdService   lookalikeCrowdService;
	
	@Autowired
	private PotentialCrowdService   potentialCrowdService;

    @Autowired
    private ConversionEventService  conversionEventService;

    @Autowired
    private TagService              tagService;

	/**
	 * Overrides the base-class accessor so inherited operations such as selectByPrimaryKey go
	 * through the injected DspLaunchDao.
	 */
	@Override
	public DspLaunchDao getDao() {
		return dao;
	}
	
	/**
	 * 投放列表+转化名称
	 * 
	 * @param page
	 */
    public List<DspLaunch> queryByListWithCovention(DspLaunchPage page) {
    	
    	// The total count is stored in the page's pager before the list query runs on the same
    	// page object.
    	Integer rowCount = getDao().queryByCount(page);
        
        page.getPager().setRowCount(rowCount);
        List<DspLaunch> rows = getDao().queryByList(page);
        // Each returned row has its transform list filled in place. A null or empty result is
        // returned unchanged.
        if(rows != null && rows.size() > 0) {
	        for (DspLaunch dspLaunch: rows) {
	        buildDspLaunchWithConversion(dspLaunch);
	        }
	        return rows;
        }
        
        return rows;
    }

    /**
     * conversionIds holds page-type conversion ids and conversionEventId holds event-type ids,
     * both comma-separated. Each id goes through Integer.valueOf, so a non-numeric or space-padded
     * entry such as " 7" throws NumberFormatException. Example: "3,7" and "12" yield up to three
     * events, page ones first; ids with no match are skipped. The launch's transform is replaced,
     * not merged.
     */
    public DspLaunch buildDspLaunchWithConversion(DspLaunch dspLaunch) {
        List<ConversionEvent> transform = new ArrayList<>();
        
        String pageIds = dspLaunch.getConversionIds();
        String eventIds = dspLaunch.getConversionEventId();
        ConversionEvent conversionEvent;
        if (StringUtils.isNotEmpty(pageIds)) {
            String[] pageIdArr = pageIds.split(",");
            //根据投放转化,一个投放可以有多个转化
            //查看一跳转化
            for (String pageId : pageIdArr) {
                conversionEvent = conversionEventService.findByEvenIdAndType(Integer.valueOf(pageId), CrowdConstants.MARKETING_EFFECT_TRACK_CONVERSION_PAGE);
                if (conversionEvent != null) {
                    transform.add(conversionEvent);
                }
            }
        }
        if (StringUtils.isNotEmpty(eventIds)) {
            //查看二跳转化
            String[] eventIdArr = eventIds.split(",");
            for (String eventId : eventIdArr) {
                conversionEvent = conversionEventService.findByEvenIdAndType(Integer.valueOf(eventId), CrowdConstants.MARKETING_EFFECT_TRACK_CONVERSION_EVENT);
                if (conversionEvent != null) {
                    transform.add(conversionEvent);
                }
            }
        }
        dspLaunch.setTransform(transform);
    
        return dspLaunch;
    }
	
	/**
	 * A launch without an id is inserted first. The selective update then runs on both paths, so
	 * it relies on the launch carrying its primary key by that point.
	 */
	public void insertWithRecord(DspLaunch dspLaunch) throws Exception {
		
		if(dspLaunch.getId() == null) {
			dao.insert(dspLaunch);
		}
		List<ConversionEvent> transform = dspLaunch.getTransform();
		// When transform is null or empty, the two id columns are left as they are. Events of any
		// other type are ignored.
		if (transform != null && transform.size() > 0) {
		    StringBuffer pageIds = new StringBuffer();
		    StringBuffer eventIds = new StringBuffer();
		    for (ConversionEvent conversionEvent : transform) {
		        if (CrowdConstants.MARKETING_EFFECT_TRACK_CONVERSION_PAGE.equals(conversionEvent.getType())) {
		            pageIds.append(conversionEvent.getEventId() + ",");
		        } else if (CrowdConstants.MARKETING_EFFECT_TRACK_CONVERSION_EVENT.equals(conversionEvent.getType())) {
		            eventIds.append(conversionEvent.getEventId() + ",");
		            
		        }
		    }
		    String pageIdStrs = pageIds.toString();
		    String eventIdStrs = eventIds.toString();
	        // Strips the trailing comma, e.g. page events 3 and 7 build "3,7," which becomes
	        // "3,7". If no page-type event is present, conversionIds keeps its earlier value
	        // rather than being cleared.
	        if (StringUtils.isNotBlank(pageIdStrs)) {
	            dspLaunch.setConversionIds(pageIdStrs.substring(0, pageIdStrs.lastIndexOf(",")));
	        }
	        if (StringUtils.isNotBlank(eventIdStrs)) {
	            dspLaunch.setConversionEventId(eventIdStrs.substring(0, eventIdStrs.lastIndexOf(",")));
	            
	        }
		}
		
		dao.updateByPrimaryKeySelective(dspLaunch);
		
	}
	
	/**
	 * crowdType must be non-null because equals is called on it. TC crowds give their own tag id.
	 * LC and PC crowds give the tag id of their seed crowd. CC and unrecognised types only log and
	 * leave tagId at 0.
	 */
	public void launchCrowd(DspLaunch dspLaunch) throws Exception {
		
		Integer   crowdId = dspLaunch.getCrowdId();
		String crowdType  = dspLaunch.getCrowdType();
		
		int tagId = 0;
		
		if(crowdType.equals(CrowdTypeConstants.CROWD_TYPE_TC))
		{
			Crowd  crowd = crowdService.selectByPrimaryKey(crowdId);
			tagId = crowd.getTagId();
		}
		else if(crowdType.equals(CrowdTypeConstants.CROWD_TYPE_LC))
		{
			//相似人群
			LookalikeCrowd lookalikeCrowd = lookalikeCrowdService.selectByPrimaryKey(crowdId);
			Integer       seedCrowdId = lookalikeCrowd.getSeedCrowdId();
			Crowd  crowd = crowdService.selectByPrimaryKey(seedCrowdId);
			tagId = crowd.getTagId();
		}
		else if(crowdType.equals(CrowdTypeConstants.CROWD_TYPE_CC))
		{
			//自定义人群表TD_CUSTOM_CROWD
			logger.info("************自定义人群 TD_CUSTOM_CROWD***************");
		}
		else if(crowdType.equals(CrowdTypeConstants.CROWD_TYPE_PC))
		{
			//潜在人群
			logger.info("************潜在人群***************");

			PotentialCrowd  potentialCrowd  = potentialCrowdService.selectByPrimaryKey(crowdId);
			Integer       seedCrowdId = potentialCrowd.getSeedCrowdId();
			Crowd  crowd = crowdService.selectByPrimaryKey(seedCrowdId);
			tagId = crowd.getTagId();
		}
		else
		{
			//其他人群
			logger.info("************未知的人群***************");

		}

		// mappingId starts as the accountid touch point name and is replaced when a tag is found.
		Tag tag = tagService.selectByPrimaryKey(tagId);
		
		String mappingId = DictConstants.TouchPointTypeEnum.accountid.toString();
		
		if(tag != null) {
			// The tag stores its touch point type as a string, so a non-numeric value throws
			// NumberFormatException here.
			int touchPointType = Integer.valueOf(tag.getTouchPointType());
			mappingId = DictConstants.TouchPointTypeEnum.valueOf(touchPointType).toString();
		}
	}
	
	public List<Object> searchCrowd(String crowdType) throws Exception {
		
		return null;
	}
	
	public Map<String, Integer> queryMarketingActivitySum() {
		return dao.queryMarketingActivitySum();
	}

	public List<DspLaunch> queryByDspLaunch(DspLaunch dspLaunch) {
		return dao.queryByDspLaunch(dspLaunch);
	}

}
