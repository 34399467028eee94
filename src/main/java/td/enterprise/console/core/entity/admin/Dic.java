/*
 * Plain entity that holds a Dic id and its name; DicService.findByDicName looks a record up by
 * that name.
 */
package td.enterprise.console.core.entity.admin;

/**
 * 字典
 */
public class Dic {

	private Integer id;

	private String dicName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDicName() {
		return dicName;
	}

	public void setDicName(String dicName) {
		this.dicName = dicName;
	}
}
