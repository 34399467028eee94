/*
 * Recursive term-tree node: a string id and name plus a list of child nodes of the same type, null
 * until set, so nesting depth is unbounded.
 */
package td.enterprise.dmp.core.entity.tag;

import java.util.List;

/**
 * 术语描述（树结构）
 */
public class TagDesc {

	private String tagid;

	private String tagname;

	private List<TagDesc> subTag;

	public String getTagid() {
		return tagid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public List<TagDesc> getSubTag() {
		return subTag;
	}

	public void setSubTag(List<TagDesc> subTag) {
		this.subTag = subTag;
	}
}
