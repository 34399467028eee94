/*
 * Manages system tags, each created together with a crowd (an audience group) whose id it stores,
 * and keeps the two in step across rename, soft delete and calculation. As a CalcObjectCallback it
 * builds the parameter map a calculation job needs from the tag's script settings and
 * configuration, and later applies the job's calculation status back to the tag and, on success,
 * to its crowd. All public methods run in one REQUIRED transaction that rolls back on any
 * Throwable.
 */
package td.enterprise.dmp.core.service.tag;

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

import td.enterprise.console.core.entity.admin.ScriptInfo;
import td.enterprise.console.core.service.admin.ScriptInfoService;
import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.common.TagConstants.TagTypeConstants;
import td.enterprise.dmp.common.config.Configuration;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.common.inf.CalcObjectCallback;
import td.enterprise.dmp.common.util.SequenceUtil;
import td.enterprise.dmp.core.dao.tag.SystemTagDao;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.tag.SystemTag;
import td.enterprise.dmp.core.page.tag.SystemTagPage;
import td.enterprise.dmp.core.service.crowd.CrowdService;

@Service("systemTagService")
@Transactional(value = "transactionManager", readOnly = false,
	propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
public class SystemTagService extends BaseService<SystemTag> implements CalcObjectCallback {

	public static final Logger logger = Logger.getLogger(SystemTagService.class);

	@Autowired
	private SystemTagDao dao;
	@Autowired
	private CrowdService crowdService;
	@Autowired
	private ScriptInfoService scriptInfoService;

	@Override
	public SystemTagDao getDao() {
		return dao;
	}

	/**
	 * 根据系统标签条件查看有多少个系统标签
	 *
	 */
	public Integer queryWithSearchByCount(SystemTagPage page){
		return dao.queryWithSearchByCount(page);
	}
	/**
	 * 根据系统标签搜索条件，组装新的新的查询条件，查询对应系统标签的集合
	 *
	 */
	public List<SystemTag> queryWithSearchByList(SystemTagPage page){
		// The total is stored on the pager before the list query, so paging sees the full row
		// count along with the current page.
		Integer rowCount = this.queryWithSearchByCount(page);
		page.getPager().setRowCount(rowCount);
		return this.getDao().queryWithSearchByList(page);
	}

	/**
	 * 保存系统标签
	 *
	 */
	public void insertWithSystemTag(SystemTag systemTag) throws Exception {
		//保存人群
		Crowd crowd = crowdService.saveCrowdBySystemTag(systemTag);
		systemTag.setCrowdId(crowd.getId());
		systemTag.setType(TagTypeConstants.TAG_TYPE_SYSTEM);
		// The code comes from a sequence keyed by the system tag type; status 1 and calcStatus 0
		// overwrite any caller values.
		systemTag.setCode(SequenceUtil.getSequenceCode(TagTypeConstants.TAG_TYPE_SYSTEM));
		systemTag.setStatus(1);
		systemTag.setCalcStatus(0);
		dao.insert(systemTag);
	}
	/**
	 * 根据条件查询系统标签
	 *
	 */
	public List<SystemTag> queryBySystemTag(SystemTag systemTag) {
		return dao.queryBySystemTag(systemTag);
	}
	/**
	 * 动态修改系统标签
	 * 修改对应的人群，再动态修改系统标签
	 */
	public Integer updateSystemTag(SystemTag systemTag) throws Exception {
		//修改人群
		Crowd crowd = crowdService.selectByPrimaryKey(systemTag.getCrowdId());
		// When no crowd matches, the crowd step is skipped silently and the tag is still updated.
		if(crowd!=null){
			crowd.setName(systemTag.getName());
			crowd.setUpdateBy(systemTag.getUpdateBy());
			crowd.setUpdateTime(systemTag.getUpdateTime());
			crowdService.updateByPrimaryKeySelective(crowd);
		}
		return dao.updateByPrimaryKeySelective(systemTag);
	}
	/**
	 * 根据系统标签id删除系统标签
	 * 验证创建人, 计算状态
	 */
	public void deleteSystemTag(Integer systemTagId,String createBy) {
		//删除系统标签，实际是将状态修改为-1
		SystemTag systemTag = dao.selectByPrimaryKey(systemTagId);
		// createBy must be non-null and the id must exist, otherwise a NullPointerException is
		// thrown before any check.
		if(!createBy.equals(systemTag.getCreateBy())){
			throw new BusinessException("系统标签\"" + systemTag.getName() + "\"不是当前用户创建，不能删除！");
		}
		// calcStatus 1 means a calculation is running, and deleting then is refused.
		if(systemTag.getCalcStatus().intValue() == 1){
			logger.warn("系统标签\"" + systemTag.getName() + "\"正在计算中，暂不能删除！");
			throw new BusinessException("系统标签\"" + systemTag.getName() + "\"正在计算中，暂不能删除！");
		}
		//修改标签状态
		systemTag.setStatus(-1);
		dao.updateByPrimaryKeySelective(systemTag);
		//修改人群状态
		Crowd crowd = new Crowd();
		crowd.setId(systemTag.getCrowdId());
		crowd.setStatus(-1);
		crowdService.updateByPrimaryKeySelective(crowd);
	}
	/**
	 * 组装系统标签计算参数
	 */
	@Override
	public Map<String, Object> buildInputParam(String bizObjectId) throws Exception {
		logger.info("build systemTag calc params");
		Map<String,Object> paramMap = new HashMap<String,Object>();
		SystemTag systemTag = selectByPrimaryKey(bizObjectId);
		Configuration conf = Configuration.getInstance();
		//hive队列
		String queuename = conf.getConfig("hive.queue.name");
		// The millisecond suffix gives each call its own output directory under the tag's folder.
		String outputFilePath = conf.getConfig("datefile.tmp.dir") + "/systemTag/" + bizObjectId + "/" + System.currentTimeMillis();

		ScriptInfo scriptInfo = scriptInfoService.selectByPrimaryKey(systemTag.getScriptInfoId());
		//脚本路径
		String scriptPath = scriptInfo.getScriptPath();
		//脚本参数
		String scriptParams = systemTag.getScriptParam();

		if(StringUtils.isNotBlank(scriptParams)){
			// Placeholders are filled from the tag and configuration, then every semicolon is
			// removed; for example, "${tenantId};x" with tenant t1 becomes "t1x". A blank
			// parameter string becomes "".
			scriptParams = scriptParams
					.replace("${tenantId}", systemTag.getTenantId())
					.replace("${accountIdType}", systemTag.getTouchPointType())
					.replace("${objectType}", "system_tag")
					.replace("${crowdId}",  systemTag.getCrowdId().toString())
					.replace("${outputFilePath}", outputFilePath)
					.replace("${queuename}", queuename)
					.replaceAll(";", "");//去掉分号
		}else{
			scriptParams = "";
		}
		//domain
		String domain = conf.getConfig("bitmap.domain.default");
		String cubes = conf.getConfig("bitmap.crowd");
		paramMap.put("scriptPath", scriptPath);
		paramMap.put("scriptParams", scriptParams);
		paramMap.put("crowdId", systemTag.getCrowdId()); //人群ID
		paramMap.put("outputFilePath", outputFilePath); //标签计算结果hdfs的文件路径
		paramMap.put("domain", domain);
		// The same bitmap.crowd setting is supplied under both factTable and cubes.
		paramMap.put("factTable", cubes);
		paramMap.put("cubes", cubes);
		paramMap.put("dataFileSystem", "hdfs");
		paramMap.put("queuename", queuename);
		logger.info("systemTag calc params >> " + paramMap);
		return paramMap;
	}

	@Override
	public void updateBizObject(String bizObjectId, int calcStatus) throws Exception {
		Date nowDate = new Date();
		SystemTag systemTag = selectByPrimaryKey(bizObjectId);
		// A tag already soft-deleted (-1) is left untouched, so a late job result cannot bring it
		// back.
		if(systemTag.getStatus().intValue() == -1){
			logger.info("计算对象已删除，不再更新计算对象");
			return;//已删除的对象，不再更新对象状态
		}
		systemTag.setCalcStatus(calcStatus);
		// Status 2 means success: the tag's status is raised to 2 and its data time is refreshed.
		if(2 == calcStatus){
			//修改运行状态。状态不为2时
			if(systemTag.getStatus().intValue() != 2){
				systemTag.setStatus(2);
			}
			//修改数据生成时间
			systemTag.setTagDataTime(new Date());
		}

		updateByPrimaryKeySelective(systemTag);
		//系统标签成功计算，才更新人群
		if(2 == calcStatus && systemTag.getStatus().intValue() == 2){
			Crowd crowd = crowdService.selectByPrimaryKey(systemTag.getCrowdId());
			if(crowd == null){
				throw new BusinessException("人群'"+systemTag.getName()+"'未找到");
			}
			//修改人群运行状态。状态不为2时
			if(crowd.getStatus().intValue() != 2){
				crowd.setStatus(2);
			}
			//计算状态
			crowd.setCalcStatus(calcStatus);
			//计算成功时间
			crowd.setUpdateDataTime(nowDate);
			crowdService.updateByPrimaryKeySelective(crowd);
		}
	}

	/**
	 * 根据状态，查询系统标签的数量
	 */
	public Integer querySystemTagCount(String tenantId, Integer... statuss) {
		// The varargs statuses reach the DAO as an array; with none given it receives an empty
		// array.
		return dao.querySystemTagCount(tenantId, statuss);
	}
}
