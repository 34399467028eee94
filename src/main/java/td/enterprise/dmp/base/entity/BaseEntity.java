package td.enterprise.dmp.base.entity;

/**
 * 实体基类
 */
public class BaseEntity {
}
