/*
 * Spring service for attribute value metadata that gets BaseService's generic operations through
 * its injected DAO and adds one paged query.
 */
package td.enterprise.dmp.meta.service.logic;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import td.enterprise.dmp.base.service.BaseService;
import td.enterprise.dmp.meta.dao.BizAttributeValueMetaDao;
import td.enterprise.dmp.meta.entity.logic.BizAttributeValueMeta;
import td.enterprise.dmp.meta.page.logic.BizAttributeValueMetaPage;

/**
 * 业务属性值元数据服务
 */
@Service("bizAttributeValueMetaService")
public class BizAttributeValueMetaService extends BaseService<BizAttributeValueMeta> {

	@Autowired
	private BizAttributeValueMetaDao dao;

	@Override
	public BizAttributeValueMetaDao getDao() {
		return dao;
	}

	/**
	 * 分页查询属性的枚举值：租户自己的值或全局值，总数记在分页器上
	 */
	public List<BizAttributeValueMeta> queryListbyBizAttrValOrGload4Page(BizAttributeValueMetaPage page) {
		// Counting runs first and is written onto the page's pager, so after the call the pager
		// holds the full match count while the returned list holds one page of the same filter.
		page.getPager().setRowCount(dao.queryByCount(page));
		return dao.queryByList(page);
	}
}
