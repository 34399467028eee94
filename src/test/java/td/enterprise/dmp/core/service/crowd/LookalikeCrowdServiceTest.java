/*
 * Runs LookalikeCrowdService together with the crowd row it keeps in step with each lookalike
 * crowd. The create helper builds the chain a lookalike needs: a script, an algorithm pointing at
 * that script, and a seed crowd. It then saves the lookalike and reloads it with findById, which
 * fills in joined names and the crowd model. The tests cover save and model replacement, the
 * delete guards, search and counts, the calculation callback updateBizObject, and the parameter
 * expansion in buildInputParam.
 */
package td.enterprise.dmp.core.service.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.console.core.entity.admin.Algorithm;
import td.enterprise.console.core.entity.admin.ScriptInfo;
import td.enterprise.console.core.service.admin.AlgorithmService;
import td.enterprise.console.core.service.admin.ScriptInfoService;
import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.common.exception.BusinessException;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.CrowdModel;
import td.enterprise.dmp.core.entity.crowd.LookalikeCrowd;
import td.enterprise.dmp.core.page.crowd.LookalikeCrowdPage;

public class LookalikeCrowdServiceTest extends BaseTest {

	@Autowired
	private LookalikeCrowdService service;
	@Autowired
	private CrowdService crowdService;
	@Autowired
	private AlgorithmService algorithmService;
	@Autowired
	private ScriptInfoService scriptInfoService;

	/**
	 * Every call inserts a new script, algorithm and seed crowd, so two calls in one test give two
	 * independent chains. The ${...} placeholders in the script param are filled in later by
	 * buildInputParam.
	 */
	private LookalikeCrowd create(String name) throws Exception {
		ScriptInfo script = new ScriptInfo();
		script.setScriptPath("/scripts/lookalike.sh");
		script.setScriptParam("-a ${accountIdType} -o ${objectType} -c ${crowdId} -q ${queuename};");
		scriptInfoService.insert(script);
		Algorithm algorithm = new Algorithm();
		algorithm.setName("算法甲");
		algorithm.setScriptInfoId(script.getId());
		algorithmService.insert(algorithm);
		Crowd seed = new Crowd();
		seed.setName("种子");
		seed.setTouchPointType("2");
		crowdService.insert(seed);

		LookalikeCrowd lk = new LookalikeCrowd();
		lk.setName(name);
		lk.setSeedCrowdId(seed.getId());
		lk.setAlgorithmId(algorithm.getId());
		lk.setCreateBy("userB");
		lk.setTenantId("tenantB");
		lk.setCrowdModel(new CrowdModel());
		// Sets the algorithm id on the model as well as on the lookalike. The assertions below
		// read the algorithm name back from the model.
		lk.getCrowdModel().setAlgorithmId(algorithm.getId());
		service.saveLookalikeCrowd(lk);
		// The id is read back from lk itself, so saveLookalikeCrowd must assign it on insert.
		return service.findById(lk.getId());
	}

	/**
	 * The linked crowd is found through the crowdId that saveLookalikeCrowd writes onto the
	 * lookalike.
	 */
	private Crowd crowdOf(LookalikeCrowd lk) {
		return (Crowd) crowdService.selectByPrimaryKey(lk.getCrowdId());
	}

	@Test
	public void saveLookalikeCrowd() throws Exception {
		LookalikeCrowd lk = create("放大甲");
		// Touch point type 2 is copied from the seed crowd. A new lookalike starts with status 1
		// and calcStatus 0.
		assertEquals("2 种子 算法甲 1 0", lk.getTouchPointType() + " " + lk.getSeedCrowdName() + " " + lk.getAlgorithmName()
				+ " " + lk.getStatus() + " " + lk.getCalcStatus());
		assertEquals("放大甲 LC", crowdOf(lk).getName() + " " + crowdOf(lk).getType());
		CrowdModel model = lk.getCrowdModel();
		// The reloaded model has type PM, carries the seed crowd and algorithm names, and has
		// algorithm type 1.
		assertEquals("PM 种子 算法甲 1", model.getType() + " " + model.getSeedCrowdName() + " " + model.getAlgorithmName()
				+ " " + model.getAlgorithmType());

		// 修改：替换模型，人群改名
		lk.setName("放大乙");
		// Saving again with an existing id takes the update path. The fresh model gets a new row
		// with a larger id, and the crowd is renamed to match.
		lk.setCrowdModel(new CrowdModel());
		service.saveLookalikeCrowd(lk);
		LookalikeCrowd saved = service.findById(lk.getId());
		assertEquals("放大乙 放大乙", saved.getName() + " " + crowdOf(lk).getName());
		assertTrue(saved.getCrowdModel().getId() > model.getId());
	}

