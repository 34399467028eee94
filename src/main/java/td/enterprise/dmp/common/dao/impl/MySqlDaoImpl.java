/*
 * Runs a Criteria as a raw SQL query through Spring JdbcTemplate on the dataSource bean and
 * returns one column-to-value map per row.
 */
package td.enterprise.dmp.common.dao.impl;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

import td.enterprise.dmp.common.ApplicationContextManager;
import td.enterprise.dmp.common.entity.Criteria;

/**
 * 在项目的MySQL库上执行查询条件，每行返回列名到值的Map
 */
public class MySqlDaoImpl {

	public List<Map<String, Object>> query(Criteria criteria) {
		// Looked up on every call through the static context holder, which builds a context of its
		// own if Spring has not set one.
		DataSource dataSource = (DataSource) ApplicationContextManager.getBean("dataSource");
		return new JdbcTemplate(dataSource).queryForList(criteria.toSql(), criteria.getArgs());
	}
}
