/*
 * Spring service for Algorithm records that also resolves an algorithm to its script with two
 * primary-key reads.
 */
package td.enterprise.console.core.service.admin;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import td.enterprise.console.core.dao.admin.AlgorithmDao;
import td.enterprise.console.core.entity.admin.Algorithm;
import td.enterprise.console.core.entity.admin.ScriptInfo;
import td.enterprise.dmp.base.service.BaseService;

@Service("algorithmService")
public class AlgorithmService extends BaseService<Algorithm> {

	@Autowired
	private AlgorithmDao dao;

	@Autowired
	private ScriptInfoService scriptInfoService;

	@Override
	public AlgorithmDao getDao() {
		return dao;
	}

	/**
	 * 查询算法对应的脚本
	 */
	public ScriptInfo getScriptInfoByAlgorithmId(Integer algorithmId) {
		// If no Algorithm is returned for this id, reading scriptInfoId on the next line throws
		// NullPointerException.
		Algorithm algorithm = selectByPrimaryKey(algorithmId);
		// Second read: the script id stored on the algorithm is used as the ScriptInfo primary
		// key.
		return scriptInfoService.selectByPrimaryKey(algorithm.getScriptInfoId());
	}
}