	@Test
	public void deleteLookalikeCrowd() throws Exception {
		LookalikeCrowd lk = create("待删除");
		// Sets calcStatus to 1 on every pass. For "other", the creator message is expected even
		// though the lookalike is calculating, so the creator check must come before the
		// calculation check. For "userB", only the calculation check remains.
		for (String user : new String[] { "other", "userB" }) {
			lk.setCalcStatus(1);
			service.updateByPrimaryKeySelective(lk);
			try {
				service.deleteLookalikeCrowd(lk.getId(), user);
				// fail() raises an AssertionError, which the BusinessException handler does not
				// catch, so a delete that succeeds fails the test.
				fail();
			} catch (BusinessException e) {
				assertTrue(e.getMessage().contains(user.equals("other") ? "不是当前用户创建" : "正在计算中"));
			}
		}
		// Once calcStatus is back to 0, the creator's delete succeeds. Both rows are still
		// readable afterwards and carry status -1.
		lk.setCalcStatus(0);
		service.updateByPrimaryKeySelective(lk);
		service.deleteLookalikeCrowd(lk.getId(), "userB");
		assertEquals("-1 -1", service.selectByPrimaryKey(lk.getId()).getStatus() + " " + crowdOf(lk).getStatus());
	}

	@Test
	public void searchAndCount() throws Exception {
		LookalikeCrowd lk = create("查询放大");
		// queryCountByStatus returns an Integer, unboxed here. The second create adds exactly one
		// row with status 1.
		int before = service.queryCountByStatus(1);
		create("查询放大二");
		assertEquals(before + 1, service.queryCountByStatus(1).intValue());
		LookalikeCrowdPage page = new LookalikeCrowdPage();
		page.setName("查询放大");
		page.getPager().setPageSize(1);
		// "查询放大" is a substring of both names. Page size 1 returns one row, while the pager
		// records a row count of 2.
		assertEquals(1, service.queryWithSearchByList(page).size());
		assertEquals(2, page.getPager().getRowCount().intValue());
		assertEquals(2, service.queryByLikeName("查询放大").size());
		// With the name cleared, the other fields set on lk still select it as the first result.
		lk.setName(null);
		assertEquals(lk.getId(), service.queryByLookalikeCrowd(lk).get(0).getId());
	}

	@Test
	public void updateBizObject() throws Exception {
		LookalikeCrowd lk = create("计算放大");
		// The id is passed as a string. Status 2 is expected on both status and calcStatus of the
		// lookalike and of its crowd, and the crowd's data time gets stamped.
		service.updateBizObject(lk.getId().toString(), 2);
		LookalikeCrowd done = service.selectByPrimaryKey(lk.getId());
		assertEquals("2 2 2 2", done.getStatus() + " " + done.getCalcStatus() + " " + crowdOf(lk).getStatus() + " "
				+ crowdOf(lk).getCalcStatus());
		assertNotNull(crowdOf(lk).getUpdateDataTime());
		// 已删除的不再更新
		service.deleteLookalikeCrowd(lk.getId(), "userB");
		// After deletion, a later callback with 3 leaves calcStatus at 2.
		service.updateBizObject(lk.getId().toString(), 3);
		assertEquals(2, service.selectByPrimaryKey(lk.getId()).getCalcStatus().intValue());
	}

	@Test
	public void buildInputParam() throws Exception {
		LookalikeCrowd lk = create("参数放大");
		Map<String, Object> param = service.buildInputParam(lk.getId().toString());
		// The placeholders are filled as follows: accountIdType becomes the touch point type 2,
		// objectType becomes look_alike_crowd, crowdId becomes the crowd id and queuename becomes
		// default. The trailing ';' of the template does not appear in the result.
		assertTrue(((String) param.get("outputFilePath")).startsWith("target/tmp/lookalikeCrowd/" + lk.getId() + "/"));
		assertEquals("/scripts/lookalike.sh", param.get("scriptPath"));
		assertEquals("-a 2 -o look_alike_crowd -c " + lk.getCrowdId() + " -q default", param.get("scriptParams"));
		// rangeCrowdId is absent from the map, so string concatenation renders it as "null".
		assertEquals(lk.getSeedCrowdId() + " null " + lk.getCrowdId() + " dmp crowd", param.get("seedCrowdId") + " "
				+ param.get("rangeCrowdId") + " " + param.get("crowdId") + " " + param.get("domain") + " " + param.get("cubes"));
	}
}
