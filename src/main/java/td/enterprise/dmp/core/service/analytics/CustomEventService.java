/*
 * Queries the custom-event table named by the "analytics.domain" and
 * "analytics.customevent.tablename" settings, filtering on each entry of the params map. Each key
 * becomes a quoted column compared by equality with a bound placeholder, and its value is passed
 * as that placeholder's argument.
 */
package td.enterprise.dmp.core.service.analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import td.enterprise.dmp.common.config.Configuration;
import td.enterprise.dmp.common.dao.impl.MySqlDaoImpl;
import td.enterprise.dmp.common.entity.Criteria;

public class CustomEventService {

	public List<Map<String, Object>> query(Map<String, Object> params){
		
		Configuration               conf            = Configuration.getInstance();
	    String                      analyticsDomain = conf.getConfig("analytics.domain");
	    String                      customEventTableName = conf.getConfig("analytics.customevent.tablename");
		
		MySqlDaoImpl dao = new MySqlDaoImpl();
		
		Criteria criteria = new Criteria(analyticsDomain, customEventTableName);
		
	    // The "1=1" base lets every condition be appended as " and ..." the same way; with an
	    // empty params map, the query has no filter.
	    String whereClause = "1=1";
	    List<Object> args = new ArrayList<Object>();
		
		Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
		
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			// Backticks inside a key are doubled so the key stays inside its quoted identifier,
			// e.g. key a`b becomes `a``b` = ?. Arguments are added in the same iteration order as
			// the placeholders.
			whereClause += " and `"+String.valueOf(key).replace("`", "``")+"` = ?";
			args.add(val);
		}
		
		criteria.where(whereClause, args.toArray());

		return dao.query(criteria);
	}
	
}
