/*
 * Plain data holder pairing a record id with an event id and a free-form type string; each
 * accessor reads or writes its field directly, with no checks or defaults.
 */
package td.enterprise.dmp.core.entity.tag;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 转化事件
 */
public class ConversionEvent extends BaseEntity {

	private Integer id;

	private Integer eventId;

	private String type;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getEventId() {
		return eventId;
	}

	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
