/*
 * Runs SystemTagService for tenantC and user userC, checking the crowd each system tag is linked
 * to. create saves through insertWithSystemTag, which must also create the crowd and set crowdId.
 * It then reloads the tag, and crowdOf follows crowdId to the crowd. The tests cover naming,
 * creator and calculation guards on delete, search and counts, script parameter expansion, and the
 * calculation callback.
 */
package td.enterprise.dmp.core.service.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.console.core.entity.admin.ScriptInfo;
import td.enterprise.console.core.service.admin.ScriptInfoService;
import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.tag.SystemTag;
import td.enterprise.dmp.core.page.tag.SystemTagPage;
import td.enterprise.dmp.core.service.crowd.CrowdService;

public class SystemTagServiceTest extends BaseTest {

	@Autowired
	private SystemTagService service;
	@Autowired
	private CrowdService crowdService;
	@Autowired
	private ScriptInfoService scriptInfoService;

	private SystemTag create(String name) throws Exception {
		SystemTag tag = new SystemTag();
		tag.setName(name);
		tag.setTenantId("tenantC");
		tag.setTouchPointType("mobile");
		tag.setCreateBy("userC");
		service.insertWithSystemTag(tag);
		return (SystemTag) service.selectByPrimaryKey(tag.getId());
	}

	private Crowd crowdOf(SystemTag tag) {
		return (Crowd) crowdService.selectByPrimaryKey(tag.getCrowdId());
	}

	@Test
	public void insertWithSystemTag() throws Exception {
		SystemTag tag = create("系统标签甲");
		// Codes start with TS, and type is TS. A new tag has status 1 and calcStatus 0, and its
		// crowd takes the tag's name.
		assertTrue(tag.getCode().startsWith("TS"));
		assertEquals("TS", tag.getType());
		assertEquals(1, tag.getStatus().intValue());
		assertEquals(0, tag.getCalcStatus().intValue());
		assertEquals("系统标签甲", crowdOf(tag).getName());
	}

	@Test
	public void updateSystemTag() throws Exception {
		SystemTag tag = create("改名前");
		tag.setName("改名后");
		tag.setUpdateBy("userC");
		// Returns 1, and the rename reaches the linked crowd.
		assertEquals(1, service.updateSystemTag(tag).intValue());
		assertEquals("改名后", crowdOf(tag).getName());
		// 人群不存在时只改标签
		tag.setCrowdId(-1);
		tag.setName("无人群");
		// The result is still 1 when the crowd does not exist.
		assertEquals(1, service.updateSystemTag(tag).intValue());
		assertEquals("无人群", ((SystemTag) service.selectByPrimaryKey(tag.getId())).getName());
	}

	@Test
	public void deleteSystemTag() throws Exception {
		// The creator check fails for "other". With calcStatus 1, the creator is refused too. With
		// calcStatus back at 0, the delete succeeds, and both tag and crowd read back with status
		// -1.
		SystemTag tag = create("待删除");
		try {
			service.deleteSystemTag(tag.getId(), "other");
			fail();
		} catch (BusinessException e) {
			assertTrue(e.getMessage().contains("不是当前用户创建"));
		}
		tag.setCalcStatus(1);
		service.updateByPrimaryKeySelective(tag);
		try {
			service.deleteSystemTag(tag.getId(), "userC");
			fail();
		} catch (BusinessException e) {
			assertTrue(e.getMessage().contains("正在计算中"));
		}
		tag.setCalcStatus(0);
		service.updateByPrimaryKeySelective(tag);
		service.deleteSystemTag(tag.getId(), "userC");
		assertEquals(-1, ((SystemTag) service.selectByPrimaryKey(tag.getId())).getStatus().intValue());
		assertEquals(-1, crowdOf(tag).getStatus().intValue());
	}

