/*
 * Integration test for DicUtil.main: it inserts an attribute dictionary with two top-level items,
 * one of them with two children, runs the export and expects one file per top-level item named by
 * its key. The finally block removes the files and folders so reruns start empty.
 */
package td.enterprise.dmp.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import td.enterprise.console.core.entity.admin.Dic;
import td.enterprise.console.core.entity.admin.DicItem;
import td.enterprise.console.core.service.admin.DicItemService;
import td.enterprise.console.core.service.admin.DicService;
import td.enterprise.dmp.BaseTest;

public class DicUtilExportTest extends BaseTest {

	@Autowired
	private DicService dicService;

	@Autowired
	private DicItemService dicItemService;

	@Test
	public void mainWritesOneFilePerAttributeItem() throws Exception {
		Dic dic = new Dic();
		dic.setDicName("ATTRIBUTE_DICT");
		dicService.insert(dic);
		// Items with a null parent are the attribute entries; children point at the parent's id,
		// which the test relies on insert filling in.
		DicItem gender = item(dic.getId(), null, "gender", "性别");
		DicItem male = item(dic.getId(), gender.getId(), "1", "男");
		DicItem female = item(dic.getId(), gender.getId(), "2", "女");
		item(dic.getId(), null, "age", "年龄");
		File folder = new File("D:/test");
		folder.mkdirs();
		try {
			DicUtil.main(new String[0]);
			String[] files = folder.list();
			Arrays.sort(files);
			assertArrayEquals(new String[] { "age", "gender" }, files);
			// Each child becomes one line id,key,value ending in a newline, in insertion order;
			// age has no children yet still gets an empty file.
			assertEquals(male.getId() + ",1,男\n" + female.getId() + ",2,女\n", read(new File(folder, "gender")));
			assertEquals("", read(new File(folder, "age")));
		} finally {
			for (File f : folder.listFiles()) {
				f.delete();
			}
			folder.delete();
			// Deleting the parent folder succeeds only if it is empty.
			folder.getParentFile().delete();
		}
	}

	private DicItem item(Integer dicId, Integer parentId, String key, String value) {
		DicItem item = new DicItem();
		item.setDicId(dicId);
		item.setParentId(parentId);
		item.setDicItemKey(key);
		item.setDicItemValue(value);
		dicItemService.insert(item);
		return item;
	}

	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
	}
}
