/*
 * Holds one crowd record built from a seed crowd and a search-range crowd, each kept as an id plus
 * a display name, together with an algorithm id and name, two integer status codes, audit fields
 * and a tenant id. It extends BaseEntity and is a plain mutable bean: each field has one getter
 * and one setter that read or write it directly, with no validation, defaults or derived values.
 * Every field is a boxed type or object reference, so null means "not set" and callers must handle
 * it before unboxing.
 */
package td.enterprise.dmp.core.entity.crowd;

import java.util.Date;

import td.enterprise.dmp.base.entity.BaseEntity;

public class LookalikeCrowd extends BaseEntity{
    private Integer id;

    private String name;//人群名称

    private String code;//人群编码

    private Integer predictNum; //预估人群规模

    private String description;//备注描述

    /**
     * The seed id and the seed name below are independent fields; setting one never updates the
     * other, so code that switches the seed crowd has to set both to keep them matching.
     */
    private Integer seedCrowdId; //种子人群ID

    private String  seedCrowdName;//种子人群名称

    /**
     * Same independent id/name pairing as the seed crowd, and likewise for algorithmId and
     * algorithmName below.
     */
    private Integer rangeCrowdId;//查找范围的人群ID

    private String rangeCrowdName;//查找范围的人群名称

    /**
     * Boxed Boolean, so there are three states; null is distinct from false, and using it directly
     * in a condition unboxes it and throws NullPointerException when unset.
     */
    private Boolean isExcludeSeedCrowd;//是否排除种子人群

    /**
     * Separate from calcStatus below; this class defines no values for either code and accepts any
     * Integer, including null.
     */
    private Integer status;

    private Integer algorithmId;//算法ID

    private String algorithmName;

    private String createBy;

    private String creator;

    private String updateBy;

    /**
     * Date is mutable and the getters hand back the stored object itself, so changing a returned
     * Date changes this entity's timestamp too.
     */
    private Date createTime;

    private Date updateTime;

    private Date updateDataTime;

    private Integer calcStatus;

    private String lookalikeDefine;

    private String touchPointType;

    private Boolean isOptimization;

    /**
     * No range is checked: setScale stores any Integer as given, including null, zero or negative
     * values.
     */
    private Integer scale;//放量比例

    private Integer crowdId;

    /**
     * Held by reference; setCrowdModel keeps the caller's object, so later changes to that
     * CrowdModel show through this entity.
     */
    private CrowdModel crowdModel;

    private String tenantId;

    public Date getUpdateDataTime() {
        return updateDataTime;
    }

    public void setUpdateDataTime(Date updateDataTime) {
        this.updateDataTime = updateDataTime;
    }

    public Integer getCalcStatus() {
        return calcStatus;
    }

    public void setCalcStatus(Integer calcStatus) {
        this.calcStatus = calcStatus;
    }

    public String getLookalikeDefine() {
        return lookalikeDefine;
    }

    public void setLookalikeDefine(String lookalikeDefine) {
        this.lookalikeDefine = lookalikeDefine;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }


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

    public Integer getPredictNum() {
        return predictNum;
    }

    public void setPredictNum(Integer predictNum) {
        this.predictNum = predictNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Integer getRangeCrowdId() {
        return rangeCrowdId;
    }

    public void setRangeCrowdId(Integer rangeCrowdId) {
        this.rangeCrowdId = rangeCrowdId;
    }

    public String getRangeCrowdName() {
        return rangeCrowdName;
    }

    public void setRangeCrowdName(String rangeCrowdName) {
        this.rangeCrowdName = rangeCrowdName;
    }

    /**
     * With a boxed Boolean the JavaBeans "is" getter prefix does not apply, so this "get" method
     * is what exposes the property, and the introspected property name is "isExcludeSeedCrowd";
     * renaming it changes the name seen by bean-based mapping.
     */
    public Boolean getIsExcludeSeedCrowd() {
        return isExcludeSeedCrowd;
    }

    public void setIsExcludeSeedCrowd(Boolean isExcludeSeedCrowd) {
        this.isExcludeSeedCrowd = isExcludeSeedCrowd;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Boolean getIsOptimization() {
        return isOptimization;
    }

    public void setIsOptimization(Boolean isOptimization) {
        this.isOptimization = isOptimization;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public CrowdModel getCrowdModel() {
        return crowdModel;
    }

    public void setCrowdModel(CrowdModel crowdModel) {
        this.crowdModel = crowdModel;
    }

    public String getTouchPointType() {
        return touchPointType;
    }

    public void setTouchPointType(String touchPointType) {
        this.touchPointType = touchPointType;
    }

    public Integer getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(Integer crowdId) {
        this.crowdId = crowdId;
    }
}
