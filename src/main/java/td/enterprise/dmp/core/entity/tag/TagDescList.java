/*
 * Wrapper holding the top-level list of term-tree roots under the single property tagsys.
 */
package td.enterprise.dmp.core.entity.tag;

import java.util.List;

/**
 * 术语描述列表
 */
public class TagDescList {

	private List<TagDesc> tagsys;

	public List<TagDesc> getTagsys() {
		return tagsys;
	}

	public void setTagsys(List<TagDesc> tagsys) {
		this.tagsys = tagsys;
	}
}
