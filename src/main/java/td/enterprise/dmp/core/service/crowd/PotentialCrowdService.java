/*
 * Manages potential-customer crowd records and their move into a DSP launch. insertWithRecord
 * gives a new record a sequence code, copies the seed crowd's name and starts it in the editing
 * status. launchPotentialCrowd switches the record to the launching status, copies the launch
 * channel and dates onto it and inserts the DspLaunch in the same transaction. The remaining
 * methods update the seed name or query by status, name or example object.
 */
package td.enterprise.dmp.core.service.crowd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.CrowdConstants;
import td.enterprise.dmp.common.CrowdConstants.CrowdTypeConstants;
import td.enterprise.dmp.common.util.SequenceUtil;
import td.enterprise.dmp.core.dao.crowd.PotentialCrowdDao;
import td.enterprise.dmp.core.entity.campaign.DspLaunch;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.PotentialCrowd;
import td.enterprise.dmp.core.page.crowd.PotentialCrowdPage;
import td.enterprise.dmp.core.service.campaign.DspLaunchService;

/**
 * <p>Description: 潜在人群service </p>
 */
@Service("potentialCrowdService")
@Transactional(value="transactionManager",readOnly=false,propagation=Propagation.REQUIRED,rollbackFor=Throwable.class)
public class PotentialCrowdService extends BaseService<PotentialCrowd>{

	public static final Logger logger = Logger.getLogger(PotentialCrowdService.class);
    
    @Autowired
    private PotentialCrowdDao dao;
    
    @Autowired
    private CrowdService crowdService;
    
    @Autowired
    private DspLaunchService dspLaunchService;
    
    /**
     * Hands BaseService the injected PotentialCrowdDao, so the inherited queryByCount used below
     * works on potential crowd records.
     */
    @Override
    public PotentialCrowdDao getDao() {
        return this.dao;
    }

   
    /**
     * 创建潜客
     * @param potentialCrowd
     * @throws Exception
     */
    public void insertWithRecord(PotentialCrowd potentialCrowd) throws Exception{
        // The code comes from the potential-crowd type prefix, so each new record gets its own
        // sequence code.
        potentialCrowd.setCode(SequenceUtil.getSequenceCode(CrowdTypeConstants.CROWD_TYPE_PC));
        Crowd crowd = crowdService.selectByPrimaryKey(potentialCrowd.getSeedCrowdId());
        // If the seed crowd is not found, seedCrowdName stays as the caller supplied it.
        if(crowd != null){
            potentialCrowd.setSeedCrowdName(crowd.getName());
        }
        potentialCrowd.setStatus(CrowdConstants.POTENTIAL_STATUS_CROWD);//默认为编辑中
        dao.insert(potentialCrowd);
    }
    
    public List<PotentialCrowd> queryByStatus(Integer status){
        return dao.queryByStatus(status);
    }
    
    /**
     * Both writes share the class transaction, so if inserting the DspLaunch fails, the status
     * change is rolled back too.
     */
    public void launchPotentialCrowd(PotentialCrowd potentialCrowd,DspLaunch dspLaunch)throws Exception{
        //更新潜在人群状态
        potentialCrowd.setStatus(CrowdConstants.POTENTIAL_STATUS_LAUNCH);//潜在人群为投放中状态
        potentialCrowd.setDspChannel(dspLaunch.getDspChannel());
        potentialCrowd.setDspStartDate(dspLaunch.getDspStartDate());
        potentialCrowd.setDspEndDate(dspLaunch.getDspEndDate());
        // Selective update: only non-null fields of the passed object are written, so callers can
        // send a partial record with the id set.
        dao.updateByPrimaryKeySelective(potentialCrowd);
        
        //插入投放对象
        dspLaunchService.insertWithRecord(dspLaunch);
    }
    
    /**
     * The id travels under the key excludePotentialCrowdId and the statuses under statusList; the
     * DAO query reads those keys.
     */
    public List<PotentialCrowd> queryByStatusList(Integer potentialCrowdId,List<Integer> statusList){
        Map<String,Object> condMap = new HashMap<String,Object>();
        condMap.put("excludePotentialCrowdId",potentialCrowdId);
        condMap.put("statusList", statusList);
        return dao.queryByStatusList(condMap);
    }


    /**
     * The seed crowd name is refreshed only when a seed crowd id of an existing crowd is given. The update is
     * selective, so null fields are left as they are.
     */
    public int updateWithSeedCrowd(PotentialCrowd potentialCrowd) throws Exception{
        
        Integer seedCrowdId = potentialCrowd.getSeedCrowdId();
        if(seedCrowdId != null){
            Crowd crowd = crowdService.selectByPrimaryKey(seedCrowdId);
            if(crowd != null){
                potentialCrowd.setSeedCrowdName(crowd.getName());
            }
        }
        
        return dao.updateByPrimaryKeySelective(potentialCrowd);
    }

    public List<PotentialCrowd> queryByLikeName(String name) {
        return dao.queryByLikeName(name);
    }

    /**
     * Paging is turned off so the count covers all records with that status.
     */
    public Integer queryCountByStatus(Integer status) throws Exception{
        PotentialCrowdPage potentialCrowdPage = new PotentialCrowdPage();
        potentialCrowdPage.getPager().setPageEnabled(false);
        potentialCrowdPage.setStatus(status);
        return this.queryByCount(potentialCrowdPage);
    }


    public List<PotentialCrowd> queryByPotentialCrowd(PotentialCrowd potentialCrowd) {
        return dao.queryByPotentialCrowd(potentialCrowd);
    }
    
}
