/*
 * Supplies data for the real-time marketing analysis report. queryMarketingEffectTrack pages
 * DspLaunch records through DspLaunchService and turns each into a MarketingEffectTrack. It
 * returns a map holding the full row count and the mapped page. The conversion fields, stored
 * comma-separated on each launch, are sent both as split lists and as the original strings.
 * queryMarketingActivitySum passes straight through to DspLaunchService.
 */
package td.enterprise.dmp.core.service.crowd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.console.core.service.admin.DicService;
import td.enterprise.dmp.core.entity.campaign.DspLaunch;
import td.enterprise.dmp.core.entity.crowd.MarketingActivity;
import td.enterprise.dmp.core.entity.crowd.MarketingEffectTrack;
import td.enterprise.dmp.core.page.campaign.DspLaunchPage;
import td.enterprise.dmp.core.service.campaign.DspLaunchService;
import td.enterprise.dmp.core.service.tag.ConversionEventService;

/**
 * <p>Description: 营销分析实时报告数据接口</p>
 */
@Service("marketingActivityService")
@Transactional(value="transactionManager",readOnly=false,propagation=Propagation.REQUIRED,rollbackFor=Throwable.class)
public class MarketingActivityService {

	public static final Logger logger = Logger.getLogger(MarketingActivityService.class);
	
	
	@Autowired private ConversionEventService conversionEventService;
    @Autowired private DicService dicService;
    @Autowired private DspLaunchService dspLaunchService;
    
	    
    /**
	 * 营销分析-实时报告- 查询投放计划数据（未实现，返回null）
	 * @param condMap
	 * @return
	 */
	public List<MarketingActivity> queryMarketingActivity(Map<String,Object> condMap){
		return null;
	}
	
	/**
	 * 营销分析-实时报告- 查询投放计划计数（未实现，返回0）
	 * @param condMap
	 * @return
	 */
	public int queryMarketingActivityCount(Map<String,Object> condMap){
		return 0;
	}
	
    /**
	 * 营销分析-实时报告- 根据投放数据查询营销效果跟踪列表
	 * @param page
	 * @return
	 */
	public Map<String,Object> queryMarketingEffectTrack(DspLaunchPage page)throws Exception {
		List<MarketingEffectTrack> effectList =new ArrayList<>();
		// The list and the count use the same page object: the list holds one page, and total
		// counts all matching launches.
		List<DspLaunch> dspLaunchList = dspLaunchService.queryByList(page);
		int total = dspLaunchService.queryByCount(page);
		for(DspLaunch dspLaunch:dspLaunchList ){
			MarketingEffectTrack marketingEffectTrack=new MarketingEffectTrack();
			// Both id and infoId take the launch id, and reachId is always empty.
			marketingEffectTrack.setId(dspLaunch.getId().toString());
			marketingEffectTrack.setCrowdId(dspLaunch.getCrowdId().toString());
			marketingEffectTrack.setInfoId(dspLaunch.getId().toString());
			marketingEffectTrack.setReachId("");
			marketingEffectTrack.setCustType(dspLaunch.getCrowdType());
			marketingEffectTrack.setName(dspLaunch.getLaunchName());
			marketingEffectTrack.setBatchNo(dspLaunch.getBatchNo());
			// Each conversion field is kept twice, as a list for display and as the raw string in
			// the crowd* fields.
			marketingEffectTrack.setConversionEvent(conversionStr2List(dspLaunch.getConversionEventId()));
			marketingEffectTrack.setConversionIds(conversionStr2List(dspLaunch.getConversionIds()));
			marketingEffectTrack.setConversionIdType(conversionStr2List(dspLaunch.getConversionIdType()));
			marketingEffectTrack.setCrowdConversionEventId(dspLaunch.getConversionEventId());
			marketingEffectTrack.setCrowdConversionIds(dspLaunch.getConversionIds());
			marketingEffectTrack.setCrowdConversionIdType(dspLaunch.getConversionIdType());
			marketingEffectTrack.setSum(dspLaunch.getLaunchCount());
			effectList.add(marketingEffectTrack);
		
		}
		// Callers read the keys "total" and "marketingEffectList".
		Map<String,Object> resultMap = new HashMap<String,Object>();
		resultMap.put("total", total);
		resultMap.put("marketingEffectList", effectList);
		return resultMap;
	}

	public Map<String,Integer> queryMarketingActivitySum() {
		return dspLaunchService.queryMarketingActivitySum();
	}
	
	/**
	 * Splits on commas without trimming: "a, b" gives ["a", " b"], "a,,b" keeps an empty middle
	 * entry, and "a," gives ["a"] because split drops trailing empty strings. A null or blank
	 * input gives an empty list, never null.
	 */
	private List<String> conversionStr2List(String conversions){
		List<String> idList = new ArrayList<String>();
		if(StringUtils.isNotBlank(conversions)){
			String[] ids = conversions.split(",");
			for(String eventId:ids){
				idList.add(eventId);
			}
			return idList;
		}
		return idList;
	}
  
}
