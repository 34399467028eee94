/*
 * Runs PotentialCrowdService. It covers insertion with a seed crowd, launching to a DSP channel,
 * changing the seed, and status and name queries. The create helper inserts a seed crowd first,
 * saves the potential crowd with insertWithRecord, and reloads it so the joined seed crowd name is
 * filled in.
 */
package td.enterprise.dmp.core.service.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.core.entity.campaign.DspLaunch;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.PotentialCrowd;
import td.enterprise.dmp.core.service.campaign.DspLaunchService;

public class PotentialCrowdServiceTest extends BaseTest {

	@Autowired
	private PotentialCrowdService service;
	@Autowired
	private CrowdService crowdService;
	@Autowired
	private DspLaunchService dspLaunchService;

	/**
	 * The seed crowd must exist before insertWithRecord, since the potential crowd refers to it by
	 * id.
	 */
	private PotentialCrowd create(String name, String seedName) throws Exception {
		Crowd seed = new Crowd();
		seed.setName(seedName);
		crowdService.insert(seed);
		PotentialCrowd pc = new PotentialCrowd();
		pc.setName(name);
		pc.setSeedCrowdId(seed.getId());
		service.insertWithRecord(pc);
		return service.selectByPrimaryKey(pc.getId());
	}

	@Test
	public void insertLaunchAndUpdate() throws Exception {
		PotentialCrowd pc = create("潜客甲", "种子甲");
		// New potential crowds get a PC code prefix and status 1.
		assertTrue(pc.getCode().startsWith("PC"));
		assertEquals("种子甲 1", pc.getSeedCrowdName() + " " + pc.getStatus());

		DspLaunch launch = new DspLaunch();
		launch.setCrowdId(pc.getId());
		launch.setDspChannel("juliang");
		launch.setDspStartDate(new Date(1700000000000L));
		// Launching sets status 4 and copies channel and start date onto the potential crowd. It
		// also stores a DspLaunch that queryByDspLaunch finds using the same launch object as the
		// example.
		service.launchPotentialCrowd(pc, launch);
		PotentialCrowd launched = service.selectByPrimaryKey(pc.getId());
		assertEquals("4 juliang 1700000000000", launched.getStatus() + " " + launched.getDspChannel() + " "
				+ launched.getDspStartDate().getTime());
		assertEquals("juliang", dspLaunchService.queryByDspLaunch(launch).get(0).getDspChannel());

		PotentialCrowd change = new PotentialCrowd();
		change.setId(pc.getId());
		// Creates a second potential crowd only to obtain a second seed crowd id.
		change.setSeedCrowdId(create("潜客乙", "种子乙").getSeedCrowdId());
		// Returns the affected row count. Afterwards the seed name follows the new seed, and
		// status 4 from the launch is kept.
		assertEquals(1, service.updateWithSeedCrowd(change));
		launched = service.selectByPrimaryKey(pc.getId());
		assertEquals("种子乙 4", launched.getSeedCrowdName() + " " + launched.getStatus());
	}

	@Test
	public void queries() throws Exception {
		// The count is taken before inserting, so two creates must raise it by exactly two.
		int before = service.queryCountByStatus(1);
		PotentialCrowd first = create("潜客查询一", "种子");
		PotentialCrowd second = create("潜客查询二", "种子");
		assertEquals(before + 2, service.queryCountByStatus(1).intValue());
		assertEquals(before + 2, service.queryByStatus(1).size());
		// Excludes the given id and matches statuses 1 or 4. It is expected to return every
		// status-1 row except first, hence before + 1.
		List<PotentialCrowd> others = service.queryByStatusList(first.getId(), Arrays.asList(1, 4));
		assertTrue(others.stream().noneMatch(p -> p.getId().equals(first.getId())) && others.size() == before + 1);
		assertEquals(2, service.queryByLikeName("潜客查询").size());
		// Using second as the example returns second as the first result.
		assertEquals(second.getId(), service.queryByPotentialCrowd(second).get(0).getId());
	}
}
