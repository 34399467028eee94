/*
 * MyBatis mapper for ConversionEvent rows: BaseDao supplies the shared CRUD, and this adds a
 * map-driven list query and a single-row lookup by evenId and type.
 */
package td.enterprise.dmp.core.dao.tag;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

import td.enterprise.dmp.base.dao.BaseDao;
import td.enterprise.dmp.core.entity.tag.ConversionEvent;

public interface ConversionEventDao extends BaseDao<ConversionEvent> {
	public List<ConversionEvent> queryByMap(Map<String, Object> map);

	public ConversionEvent findByEvenIdAndType(@Param("evenId") Integer evenId, @Param("type") String type);
}
