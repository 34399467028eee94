/*
 * Manages lookalike (crowd expansion) records together with the Crowd row and CrowdModel linked to
 * each one. saveLookalikeCrowd fills in names copied from the seed crowd, range crowd and
 * algorithm, then either updates an existing record or inserts a new Crowd first and the lookalike
 * record after it. It then optionally replaces the attached model. As a CalcObjectCallback,
 * buildInputParam assembles the script parameters for a calculation run, and updateBizObject
 * writes the resulting calcStatus back, pushing the valid state (2) on to the linked Crowd. The
 * class-level transaction rolls back on any Throwable, so the writes to several tables in one
 * public call commit or fail together.
 */
package td.enterprise.dmp.core.service.crowd;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.console.core.entity.admin.Algorithm;
import td.enterprise.console.core.entity.admin.ScriptInfo;
import td.enterprise.console.core.service.admin.AlgorithmService;
import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.CrowdConstants.CrowdModelTypeConstants;
import td.enterprise.dmp.common.CrowdConstants.CrowdTypeConstants;
import td.enterprise.dmp.common.config.Configuration;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.common.inf.CalcObjectCallback;
import td.enterprise.dmp.common.util.SequenceUtil;
import td.enterprise.dmp.core.dao.crowd.LookalikeCrowdDao;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.CrowdModel;
import td.enterprise.dmp.core.entity.crowd.LookalikeCrowd;
import td.enterprise.dmp.core.page.crowd.LookalikeCrowdPage;
import td.enterprise.dmp.core.service.tag.TagService;

/**
 * <p>Description: 人群放大ervice </p>
 */
@Service("lookalikeCrowdService")
@Transactional(value="transactionManager",readOnly=false,propagation=Propagation.REQUIRED,rollbackFor=Throwable.class)
public class LookalikeCrowdService extends BaseService<LookalikeCrowd> implements CalcObjectCallback{

	public static final Logger logger = Logger.getLogger(LookalikeCrowdService.class);
    
    @Autowired
    private LookalikeCrowdDao dao;
    
    @Autowired
    private CrowdService crowdService;
    
    @Autowired
    private AlgorithmService algorithmService;
    
    @Autowired
    private CrowdModelService crowdModelService;
    
    @Autowired
    private TagService tagService;
    
    /**
     * Hands BaseService the injected LookalikeCrowdDao, so the inherited helpers called below
     * (selectByPrimaryKey, queryByCount, updateByPrimaryKeySelective) work on lookalike records.
     */
    @Override
    public LookalikeCrowdDao getDao() {
        return this.dao;
    }

    
   /**
    * 根据条件查询人群放大数
    * @param lookalikeCrowdPage
    * @return
    * @throws Exception
    */
    public Integer queryWithSearchByCount(LookalikeCrowdPage lookalikeCrowdPage) throws Exception{
        return dao.queryWithSearchByCount(lookalikeCrowdPage);
    }
    
    /**
     * 根据条件查询人群放大列表
     * @param lookalikeCrowdPage
     * @return
     * @throws Exception
     */
    public List<LookalikeCrowd> queryWithSearchByList(LookalikeCrowdPage lookalikeCrowdPage) throws Exception{
        // The count runs first and is stored in the pager, so the caller gets the total across all
        // pages while the list query returns one page. The same page object carries the filters to
        // both queries.
        Integer rowCount = this.queryWithSearchByCount(lookalikeCrowdPage);
        lookalikeCrowdPage.getPager().setRowCount(rowCount);
        return dao.queryWithSearchByList(lookalikeCrowdPage);
    }
    
