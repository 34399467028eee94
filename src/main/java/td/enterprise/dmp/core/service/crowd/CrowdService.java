/*
 * Spring service for crowd records, run in one transaction per public call. It offers paged
 * search, which sets the row count before listing. Tag-based saves and updates copy the code and
 * name from one of three tag tables chosen by tag type. The saveCrowdBy methods build a new crowd
 * from a tag, a lookalike crowd or a system tag and insert it. Those factories set the type and
 * object code, and derive a sequence code from the type.
 */
package td.enterprise.dmp.core.service.crowd;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import td.enterprise.console.core.service.admin.AttachmentService;
import td.enterprise.console.core.service.admin.CalcObjectService;
import td.enterprise.console.core.service.admin.EmailSendJobInputService;
import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.CrowdConstants.CrowdTypeConstants;
import td.enterprise.dmp.common.TagConstants.DmpTagTypeConstants;
import td.enterprise.dmp.common.util.SequenceUtil;
import td.enterprise.dmp.core.dao.crowd.CrowdDao;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.LookalikeCrowd;
import td.enterprise.dmp.core.entity.tag.ExternTag;
import td.enterprise.dmp.core.entity.tag.SystemTag;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.page.crowd.CrowdPage;
import td.enterprise.dmp.core.service.tag.ExternTagService;
import td.enterprise.dmp.core.service.tag.SystemTagService;
import td.enterprise.dmp.core.service.tag.TagService;

/**
 * Rollback is set for any Throwable, including checked exceptions from the tag lookups.
 */
