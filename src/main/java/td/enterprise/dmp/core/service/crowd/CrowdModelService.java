/*
 * Spring service for crowd model records, mostly delegating lookups to CrowdModelDao. Its one
 * piece of logic finds the touch point type of a model's seed. It reads the seed id as a crowd id
 * or as a tag id depending on the model type, then reads the touch point type from the resulting
 * tag.
 */
package td.enterprise.dmp.core.service.crowd;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.console.core.service.admin.AlgorithmService;
import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.CrowdConstants.CrowdModelTypeConstants;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.dao.crowd.CrowdModelDao;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.CrowdModel;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.service.tag.TagService;

@Service("crowdModelService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class CrowdModelService extends BaseService<CrowdModel> {
    
    public static final Logger logger = Logger.getLogger(CrowdModelService.class);

    @Autowired
    private CrowdModelDao dao;
    
    @Autowired
    private CrowdService crowdService;
    
    @Autowired
    private AlgorithmService algorithmService;
    
    @Autowired
    private TagService tagService;
    
    @Override
    public CrowdModelDao getDao() {
        return dao;
    }
    
    /**
     * For crowd-type models the seed id is a crowd id, and the crowd's tag is used. For tag-type
     * models the seed id is the tag id itself.
     */
    public String getTouchPointTypeByCrowdModel(CrowdModel crowdModel) throws Exception {
        String type = crowdModel.getType();
        Integer tagId = null;
        if(CrowdModelTypeConstants.CROWD_MODEL_TYPE_CROWD.equals(type)) {
            Integer crowdId = crowdModel.getSeedCrowdId();
            Crowd crowd = crowdService.selectByPrimaryKey(crowdId);
            tagId = crowd.getTagId();
        } else if(CrowdModelTypeConstants.CROWD_MODEL_TYPE_TAG.equals(type)) {
            tagId = crowdModel.getSeedCrowdId();
        }
        // Any other model type, or a seed crowd with no tag id, ends here with a BusinessException
        // carrying the model id.
        if(tagId == null) {
            throw new BusinessException("根据crowdModelId = "+crowdModel.getId()+"未找到对应标签！");
        }
        Tag tag = tagService.selectByPrimaryKey(tagId);
        return tag.getTouchPointType();
    }
    
    public CrowdModel findBySeedCrowdIdAndType(Integer seedCrowdId, String type) {
        return dao.findBySeedCrowdIdAndType(seedCrowdId, type);
    }
    
    public CrowdModel findByLookalikeCrowdId(Integer lookalikeCrowdId) {
        return dao.findByLookalikeCrowdId(lookalikeCrowdId);
    }

    public List<CrowdModel> queryCrowdModelByCrowdId(Integer crowdId) {
        return dao.queryCrowdModelByCrowdId(crowdId);
    }
}
