/*
 * Holds only the key and value of a DicItem, without its ids or its place in the tree.
 */
package td.enterprise.console.core.entity.admin;

/**
 * 字典项的键值
 */
public class DicItemColl {

	private String dicItemKey;

	private String dicItemValue;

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
