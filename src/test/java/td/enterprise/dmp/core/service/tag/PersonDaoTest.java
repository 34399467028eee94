/*
 * Inserts three persons directly with JdbcTemplate, two of whose names contain "测试". It checks
 * that countByLike and selectByLike match that substring, and that start and pageSize in the same
 * map page the selection.
 */
package td.enterprise.dmp.core.service.tag;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.core.dao.tag.PersonDao;
import td.enterprise.dmp.core.entity.tag.Person;

public class PersonDaoTest extends BaseTest {

	@Autowired
	private PersonDao<Person> dao;
	@Autowired
	private DataSource dataSource;

	@Test
	public void selectByLike() {
		new JdbcTemplate(dataSource).update("insert into td_person (name) values ('张测试一'), ('李测试二'), ('王某')");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", "测试");
		// Two of the three names contain the substring.
		assertEquals(2, dao.countByLike(map));
		assertEquals(2, dao.selectByLike(map).size());
		// With start 1 and pageSize 1, the second match is expected, in insertion order.
		map.put("start", 1);
		map.put("pageSize", 1);
		List<Person> page = dao.selectByLike(map);
		assertEquals(1, page.size());
		assertEquals("李测试二", page.get(0).getName());
		// The count ignores the paging keys and stays at 2.
		assertEquals(2, dao.countByLike(map));
	}
}
