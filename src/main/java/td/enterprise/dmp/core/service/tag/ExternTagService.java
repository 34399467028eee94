/*
 * Stores external terms, either one at a time together with profession-category links and an
 * uploaded description file, or in bulk from a tree of term descriptions. On insert the term row
 * is written first, because the category links read the id it receives, and the file upload comes
 * last. A sync walks each tree depth-first, saving a parent before its children so that each child
 * can carry the parent's key as pid. All public methods share a single REQUIRED transaction, so a
 * failure at any step undoes the rows already written.
 */
package td.enterprise.dmp.core.service.tag;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

import td.enterprise.console.core.service.admin.AttachmentService;
import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.TagConstants;
import td.enterprise.dmp.common.config.Configuration;
import td.enterprise.dmp.common.util.FileCommonUtil;
import td.enterprise.dmp.core.dao.tag.ExternTagDao;
import td.enterprise.dmp.core.entity.tag.ExternTag;
import td.enterprise.dmp.core.entity.tag.TagCategoryRel;
import td.enterprise.dmp.core.entity.tag.TagDesc;
import td.enterprise.dmp.core.entity.tag.TagDescList;

/**
 * 术语描述Service 
 */
@Service("externTagService")
@Transactional(value = "transactionManager", readOnly = false, 
propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class ExternTagService extends BaseService<ExternTag> {
	public static final Logger logger = Logger.getLogger(ExternTagService.class);
	/**
	 * Joins the configured upload root, the month folder and the file name.
	 */
	public static final String separatorChar = "/";
	private Configuration conf = Configuration.getInstance();
	
	@Autowired
	private ExternTagDao dao;
	@Autowired
	private AttachmentService attachmentService;
	@Autowired
	private TagCategoryRelService tagCategoryRelService;
	
	@Override
	public ExternTagDao getDao() {
		return dao;
	}
	
	/**
	 * 新增ExternTag ，并保存文件
	 */
	public void insertWithAttachment(ExternTag externTag) throws Exception{
		// New terms start with status 1 and calcStatus 0 no matter what the caller set.
		externTag.setStatus(1);
		externTag.setCalcStatus(0);
		this.dao.insert(externTag);
		// 保存专业领域信息
		if(StringUtils.isNotEmpty(externTag.getTagCategoryIds())){
			// Must follow dao.insert, because the links copy externTag.getId() as their tagId.
			this.saveTagCategoryRel(externTag);
		}
		// 上传术语描述文件
		if(externTag.getFile() != null ){
			this.uploadAttachmentWithExternTag(externTag);
		}
	}
	
	/**
	 * 修改ExternTag ，并保存文件
	 */
	public void updateWithAttachment(ExternTag externTag) throws Exception{
		if(externTag.getFile() != null){
			// A replacement file resets calcStatus to -4, and the selective update below writes
			// that together with the caller's other fields.
			externTag.setCalcStatus(-4);
			this.uploadAttachmentWithExternTag(externTag);
		}
		this.dao.updateByPrimaryKeySelective(externTag);
	}
	
	/**
	 * 根据ExternTag条件查询ExternTag列表
	 */
	public List<ExternTag> queryByExternTag(ExternTag externTag){
		return this.dao.queryByExternTag(externTag);
	}
	/**
	 * 根据编码，查询ExternTag
	 */
	public ExternTag findByCode(String code){
		return this.dao.findByCode(code);
	}
	/**
	 * 同步术语描述
	 */
	public void syncTagDesc(TagDescList tagDescList){
		List<TagDesc> tagDescs = tagDescList.getTagsys();
		//判断术语是否非空，如果非空调用递归方法实现保存操作
		if(tagDescs != null && tagDescs.size() > 0){
			for (TagDesc tagDesc : tagDescs) {
				// Each top-level term gets pid 0, which marks it as a root.
				this.recursionTagDesc(0, tagDesc);
			}
		}
	}
	
	
	/**
	 * 过程描述：1.以深度优先的方式遍历整个术语列表（tagsys的树结构list），并记录上下级关系（以主键进行关联）
	 * 过程描述：2.保存时，先存上级术语(parentTagDesc)，后存下级术语(getSubTag)
	 * @param pid 上级术语主键
	 * @param tagDesc 术语描述
	 */
	private void recursionTagDesc(Integer pid, TagDesc tagDesc){
		//子术语保存，需要父术语的主键
		//1.保存父术语。
		ExternTag externTag = new ExternTag();
		externTag.setPid(pid);
		externTag.setCode(tagDesc.getTagid());
		externTag.setName(tagDesc.getTagname());
		// Synced terms are written with source 1, and status and calcStatus are left unset, unlike
		// insertWithAttachment.
		externTag.setSource(1);
		this.dao.insert(externTag);
		//2.存在子术语时，递归保存子术语
		List<TagDesc> tagDescList = tagDesc.getSubTag();
		if(tagDescList != null && tagDescList.size()>0){
			for (TagDesc subTagDesc : tagDescList) {
				// Passes the id the parent received from its insert; for example, a root saved
				// with id 10 makes every direct child row store pid 10.
				this.recursionTagDesc(externTag.getId(), subTagDesc);
			}
		}
	}
	
	/**
	 * 保存专业领域信息
	 * @param externTag
	 * @throws Exception
	 */
	private void saveTagCategoryRel(ExternTag externTag) throws Exception{
		String tagCategoryIds = externTag.getTagCategoryIds();
		if(StringUtils.isEmpty(tagCategoryIds)){
			return;}
		// Ids are comma-separated, so "3,5" yields two link rows; an empty or non-numeric piece
		// such as in "3,,5" throws NumberFormatException, and the links already inserted roll back
		// with the transaction.
		String[] ids = tagCategoryIds.split(",");
		for (String tagCategoryId : ids) {
			//1.new 专业领域对象
			Integer categoryId = Integer.valueOf(tagCategoryId);
			//2.赋予主键
			TagCategoryRel tagCategoryRel = new TagCategoryRel();
			tagCategoryRel.setTagId(externTag.getId());
			tagCategoryRel.setCategoryId(categoryId);
			// Every link is typed as a profession relation and inherits the term's tenant.
			tagCategoryRel.setRelType(TagConstants.TAG_CATEGORY_REL_TYPE_PROFESSION);
			tagCategoryRel.setTenantId(externTag.getTenantId());
			//3.插入后台数据库
			this.tagCategoryRelService.insert(tagCategoryRel);
		}
	}

	private String buildCalcRecordParams(){
		
		return "";
	}
	
	/**
	 * 上传术语描述文件
	 */
	private void uploadAttachmentWithExternTag(ExternTag externTag) throws Exception{
		//附件文件上传路径
		String attachmentParentPath = conf.getConfig("dmp.datafile.attachment.upload");
		// Files are grouped into a monthly subfolder under the configured root, named in yyyyMM
		// form.
		String attachmentpath = attachmentParentPath + separatorChar + 
								DateFormatUtils.format(Calendar.getInstance(), "yyyyMM");
		
		//把文件写入到上传路径中
		FileCommonUtil.uploadAttachment(externTag.getFile()[0], attachmentpath);
		
		//获取上传的文件
		MultipartFile dataFile = externTag.getFile()[0];
		//获取文件名称
		String originalFileName = dataFile.getOriginalFilename();
		//以path拼接filename--》完成文件路径的拼接 
		String pathName = attachmentpath + separatorChar + originalFileName;
	}

}
