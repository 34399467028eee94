/*
 * Describes where a condition's data comes from, as four plain strings: domain, object id type,
 * object type and object code. Definition.validate checks only that an Indice is present, not what
 * its strings contain.
 */
package td.enterprise.dmp.lang;

/**
 * 索引：域、标识类型、对象类型、对象编码
 */
public class Indice {
	private String domain;
	private String objectIdType;
	private String objectType;
	private String objectCode;

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getObjectIdType() {
		return objectIdType;
	}

	public void setObjectIdType(String objectIdType) {
		this.objectIdType = objectIdType;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectCode() {
		return objectCode;
	}

	public void setObjectCode(String objectCode) {
		this.objectCode = objectCode;
	}
}
