/*
 * Runs ExternTagService for tenantC. It covers insert and update with an optional uploaded file,
 * category links, lookup by example and code, and syncing a tag tree from TagDesc objects. newTag
 * builds a tag and, when a file name is given, a one-file mock upload. takeUploaded reads the
 * stored file from the current month's folder and deletes it, so reruns start with no leftover
 * file.
 */
package td.enterprise.dmp.core.service.tag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.time.DateFormatUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.multipart.MultipartFile;

import td.enterprise.dmp.BaseTest;
import td.enterprise.dmp.core.entity.tag.ExternTag;
import td.enterprise.dmp.core.entity.tag.TagDesc;
import td.enterprise.dmp.core.entity.tag.TagDescList;

public class ExternTagServiceTest extends BaseTest {

	@Autowired
	private ExternTagService service;
	@Autowired
	private DataSource dataSource;

	private ExternTag newTag(String code, String fileName) {
		ExternTag tag = new ExternTag();
		tag.setCode(code);
		tag.setName("术语" + code);
		tag.setTenantId("tenantC");
		if (fileName != null) {
			// The content bytes use the platform charset, the same one takeUploaded decodes with,
			// so the round trip compares equal.
			tag.setFile(new MultipartFile[] { new MockMultipartFile("file", fileName, "text/plain", "描述".getBytes()) });
		}
		return tag;
	}

	/** 读出并删除月份目录下的上传文件 */
	private String takeUploaded(String fileName) throws Exception {
		// The folder name is the current month formatted yyyyMM, so the test must read in the same
		// month the service wrote.
		File file = new File("target/attachment/" + DateFormatUtils.format(Calendar.getInstance(), "yyyyMM"), fileName);
		String content = new String(Files.readAllBytes(file.toPath()));
		file.delete();
		return content;
	}

	@Test
	public void insertWithAttachment() throws Exception {
		ExternTag tag = newTag("EXT-C-1", "ext-c-insert.txt");
		// The comma-separated ids "3,4" are expected to become two relation rows with rel_type 2
		// under tenantC.
		tag.setTagCategoryIds("3,4");
		service.insertWithAttachment(tag);
		ExternTag saved = (ExternTag) service.selectByPrimaryKey(tag.getId());
		// An inserted tag starts with status 1 and calcStatus 0.
		assertEquals(1, saved.getStatus().intValue());
		assertEquals(0, saved.getCalcStatus().intValue());
		List<Integer> categories = new JdbcTemplate(dataSource).queryForList(
				"select category_id from td_tag_category_rel where tag_id = ? and rel_type = 2 and tenant_id = 'tenantC' order by category_id",
				Integer.class, tag.getId());
		assertEquals(Arrays.asList(3, 4), categories);
		assertEquals("描述", takeUploaded("ext-c-insert.txt"));
	}

	@Test
	public void updateWithAttachment() throws Exception {
		ExternTag tag = newTag("EXT-C-2", null);
		service.insertWithAttachment(tag);
		tag.setName("新名称");
		service.updateWithAttachment(tag);
		ExternTag saved = service.findByCode("EXT-C-2");
		assertEquals("新名称", saved.getName());
		// An update without a file keeps calcStatus 0.
		assertEquals(0, saved.getCalcStatus().intValue());

		tag.setFile(newTag("EXT-C-2", "ext-c-update.txt").getFile());
		service.updateWithAttachment(tag);
		// Updating with a new file sets calcStatus to -4.
		assertEquals(-4, service.findByCode("EXT-C-2").getCalcStatus().intValue());
		assertEquals("描述", takeUploaded("ext-c-update.txt"));
	}

	@Test
	public void queryAndFindByCode() throws Exception {
		service.insertWithAttachment(newTag("EXT-C-3", null));
		ExternTag example = new ExternTag();
		example.setTenantId("tenantC");
		example.setCode("EXT-C-3");
		assertEquals("术语EXT-C-3", service.queryByExternTag(example).get(0).getName());
		assertEquals("EXT-C-3", service.findByCode("EXT-C-3").getCode());
		// An unknown code returns null.
		assertNull(service.findByCode("EXT-C-none"));
	}

	private TagDesc desc(String id, TagDesc... subs) {
		TagDesc desc = new TagDesc();
		desc.setTagid(id);
		desc.setTagname("术语" + id);
		// Leaves subTag null rather than an empty list when there are no children.
		desc.setSubTag(subs.length == 0 ? null : Arrays.asList(subs));
		return desc;
	}

	@Test
	public void syncTagDesc() throws Exception {
		TagDescList list = new TagDescList();
		// One parent with two children.
		list.setTagsys(Arrays.asList(desc("SYNC-C-P", desc("SYNC-C-1"), desc("SYNC-C-2"))));
		service.syncTagDesc(list);
		ExternTag parent = service.findByCode("SYNC-C-P");
		// A synced top-level tag gets pid 0 and source 1. Its children are found by pid = parent
		// id, and the array check expects them in the order given.
		assertEquals(0, parent.getPid().intValue());
		assertEquals(1, parent.getSource().intValue());
		ExternTag example = new ExternTag();
		example.setPid(parent.getId());
		List<ExternTag> children = service.queryByExternTag(example);
		assertArrayEquals(new String[] { "SYNC-C-1", "SYNC-C-2" },
				new String[] { children.get(0).getCode(), children.get(1).getCode() });
	}
}
