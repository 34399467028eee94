/*
 * Entity for a crowd model: its type, the seed and algorithm it uses, the lookalike crowd it
 * produces, its statuses, creators and tenant. CrowdModelDao finds it by seed id together with
 * type, or by lookalikeCrowdId.
 */
package td.enterprise.dmp.core.entity.crowd;

import td.enterprise.dmp.base.entity.BaseEntity;

/**
 * 人群模型
 */
public class CrowdModel extends BaseEntity {

	private Integer id;
	private String name;
	private String code;
	/**
	 * PM and PT are the two type codes listed. findBySeedCrowdIdAndType needs the type because the
	 * same seedCrowdId value means a crowd id under PM and a tag id under PT: seed 7 can be crowd
	 * 7 or tag 7.
	 */
	private String type; // 模型类型 PM-人群模型 PT-标签模型
	private Integer seedCrowdId; // 种子人群ID（PT时为标签ID）
	/**
	 * seedCrowdName and algorithmName are stored beside their ids; nothing in this class keeps
	 * them in step with the records they name.
	 */
	private String seedCrowdName;
	/**
	 * Id of an Algorithm; AlgorithmService.getScriptInfoByAlgorithmId turns such an id into the
	 * script to run.
	 */
	private Integer algorithmId;
	private String algorithmName;
	private Integer algorithmType;
	/**
	 * Id of the produced crowd; CrowdModelDao.findByLookalikeCrowdId takes a value of this kind.
	 */
	private Integer lookalikeCrowdId;
	private Integer status;
	/**
	 * Kept apart from status, as on Crowd, so the lifecycle state and the calculation progress are
	 * tracked separately.
	 */
	private Integer calcStatus;
	private String createBy;
	private String creator;
	private String tenantId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getSeedCrowdId() {
		return seedCrowdId;
	}

	public void setSeedCrowdId(Integer seedCrowdId) {
		this.seedCrowdId = seedCrowdId;
	}

	public String getSeedCrowdName() {
		return seedCrowdName;
	}

	public void setSeedCrowdName(String seedCrowdName) {
		this.seedCrowdName = seedCrowdName;
	}

	public Integer getAlgorithmId() {
		return algorithmId;
	}

	public void setAlgorithmId(Integer algorithmId) {
		this.algorithmId = algorithmId;
	}

	public String getAlgorithmName() {
		return algorithmName;
	}

	public void setAlgorithmName(String algorithmName) {
		this.algorithmName = algorithmName;
	}

	public Integer getAlgorithmType() {
		return algorithmType;
	}

	public void setAlgorithmType(Integer algorithmType) {
		this.algorithmType = algorithmType;
	}

	public Integer getLookalikeCrowdId() {
		return lookalikeCrowdId;
	}

	public void setLookalikeCrowdId(Integer lookalikeCrowdId) {
		this.lookalikeCrowdId = lookalikeCrowdId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCalcStatus() {
		return calcStatus;
	}

	public void setCalcStatus(Integer calcStatus) {
		this.calcStatus = calcStatus;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
