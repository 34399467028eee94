/*
 * Unit tests for DicUtil's static helpers that need no Spring context: id translation in both
 * directions and the lists and maps built from dictionary items.
 */
package td.enterprise.dmp.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import td.enterprise.console.core.entity.admin.DicItem;
import td.enterprise.console.core.entity.admin.DicItemColl;

public class DicUtilHelperTest {

	@Test
	public void translatesIds() {
		// 68 and 10 translate into each other, while an id outside that pair, such as 5, comes
		// back unchanged in both directions.
		assertEquals(Integer.valueOf(10), DicUtil.getTransId(68));
		assertEquals(Integer.valueOf(5), DicUtil.getTransId(5));
		assertEquals(Integer.valueOf(68), DicUtil.getTransFId(10));
		assertEquals(Integer.valueOf(5), DicUtil.getTransFId(5));
	}

	@Test
	public void listAndMapHelpers() {
		List<DicItem> items = Arrays.asList(item(1, "m", "男"), item(2, "f", "女"), item(3, "m", "男2"));
		assertEquals(Arrays.asList(1, 2, 3), DicUtil.getIds(items));
		assertEquals(Arrays.asList("m", "f", "m"), DicUtil.getKeys(items));
		assertEquals(Arrays.asList("男", "女", "男2"), DicUtil.getValues(items));
		Map<String, String> kv = DicUtil.getKeyValueMap(items);
		// Key m appears twice, so the key-to-value map keeps two entries and the later item wins:
		// m maps to 男2.
		assertEquals(2, kv.size());
		assertEquals("男2", kv.get("m"));
		assertEquals("f", DicUtil.getValueKeyMap(items).get("女"));
		assertEquals("女", DicUtil.getIdValueMap(items).get(2));
		// Both null and an empty list give an empty id map rather than null.
		assertTrue(DicUtil.getIdValueMap(null).isEmpty());
		assertTrue(DicUtil.getIdValueMap(Collections.<DicItem> emptyList()).isEmpty());

		DicItemColl coll = new DicItemColl();
		coll.setDicItemKey("k");
		coll.setDicItemValue("v");
		// The DicItemColl variants read the same key and value fields as the DicItem ones.
		assertEquals("v", DicUtil.getKeyValueMapByDicItemColls(Arrays.asList(coll)).get("k"));
		assertEquals("k", DicUtil.getValueKeyMapByDicItemColls(Arrays.asList(coll)).get("v"));
	}

	private DicItem item(Integer id, String key, String value) {
		DicItem item = new DicItem();
		item.setId(id);
		item.setDicItemKey(key);
		item.setDicItemValue(value);
		return item;
	}
}
