/*
 * Checks CustomEventService.query against three rows inserted with JdbcTemplate: only the one
 * matching both the name and the type in the parameter map may come back, so the parameters
 * combine with and.
 */
package td.enterprise.dmp.core.service.analytics;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import td.enterprise.dmp.BaseTest;

public class CustomEventServiceTest extends BaseTest {

	@Autowired
	private DataSource dataSource;

	@Test
	public void queryReturnsRowsMatchingAllConditions() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String sql = "insert into td_custom_event (event_name, event_type) values (?, ?)";
		jdbc.update(sql, "login", "app");
		jdbc.update(sql, "login", "web");
		jdbc.update(sql, "pay", "app");
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("event_name", "login");
		params.put("event_type", "app");

		// The service is built with new rather than taken from the context; map keys are column
		// names matched against exact values.
		List<Map<String, Object>> rows = new CustomEventService().query(params);

		assertEquals(1, rows.size());
		assertEquals("login", rows.get(0).get("event_name"));
		assertEquals("app", rows.get(0).get("event_type"));
	}
}
