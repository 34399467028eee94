/*
 * Spring service for ScriptInfo records that offers only the BaseService operations.
 * AlgorithmService calls its selectByPrimaryKey to load an algorithm's script.
 */
package td.enterprise.console.core.service.admin;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import td.enterprise.console.core.dao.admin.ScriptInfoDao;
import td.enterprise.console.core.entity.admin.ScriptInfo;
import td.enterprise.dmp.base.service.BaseService;

@Service("scriptInfoService")
public class ScriptInfoService extends BaseService<ScriptInfo> {

	@Autowired
	private ScriptInfoDao dao;

	@Override
	public ScriptInfoDao getDao() {
		return dao;
	}
}
