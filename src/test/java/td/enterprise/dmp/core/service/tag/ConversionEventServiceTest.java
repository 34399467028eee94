/*
 * Inserts three conversion events directly with JdbcTemplate. It then checks that queryByMap
 * filters on the keys the map holds, and that findByEvenIdAndType returns the single match or
 * null.
 */
package td.enterprise.dmp.core.service.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.core.entity.tag.ConversionEvent;

public class ConversionEventServiceTest extends BaseTest {

	@Autowired
	private ConversionEventService service;
	@Autowired
	private DataSource dataSource;

	@Test
	public void queryAndFind() {
		// Event 900001 has types 1 and 2; event 900002 has only type 2.
		new JdbcTemplate(dataSource).update(
				"insert into td_conversion_event (event_id, type) values (900001, '1'), (900001, '2'), (900002, '2')");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("eventId", 900001);
		// With only eventId in the map, both 900001 rows match.
		List<ConversionEvent> events = service.queryByMap(map);
		assertEquals(2, events.size());
		// Adding type narrows the result to the type-2 row.
		map.put("type", "2");
		assertEquals("2", service.queryByMap(map).get(0).getType());

		ConversionEvent event = service.findByEvenIdAndType(900002, "2");
		assertEquals(900002, event.getEventId().intValue());
		// There is no type-1 row for 900002, so the expected result is null, not an exception.
		assertNull(service.findByEvenIdAndType(900002, "1"));
	}
}
