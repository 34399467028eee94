/*
 * Runs MarketingActivityService over DspLaunch rows. It checks paged effect tracking, which
 * returns a map holding a total and a list of MarketingEffectTrack, and a global sum of launches
 * and launch counts. The launch helper inserts a launch for crowd 7 with conversion ids "3,7"
 * under a tenant used only here, so the paged total counts only these rows.
 */
package td.enterprise.dmp.core.service.crowd;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.core.entity.campaign.DspLaunch;
import td.enterprise.dmp.core.entity.crowd.MarketingEffectTrack;
import td.enterprise.dmp.core.page.campaign.DspLaunchPage;
import td.enterprise.dmp.core.service.campaign.DspLaunchService;

public class MarketingActivityServiceTest extends BaseTest {

	@Autowired
	private MarketingActivityService service;
	@Autowired
	private DspLaunchService dspLaunchService;

	private DspLaunch launch(int count) {
		DspLaunch launch = new DspLaunch();
		launch.setCrowdId(7);
		launch.setConversionIds("3,7");
		launch.setLaunchCount(count);
		launch.setTenantId("tenantB-mkt");
		dspLaunchService.insert(launch);
		return launch;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void queryMarketingEffectTrack() throws Exception {
		DspLaunch first = launch(10);
		launch(20);
		DspLaunchPage page = new DspLaunchPage();
		page.setTenantId("tenantB-mkt");
		// Sorting by id with page size 1 makes the single row on the first page the first launch
		// inserted.
		page.setSort("id");
		page.getPager().setPageSize(1);
		Map<String, Object> result = service.queryMarketingEffectTrack(page);
		// Compared as objects, so "total" must be stored as an Integer 2, not a Long.
		assertEquals(2, result.get("total"));
		List<MarketingEffectTrack> tracks = (List<MarketingEffectTrack>) result.get("marketingEffectList");
		assertEquals(1, tracks.size());
		MarketingEffectTrack track = tracks.get(0);
		// infoId is the launch id and sum is its launch count of 10. conversionIds comes back as a
		// list printed as [3, 7], crowdConversionIds keeps the raw string, and conversionEvent is
		// an empty list.
		assertEquals(first.getId() + " 7 10 [3, 7] 3,7 []", track.getInfoId() + " " + track.getCrowdId() + " " + track.getSum()
				+ " " + track.getConversionIds() + " " + track.getCrowdConversionIds() + " " + track.getConversionEvent());
	}

	@Test
	public void queryMarketingActivitySum() {
		// The sum covers all launches, so the test compares before and after. One launch of 5 adds
		// 1 to launchTotal and 5 to launchCountSum.
		Map<String, Integer> before = service.queryMarketingActivitySum();
		launch(5);
		Map<String, Integer> after = service.queryMarketingActivitySum();
		assertEquals(before.get("launchTotal") + 1, after.get("launchTotal").intValue());
		assertEquals(before.get("launchCountSum") + 5, after.get("launchCountSum").intValue());
	}
}