    /**
     * 保存人群放大
     * @param lookalikeCrowd
     * @throws Exception
     */
    public void saveLookalikeCrowd(LookalikeCrowd lookalikeCrowd) throws Exception{
        
        // Kept in a local because the model block further down reuses it.
        Integer seedCrowdId = lookalikeCrowd.getSeedCrowdId();
        Crowd seedCrowd = crowdService.selectByPrimaryKey(seedCrowdId);
        // If no seed crowd is found, the touch-point type and seed name stay as the caller
        // supplied them.
        if(seedCrowd != null){
            //赋值种子人群类型
            lookalikeCrowd.setTouchPointType(seedCrowd.getTouchPointType());
            lookalikeCrowd.setSeedCrowdName(seedCrowd.getName());
        }
        
        if(lookalikeCrowd.getRangeCrowdId() != null){
            Crowd rangeCrowd = crowdService.selectByPrimaryKey(lookalikeCrowd.getRangeCrowdId());
            lookalikeCrowd.setRangeCrowdName(rangeCrowd.getName());
        }
        
        if(lookalikeCrowd.getAlgorithmId()!=null){
            Algorithm algorithm = algorithmService.selectByPrimaryKey(lookalikeCrowd.getAlgorithmId());
            lookalikeCrowd.setAlgorithmName(algorithm.getName());
        }
        
        // A non-null id means an edit. Any model already attached to this lookalike is deleted
        // first. A new one is inserted below only if the request carries a crowdModel, so an edit
        // without a model leaves none attached.
        if(lookalikeCrowd.getId() != null){
            CrowdModel cm = crowdModelService.findByLookalikeCrowdId(lookalikeCrowd.getId());
            if(cm != null){
                crowdModelService.deleteByPrimaryKey(cm.getId());
            }
            //更新
            lookalikeCrowd.setUpdateBy(lookalikeCrowd.getCreateBy());
            lookalikeCrowd.setUpdateTime(new Date());
            dao.updateByPrimaryKey(lookalikeCrowd);
            
            //更新Crowd的名称
            Crowd crowd = crowdService.selectByPrimaryKey(lookalikeCrowd.getCrowdId());
            crowd.setName(lookalikeCrowd.getName());
            crowdService.updateByPrimaryKeySelective(crowd);
            
        }else{
            //插入
            lookalikeCrowd.setStatus(1);//默认状态为1
            //计算状态
            lookalikeCrowd.setCalcStatus(0);//0-未计算
            lookalikeCrowd.setCode(SequenceUtil.getSequenceCode(CrowdTypeConstants.CROWD_TYPE_LC));
            //先插入Crowd
            Crowd crowd = crowdService.saveCrowdByLookalikeCrowd(lookalikeCrowd);
            lookalikeCrowd.setCrowdId(crowd.getId());
            //插入人群放大数据
            dao.insert(lookalikeCrowd);
        }
        
        //处理模型
        CrowdModel crowdModel = lookalikeCrowd.getCrowdModel();
        // Runs after both the insert and the update branch and links the model through
        // lookalikeCrowd.getId(), read after those writes.
        if(crowdModel != null){
            
            crowdModel.setCreateBy(lookalikeCrowd.getCreateBy());
            crowdModel.setCreator(lookalikeCrowd.getCreator());
            crowdModel.setTenantId(lookalikeCrowd.getTenantId());
            crowdModel.setName(lookalikeCrowd.getName());
            
            crowdModel.setSeedCrowdId(seedCrowdId);
            // The model's algorithm is looked up by its own algorithmId, which can differ from the
            // lookalike's; if none is found, algorithmName stays unset.
            Algorithm modelAlgorithm = algorithmService.selectByPrimaryKey(crowdModel.getAlgorithmId());
            if(seedCrowd != null){
                crowdModel.setSeedCrowdName(seedCrowd.getName());
                lookalikeCrowd.setSeedCrowdName(seedCrowd.getName());//设置种子人群名称
            }
            
            if(modelAlgorithm != null){
                crowdModel.setAlgorithmName(modelAlgorithm.getName());
            }
            // Every save creates a fresh model row with a new sequence code, status 0, calcStatus
            // 0, the crowd model type and algorithmType 1.
            crowdModel.setCode(SequenceUtil.getSequenceCode(CrowdModelTypeConstants.CROWD_MODEL_TYPE_CROWD));
            crowdModel.setStatus(0);
            crowdModel.setCalcStatus(0);
            crowdModel.setType(CrowdModelTypeConstants.CROWD_MODEL_TYPE_CROWD);
            crowdModel.setAlgorithmType(1);
            crowdModel.setLookalikeCrowdId(lookalikeCrowd.getId());
            crowdModelService.insert(crowdModel);
        }
        
    }

