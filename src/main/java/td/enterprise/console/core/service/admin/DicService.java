/*
 * Spring service for Dic records; findByDicName passes the name unchanged to DicDao and returns
 * its single match.
 */
package td.enterprise.console.core.service.admin;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import td.enterprise.console.core.dao.admin.DicDao;
import td.enterprise.console.core.entity.admin.Dic;
import td.enterprise.dmp.base.service.BaseService;

/**
 * 字典service
 */
@Service("dicService")
public class DicService extends BaseService<Dic> {

	@Autowired
	private DicDao dao;

	@Override
	public DicDao getDao() {
		return this.dao;
	}

	public Dic findByDicName(String dicName) {
		return dao.findByDicName(dicName);
	}
}