@Service("crowdService")
@Transactional(value = "transactionManager", readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class CrowdService extends BaseService<Crowd> {

	public static final Logger logger = Logger.getLogger(CrowdService.class);

	@Autowired
	private CrowdDao dao;

	@Autowired
	private TagService tagService;

	@Autowired
	private CrowdModelService crowdModelService;
	
	@Autowired
	private SystemTagService systemTagService;
    
    @Autowired
    private ExternTagService externTagService;

	@Autowired
	private CalcObjectService calcObjectService;

	@Autowired
	private AttachmentService attachmentService;

	@Autowired
	private EmailSendJobInputService emailSendJobInputService;

	@Override
	public CrowdDao getDao() {
		return dao;
	}

    public Integer queryWithSearchByCount(CrowdPage page) throws Exception {
        return dao.queryWithSearchByCount(page);
    }
    
    public List<Crowd> queryWithSearchByList(CrowdPage page) throws Exception {
        // The count is stored in the page's pager before the list query runs on the same page
        // object.
        Integer rowCount = this.queryWithSearchByCount(page);
        page.getPager().setRowCount(rowCount);
        return dao.queryWithSearchByList(page);
    }
    
	/**
	 * 保存带标签人群
	 */
	public void insertWithTag(Crowd crowd) throws Exception {
		// The tag type picks the tag table: TC for tags, TS for system tags, TE for external tags.
		// TA or any other value leaves code, name and touch point type as empty strings.
		logger.info("===============保存标签人群==============");
		String dmpTagType = crowd.getTagType();
		String tagCode = "";
		String tagName = "";
		String touchPointType = "";
		if (DmpTagTypeConstants.DMP_TAG_TYPE_TC.equals(dmpTagType)) {
			Tag tag = tagService.selectByPrimaryKey(crowd.getTagId());
			tagCode = tag.getCode();
			tagName = tag.getName();
			touchPointType = tag.getTouchPointType();
		} else if(DmpTagTypeConstants.DMP_TAG_TYPE_TS.equals(dmpTagType)) {
			SystemTag systemTag = systemTagService.selectByPrimaryKey(crowd.getTagId());
			tagCode = systemTag.getCode();
			tagName = systemTag.getName();
			touchPointType = systemTag.getTouchPointType();
		} else if(DmpTagTypeConstants.DMP_TAG_TYPE_TE.equals(dmpTagType)) {
			ExternTag externTag = externTagService.selectByPrimaryKey(crowd.getTagId());
			tagCode = externTag.getCode();
			tagName = externTag.getName();
			touchPointType = externTag.getTouchPointType();
		} else if(DmpTagTypeConstants.DMP_TAG_TYPE_TA.equals(dmpTagType)) { //暂不处理
		    
        }
		crowd.setTagCode(tagCode);
		crowd.setTagName(tagName);
		crowd.setTouchPointType(touchPointType);
		// The crowd type is set to TC whatever the tag type was. It must be set before the next
		// line, because the sequence code is generated from crowd.getType().
		crowd.setType(CrowdTypeConstants.CROWD_TYPE_TC);
		crowd.setCode(SequenceUtil.getSequenceCode(crowd.getType()));
		crowd.setStatus(2);
        crowd.setSource(1);
		dao.insert(crowd);
	}

	public List<Crowd> queryByCrowd(Crowd crowd) {
		return dao.queryByCrowd(crowd);
	}

	/**
	 * Tag fields are refreshed only when a tag id is given, and only name and code, not touch
	 * point type. A TA or unknown tag type sets both to empty strings before the selective update.
	 */
	public int updateWithTag(Crowd crowd) throws Exception {
		Integer tagId = crowd.getTagId();
		if (tagId != null) {
			String tagType = crowd.getTagType();
			String tagName = "";
			String tagCode = "";
			if (DmpTagTypeConstants.DMP_TAG_TYPE_TC.equals(tagType)) {
				Tag tag = tagService.selectByPrimaryKey(tagId);
				tagName = tag.getName();
				tagCode = tag.getCode();
			} else if (DmpTagTypeConstants.DMP_TAG_TYPE_TS.equals(tagType)) {
				SystemTag tag = systemTagService.selectByPrimaryKey(tagId);
				tagName = tag.getName();
				tagCode = tag.getCode();
			} else if (DmpTagTypeConstants.DMP_TAG_TYPE_TE.equals(tagType)) {
				ExternTag tag = externTagService.selectByPrimaryKey(tagId);
				tagName = tag.getName();
				tagCode = tag.getCode();
			} else if(DmpTagTypeConstants.DMP_TAG_TYPE_TA.equals(tagType)) {
				//待定

			}
			crowd.setTagName(tagName);
			crowd.setTagCode(tagCode);
		}
		return dao.updateByPrimaryKeySelective(crowd);
	}
	
	public List<Crowd> queryByLikeName(String name) {
	    return dao.queryByLikeName(name);
	}
	
	public List<Crowd> queryAllCrowdWithTenantId(Integer status, String tenantId) {
	    return dao.queryAllCrowdWithTenantId(status, tenantId);
	}
	
	/**
	 * New crowds start with status 1 and calcStatus 0 and are stored through the inherited insert.
	 * The same object is returned to the caller. Here the source is copied from the tag; the other
	 * two factories set none.
	 */
	public Crowd saveCrowdByTag(Tag tag) throws Exception {
	    Crowd crowd = new Crowd();
	    crowd.setName(tag.getName());
	    crowd.setDescription(tag.getDescription());
	    crowd.setStatus(1);
	    crowd.setCalcStatus(0);
	    crowd.setTouchPointType(tag.getTouchPointType());
	    crowd.setType(CrowdTypeConstants.CROWD_TYPE_TC);
	    crowd.setCode(SequenceUtil.getSequenceCode(crowd.getType()));
	    crowd.setObjectCode("biz_tag");
	    crowd.setSource(tag.getSource());
	    crowd.setCreateBy(tag.getCreateBy());
	    crowd.setCreator(tag.getCreator());
	    crowd.setTenantId(tag.getTenantId());
	    
	    insert(crowd);
	    return crowd;
	} 
	
	/**
	 * Same steps as saveCrowdByTag, but with type LC and object code "look_alike_crowd".
	 */
	public Crowd saveCrowdByLookalikeCrowd(LookalikeCrowd lookalikeCrowd) throws Exception {
	    Crowd crowd = new Crowd();
	    crowd.setName(lookalikeCrowd.getName());
	    crowd.setDescription(lookalikeCrowd.getDescription());
	    crowd.setStatus(1);
	    crowd.setCalcStatus(0);
	    crowd.setTouchPointType(lookalikeCrowd.getTouchPointType());
	    crowd.setType(CrowdTypeConstants.CROWD_TYPE_LC);
	    crowd.setCode(SequenceUtil.getSequenceCode(crowd.getType()));
	    crowd.setObjectCode("look_alike_crowd");
	    crowd.setCreateBy(lookalikeCrowd.getCreateBy());
	    crowd.setCreator(lookalikeCrowd.getCreator());
	    crowd.setTenantId(lookalikeCrowd.getTenantId());
	    
	    insert(crowd);
	    return crowd;
	}
	
	/**
	 * Same steps again, with type SC and object code "system_tag".
	 */
	public Crowd saveCrowdBySystemTag(SystemTag systemTag) throws Exception {
	    Crowd crowd = new Crowd();
	    crowd.setName(systemTag.getName());
	    crowd.setDescription(systemTag.getDescription());
	    crowd.setStatus(1);
	    crowd.setCalcStatus(0);
	    crowd.setTouchPointType(systemTag.getTouchPointType());
	    crowd.setType(CrowdTypeConstants.CROWD_TYPE_SC);
	    crowd.setCode(SequenceUtil.getSequenceCode(crowd.getType()));
	    crowd.setObjectCode("system_tag");
	    crowd.setCreateBy(systemTag.getCreateBy());
	    crowd.setCreator(systemTag.getCreator());
	    crowd.setTenantId(systemTag.getTenantId());
	    
	    insert(crowd);
	    return crowd;
	}
	
	/**
	 * The statuses arrive as an array; calling with none passes an empty array to the DAO.
	 */
	public List<Crowd> queryWithNameAndTenantIdAndStatuss(String name, String tenantId, Integer... statuss){
	    return dao.queryWithNameAndTenantIdAndStatuss(name, tenantId, statuss);
	}

}
