/*
 * Holds the property category and column type codes as ints. Column types run 1 to 3 for string,
 * number and dictionary.
 */
package td.enterprise.dmp.common;

/**
 * @Description 属性常量类
 */
public class PropertyConstants {
    /**
     * 属性分类枚举
     */
    public static final int PROPERTY_CATEGORY_TABLE_TYPE_HIVE = 1;

    /** 列类型 **/
    public static final int PROPERTY_COLUMN_TYPE_STRING = 1;
    public static final int PROPERTY_COLUMN_TYPE_NUMBER = 2;
    public static final int PROPERTY_COLUMN_TYPE_DICTIONARY = 3;
}