    /**
     * Soft delete. Only the user whose id equals the record's createBy may delete it, and a record
     * with calcStatus 1 (calculating) is refused with a BusinessException.
     */
    public void deleteLookalikeCrowd(Integer lookalikeCrowdId,String createBy) throws Exception{
        LookalikeCrowd lc = dao.selectByPrimaryKey(lookalikeCrowdId);
        if(!createBy.equals(lc.getCreateBy())){
            throw new BusinessException("人群放大\""+lc.getName()+"\"不是当前用户创建，不能删除！");
        }
        if(lc.getCalcStatus() == 1){
            logger.warn("人群放大\""+lc.getName()+"\"正在计算中，暂不能删除！");
            throw new BusinessException("人群放大\""+lc.getName()+"\"正在计算中，暂不能删除！");
        }
        // Status -1 marks the record deleted; updateBizObject checks it so late calculation
        // results are ignored.
        lc.setStatus(-1);
        dao.updateByPrimaryKeySelective(lc);
        
        // A fresh Crowd carrying only the id and status, so the selective update changes just the
        // linked crowd's status to -1.
        Crowd crowd = new Crowd();
        crowd.setId(lc.getCrowdId());
        crowd.setStatus(-1);
        crowdService.updateByPrimaryKeySelective(crowd);
    }

    public List<LookalikeCrowd> queryByLikeName(String name) {
        return dao.queryByLikeName(name);
    }
    
    /**
     * Paging is disabled so the count covers every record with the given status, not one page.
     */
    public Integer queryCountByStatus(Integer status) throws Exception{
        LookalikeCrowdPage lookalikeCrowdPage = new LookalikeCrowdPage();
        lookalikeCrowdPage.getPager().setPageEnabled(false);
        lookalikeCrowdPage.setStatus(status);
        return this.queryByCount(lookalikeCrowdPage);
    }

    public List<LookalikeCrowd> queryByLookalikeCrowd(LookalikeCrowd lookalikeCrowd) {
        return dao.queryByLookalikeCrowd(lookalikeCrowd);
    }


    /**
     * Returns null when the id is unknown; otherwise the lookalike comes back with its model
     * attached, which may itself be null.
     */
    public LookalikeCrowd findById(Integer lookalikeCrowdId) throws Exception{
        LookalikeCrowd lookalikeCrowd = dao.selectByPrimaryKey(lookalikeCrowdId);
        
        if(lookalikeCrowd != null){
            CrowdModel crowdModel = crowdModelService.findByLookalikeCrowdId(lookalikeCrowdId);
            lookalikeCrowd.setCrowdModel(crowdModel);
        }
        
        return lookalikeCrowd;
    }