	@Test
	public void searchQueryAndCount() throws Exception {
		SystemTag a = create("检索标签一");
		SystemTag b = create("检索标签二");
		// b is moved to status 2, while "其他" falls outside the name filter.
		b.setStatus(2);
		service.updateByPrimaryKeySelective(b);
		create("其他");

		SystemTagPage page = new SystemTagPage();
		page.setTenantId("tenantC");
		page.setName("检索");
		page.setSort("id");
		page.getPager().setPageSize(1);
		// Sorted by id descending with page size 1, so b, created after a, comes first. The row
		// count of 2 shows status 2 is included in the search.
		page.getPager().setOrderDirection(false);
		assertEquals(b.getId(), service.queryWithSearchByList(page).get(0).getId());
		assertEquals(2, page.getPager().getRowCount().intValue());

		SystemTag example = new SystemTag();
		example.setCode(a.getCode());
		assertEquals(a.getId(), service.queryBySystemTag(example).get(0).getId());

		// Counts tenantC tags across statuses 1 and 2: all three created here, of which only b has
		// status 2. This relies on no other tenantC tags existing.
		assertEquals(3, service.querySystemTagCount("tenantC", 1, 2).intValue());
		assertEquals(1, service.querySystemTagCount("tenantC", 2).intValue());
	}

	@Test
	public void buildInputParam() throws Exception {
		ScriptInfo script = new ScriptInfo();
		script.setScriptPath("/scripts/system_tag.sh");
		scriptInfoService.insert(script);
		SystemTag tag = create("计算标签");
		tag.setScriptInfoId(script.getId());
		// Expands as follows: tenantId becomes tenantC, accountIdType becomes touch point type
		// mobile, objectType becomes system_tag, crowdId becomes the crowd id, outputFilePath
		// becomes the generated path, and queuename becomes default. The trailing ';' is dropped.
		tag.setScriptParam("-t ${tenantId} -a ${accountIdType} -o ${objectType} -c ${crowdId} -p ${outputFilePath} -q ${queuename};");
		service.updateByPrimaryKeySelective(tag);

		Map<String, Object> param = service.buildInputParam(tag.getId().toString());
		String output = (String) param.get("outputFilePath");
		// The output path is generated under target/tmp/systemTag/<id>/.
		assertTrue(output.startsWith("target/tmp/systemTag/" + tag.getId() + "/"));
		assertEquals("/scripts/system_tag.sh", param.get("scriptPath"));
		assertEquals("-t tenantC -a mobile -o system_tag -c " + tag.getCrowdId() + " -p " + output + " -q default",
				param.get("scriptParams"));
		assertEquals(tag.getCrowdId(), param.get("crowdId"));
		assertEquals("dmp", param.get("domain"));
		assertEquals("crowd", param.get("cubes"));
		assertEquals("crowd", param.get("factTable"));
		assertEquals("default", param.get("queuename"));
		// 没有脚本参数时为空串
		tag.setScriptParam("");
		service.updateByPrimaryKeySelective(tag);
		// An empty template expands to an empty string, not null.
		assertEquals("", service.buildInputParam(tag.getId().toString()).get("scriptParams"));
	}

	@Test
	public void updateBizObject() throws Exception {
		SystemTag tag = create("回调标签");
		// Status 2 is written to status and calcStatus on both tag and crowd, and stamps the tag's
		// and crowd's data times.
		service.updateBizObject(tag.getId().toString(), 2);
		tag = (SystemTag) service.selectByPrimaryKey(tag.getId());
		assertEquals(2, tag.getStatus().intValue());
		assertEquals(2, tag.getCalcStatus().intValue());
		assertNotNull(tag.getTagDataTime());
		Crowd crowd = crowdOf(tag);
		assertEquals(2, crowd.getStatus().intValue());
		assertEquals(2, crowd.getCalcStatus().intValue());
		assertNotNull(crowd.getUpdateDataTime());

		// 已删除的标签不再更新
		SystemTag deleted = create("已删除");
		service.deleteSystemTag(deleted.getId(), "userC");
		// The callback on a deleted tag returns without error and changes nothing, so calcStatus
		// stays 0 and there is no data time.
		service.updateBizObject(deleted.getId().toString(), 2);
		deleted = (SystemTag) service.selectByPrimaryKey(deleted.getId());
		assertEquals(0, deleted.getCalcStatus().intValue());
		assertNull(deleted.getTagDataTime());

		// 人群不存在时拒绝
		SystemTag lost = create("无人群");
		// The crowd id -1 has no crowd row, so the callback must throw a BusinessException whose
		// message contains "未找到".
		lost.setCrowdId(-1);
		service.updateByPrimaryKeySelective(lost);
		try {
			service.updateBizObject(lost.getId().toString(), 2);
			fail();
		} catch (BusinessException e) {
			assertTrue(e.getMessage().contains("未找到"));
		}
	}
}
