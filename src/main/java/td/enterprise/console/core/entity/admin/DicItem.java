/*
 * Entity for one DicItem, a key/value pair that belongs to a Dic through dicId and may sit under
 * another item through parentId, so the items form a tree.
 */
package td.enterprise.console.core.entity.admin;

/**
 * 字典项：dicId为所属字典，parentId为上级字典项（第一级为空）
 */
public class DicItem {

	private Integer id;

	private Integer dicId;

	/**
	 * Id of the item one level up; DicItemService.getChildrenDicItemByParentId lists the items
	 * whose parent is a given id.
	 */
	private Integer parentId;

	private String dicItemKey;

	private String dicItemValue;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDicId() {
		return dicId;
	}

	public void setDicId(Integer dicId) {
		this.dicId = dicId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getDicItemKey() {
		return dicItemKey;
	}

	public void setDicItemKey(String dicItemKey) {
		this.dicItemKey = dicItemKey;
	}

	public String getDicItemValue() {
		return dicItemValue;
	}

	public void setDicItemValue(String dicItemValue) {
		this.dicItemValue = dicItemValue;
	}
}