    /**
     * Builds the parameter map for one calculation run of the lookalike whose id is given as a
     * string.
     */
    @Override
    public Map<String, Object> buildInputParam(String bizObjectId) throws Exception {
        logger.info("build lookalikeCrowd calc params");
        Map<String,Object> paramMap = new HashMap<String,Object>();
        LookalikeCrowd lk = this.selectByPrimaryKey(bizObjectId);
        Configuration conf = Configuration.getInstance();
        //hive队列
        String queuename = conf.getConfig("hive.queue.name");
        // Unique per call through the millisecond timestamp. For example, tmp dir "/data/tmp", id
        // "7" and time 1000 give "/data/tmp/lookalikeCrowd/7/1000".
        String outputFilePath = conf.getConfig("datefile.tmp.dir") + "/lookalikeCrowd/" + bizObjectId + "/" + System.currentTimeMillis();
        //算法脚本
        ScriptInfo scriptInfo = algorithmService.getScriptInfoByAlgorithmId(lk.getAlgorithmId());
        String scriptParams = scriptInfo.getScriptParam();
        // Each placeholder is replaced literally, and then every semicolon is stripped from the
        // whole string, including the substituted values. For example, "-t ${tenantId};" with
        // tenant "a1" becomes "-t a1". A null seed or range id is written as the text "null" by
        // String.valueOf. Blank params become an empty string.
        if(StringUtils.isNotBlank(scriptParams)){
            //替换脚本参数中的占位符，去掉分号
            scriptParams = scriptParams
                    .replace("${tenantId}", lk.getTenantId())
                    .replace("${accountIdType}", lk.getTouchPointType())
                    .replace("${objectType}", "look_alike_crowd")
                    .replace("${seedCrowdId}", String.valueOf(lk.getSeedCrowdId()))
                    .replace("${rangeCrowdId}", String.valueOf(lk.getRangeCrowdId()))
                    .replace("${crowdId}", lk.getCrowdId().toString())
                    .replace("${outputFilePath}", outputFilePath)
                    .replace("${queuename}", queuename)
                    .replaceAll(";", "");
        }else{
            scriptParams = "";
        }
        // The same bitmap.crowd config value is sent as both factTable and cubes.
        String cubes = conf.getConfig("bitmap.crowd");
        paramMap.put("scriptPath", scriptInfo.getScriptPath());
        paramMap.put("scriptParams", scriptParams);
        paramMap.put("seedCrowdId", lk.getSeedCrowdId()); //种子人群ID
        paramMap.put("rangeCrowdId", lk.getRangeCrowdId()); //查找范围人群ID
        paramMap.put("crowdId", lk.getCrowdId()); //人群ID
        paramMap.put("outputFilePath", outputFilePath);
        paramMap.put("domain", conf.getConfig("bitmap.domain.default"));
        paramMap.put("factTable", cubes);
        paramMap.put("cubes", cubes);
        paramMap.put("dataFileSystem", "hdfs");
        paramMap.put("queuename", queuename);
        logger.info("lookalikeCrowd calc params >> " + paramMap);
        return paramMap;
    }


    /**
     * Called with the new calcStatus of a run; bizObjectId is the lookalike id.
     */
    @Override
    public void updateBizObject(String bizObjectId, int calcStatus) throws Exception {
        LookalikeCrowd lk =  this.selectByPrimaryKey(bizObjectId);
        //如果人群放大被删除
        if(lk.getStatus() == -1){
            logger.info("计算对象已删除，不再更新计算对象");
            return;
        }else{
            lk.setCalcStatus(calcStatus);
        
            Date currentDate = new Date();
            // calcStatus 2 means the result is valid: the record becomes status 2 and its data
            // time is stamped. Any other calcStatus only updates calcStatus.
            if(2==calcStatus){
                //2-有效
                if(lk.getStatus().intValue() != 2){
                    lk.setStatus(2);
                }                
                lk.setUpdateDataTime(currentDate);
            }
            
            this.updateByPrimaryKeySelective(lk);
            
            // After the block above, status is 2 whenever calcStatus is 2, so the Crowd is updated
            // exactly on a valid result. A missing Crowd throws, which rolls back the lookalike
            // update as well.
            if(2==calcStatus && lk.getStatus().intValue()==2){
                Crowd crowd = crowdService.selectByPrimaryKey(lk.getCrowdId());
                if(crowd == null){
                    throw new BusinessException("人群'"+lk.getName()+"'未找到");
                }else{
                    if(crowd.getStatus().intValue() != 2){
                        crowd.setStatus(2);
                    }
                    //计算状态
                    crowd.setCalcStatus(calcStatus);
                    crowd.setUpdateDataTime(currentDate);
                    crowdService.updateByPrimaryKeySelective(crowd);
                }
            }
        }
    }

}
