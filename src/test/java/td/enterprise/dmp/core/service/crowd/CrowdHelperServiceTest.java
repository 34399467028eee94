/*
 * Integration test for CrowdHelperService.exportCrowd: it registers an account object and a
 * collection object with attribute groups, exports crowd 12, and checks the stored CalcObject plus
 * the SQL, column names and path in its JSON params. It also checks that a group not marked
 * export-visible is refused and that a quote in an attribute key is escaped by the static
 * buildCrowdExportSql.
 */
package td.enterprise.dmp.core.service.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.console.core.entity.admin.CalcObject;
import td.enterprise.console.core.service.admin.CalcObjectService;
import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.meta.entity.logic.MetaAttributeGroup;
import td.enterprise.dmp.meta.entity.logic.MetaObject;
import td.enterprise.dmp.meta.service.logic.MetaAttributeGroupService;
import td.enterprise.dmp.meta.service.logic.MetaObjectService;

public class CrowdHelperServiceTest extends BaseTest {

	@Autowired
	private CrowdHelperService crowdHelperService;
	@Autowired
	private CalcObjectService calcObjectService;
	@Autowired
	private MetaObjectService metaObjectService;
	@Autowired
	private MetaAttributeGroupService metaAttributeGroupService;

	private void addObject(String code, String type, String table) {
		MetaObject metaObject = new MetaObject();
		metaObject.setCode(code);
		metaObject.setType(type);
		metaObject.setTableName(table);
		// The id column is the code plus _key and every table is partitioned by dt, which is where
		// a.t_account_key and c.dt in the expected SQL come from.
		metaObject.setIdColumn(code + "_key");
		metaObject.setPartitionColumn("dt");
		metaObjectService.insert(metaObject);
	}

	private void addGroup(String objectCode, String code, String name, boolean collection, int exportVisible) {
		MetaAttributeGroup group = new MetaAttributeGroup();
		group.setObjectCode(objectCode);
		group.setCode(code);
		group.setName(name);
		group.setIsCollection(collection);
		group.setExportVisible(exportVisible);
		metaAttributeGroupService.insert(group);
	}

	/**
	 * Each selected column is a map with one column entry written object:group:attribute.
	 */
	private List<Map<String, String>> columns(String... columns) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (String column : columns) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("column", column);
			list.add(map);
		}
		return list;
	}

	@Test
	public void exportCrowd() throws Exception {
		addObject("t_account", "account", "dmp.t_account");
		addObject("t_app", "collection", "dmp.t_app");
		// secret has export visibility 0, so only basic and apps may be exported.
		addGroup("t_account", "basic", "基本信息", false, MetaAttributeGroup.EXPORT_VISIBLE);
		addGroup("t_account", "secret", "隐私", false, 0);
		addGroup("t_app", "apps", "应用", true, MetaAttributeGroup.EXPORT_VISIBLE);

		CalcObject calcObject = crowdHelperService.exportCrowd(12,
				columns("t_account:basic:gender", "t_account:basic:age", "t_app:apps:name"), "/tmp/export/12");

		CalcObject stored = calcObjectService.selectByPrimaryKey(calcObject.getId());
		assertEquals("导出", stored.getType());
		assertEquals("12", stored.getBizObjectId());
		Map<String, String> params = new ObjectMapper().readValue(stored.getParams(), Map.class);
		String day = "'" + new SimpleDateFormat("yyyyMMdd").format(DateUtils.addDays(new Date(), -1)) + "'";
		// Account columns use alias a and the collection object is left joined as c on equal id
		// columns and the same dt; map attributes read as group['attribute'], and the crowd_12
		// table's t_account_id column restricts account ids.
		assertEquals("select a.basic['gender'], a.basic['age'], c.apps['name'] from dmp.t_account a"
				+ " left join dmp.t_app c on a.t_account_key = c.t_app_key and c.dt = " + day
				+ " where a.dt = " + day + " and a.t_account_key in (select t_account_id from crowd_12)", params.get("sql"));
		// Column names join each group's display name and attribute with a dot, comma separated in
		// request order.
		assertEquals("基本信息.gender,基本信息.age,应用.name", params.get("columnNames"));
		assertEquals("/tmp/export/12", params.get("exportPath"));

		// 不可导出的属性组、值中的引号
		try {
			crowdHelperService.exportCrowd(12, columns("t_account:secret:phone"), "/tmp/export/12");
			fail();
		} catch (BusinessException e) {
			assertEquals("字段t_account:secret:phone不可导出。", e.getMessage());
		}
		List<Map<String, String>> quoted = columns("t_account:basic:it's");
		// With only account columns no join is added, and the single quote in the key gets a
		// backslash.
		assertEquals("select a.basic['it\\'s'] from dmp.t_account a where a.dt = " + day
				+ " and a.t_account_key in (select t_account_id from crowd_7)",
				CrowdHelperService.buildCrowdExportSql("crowd_7", quoted).get("sql"));
	}
}
