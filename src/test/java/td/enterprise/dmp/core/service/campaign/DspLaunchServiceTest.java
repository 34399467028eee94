/*
 * Integration tests for DspLaunchService, rolled back after each test. The first saves a launch
 * with three conversion events and checks how they are stored and how a paged query reads them
 * back; the second launches a seed, a lookalike and a potential crowd built on one tag, then
 * checks TouchPointTypeEnum's code lookup.
 */
package td.enterprise.dmp.core.service.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.common.DictConstants.TouchPointTypeEnum;
import td.enterprise.dmp.core.entity.campaign.DspLaunch;
import td.enterprise.dmp.core.entity.crowd.Crowd;
import td.enterprise.dmp.core.entity.crowd.LookalikeCrowd;
import td.enterprise.dmp.core.entity.crowd.PotentialCrowd;
import td.enterprise.dmp.core.entity.tag.ConversionEvent;
import td.enterprise.dmp.core.entity.tag.Tag;
import td.enterprise.dmp.core.page.campaign.DspLaunchPage;
import td.enterprise.dmp.core.service.crowd.CrowdService;
import td.enterprise.dmp.core.service.crowd.LookalikeCrowdService;
import td.enterprise.dmp.core.service.crowd.PotentialCrowdService;
import td.enterprise.dmp.core.service.tag.TagService;

public class DspLaunchServiceTest extends BaseTest {

	@Autowired
	private DspLaunchService service;
	@Autowired
	private CrowdService crowdService;
	@Autowired
	private LookalikeCrowdService lookalikeCrowdService;
	@Autowired
	private PotentialCrowdService potentialCrowdService;
	@Autowired
	private TagService tagService;
	@Autowired
	private DataSource dataSource;

	private ConversionEvent event(int eventId, String type) {
		ConversionEvent event = new ConversionEvent();
		event.setEventId(eventId);
		event.setType(type);
		return event;
	}

	@Test
	public void insertWithRecordAndList() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Events 801 and 803 have type 1 and 802 type 2, matching the ConversionEvent objects
		// attached to the launch below.
		jdbc.update("insert into td_conversion_event (event_id, type) values (801, '1'), (802, '2'), (803, '1')");
		DspLaunch launch = new DspLaunch();
		launch.setTenantId("tenantB-dsp");
		List<ConversionEvent> transform = new ArrayList<>();
		transform.add(event(801, "1"));
		transform.add(event(802, "2"));
		transform.add(event(803, "1"));
		launch.setTransform(transform);
		service.insertWithRecord(launch);
		DspLaunch probe = new DspLaunch();
		probe.setId(launch.getId());
		DspLaunch saved = service.queryByDspLaunch(probe).get(0);
		// Saving splits events by type: the type 1 ids are joined as 801,803 into conversionIds,
		// while the type 2 event 802 goes to conversionEventId.
		assertEquals("801,803 802", saved.getConversionIds() + " " + saved.getConversionEventId());

		DspLaunchPage page = new DspLaunchPage();
		page.setTenantId("tenantB-dsp");
		List<DspLaunch> rows = service.queryByListWithCovention(page);
		assertEquals(1, page.getPager().getRowCount().intValue());
		List<ConversionEvent> found = rows.get(0).getTransform();
		assertEquals(3, found.size());
		// Reading back rebuilds all three events with their types, the type 1 ids first, so
		// position 1 is 803 with type 1 and position 2 is 802 with type 2.
		assertEquals("803 1,802 2", found.get(1).getEventId() + " " + found.get(1).getType() + "," + found.get(2).getEventId()
				+ " " + found.get(2).getType());
	}

	@Test
	public void launchCrowd() throws Exception {
		Tag tag = new Tag();
		// Touch point type 4, which the final assertions map to imei.
		tag.setTouchPointType("4");
		tagService.insert(tag);
		Crowd seed = new Crowd();
		seed.setTagId(tag.getId());
		crowdService.insert(seed);
		LookalikeCrowd lookalike = new LookalikeCrowd();
		lookalike.setSeedCrowdId(seed.getId());
		lookalikeCrowdService.insert(lookalike);
		PotentialCrowd potential = new PotentialCrowd();
		potential.setSeedCrowdId(seed.getId());
		potentialCrowdService.insert(potential);
		// Each row pairs a crowd type code with an id: TC the seed crowd, LC the lookalike, PC the
		// potential crowd; launching must not throw for any of them.
		for (Object[] target : new Object[][] { { "TC", seed.getId() }, { "LC", lookalike.getId() }, { "PC", potential.getId() } }) {
			DspLaunch launch = new DspLaunch();
			launch.setCrowdType((String) target[0]);
			launch.setCrowdId((Integer) target[1]);
			service.launchCrowd(launch);
		}
		// 触点类型编码对应的映射id
		assertEquals(TouchPointTypeEnum.imei, TouchPointTypeEnum.valueOf(4));
		assertEquals(TouchPointTypeEnum.accountid, TouchPointTypeEnum.valueOf(1));
		// A code with no matching constant gives null rather than an exception.
		assertNull(TouchPointTypeEnum.valueOf(9));
	}
}
