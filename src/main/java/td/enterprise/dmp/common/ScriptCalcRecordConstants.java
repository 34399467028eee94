/*
 * Defines two-letter type codes for import and export script records, an int status set, and
 * parameter keys for file paths and ETL tables. Statuses run from 0 for pending through 3 for
 * finished, and -1 for failed is the only negative value.
 */
package td.enterprise.dmp.common;

/**
 * @Description 数据导入导出类型常量类
 */
public class ScriptCalcRecordConstants {
    /**导入用户属性数据*/
    public static final String SCRIPT_CALC_RECORD_IMPORT_USER = "IU";
    /**导出用户属性数据*/
    public static final String SCRIPT_CALC_RECORD_EXPORT_USER = "EU";
    /**导出数据到其他平台的标签*/
    public static final String SCRIPT_CALC_RECORD_EXPORT_TAG = "ET";
    /**导入其他平台的标签*/
    public static final String SCRIPT_CALC_RECORD_IMPORT_TAG = "IT";
    /**导入其他平台的人群*/
    public static final String SCRIPT_CALC_RECORD_IMPORT_CROWD = "IC";
    /**导出数据到其他平台的人群*/
    public static final String SCRIPT_CALC_RECORD_EXPORT_CROWD = "EC";
    /**导入etl数据*/
    public static final String SCRIPT_CALC_RECORD_IMPORT_DATA = "ID";

    /** 状态 **/
    public static final int PENDING = 0; //等待
    /**
     * SUCCEEDED and FINISH are separate values, 2 and 3.
     */
    public static final int RUNNING = 1; //执行中
    public static final int SUCCEEDED = 2; //已完成
    public static final int FINISH = 3; //已结束
    public static final int FAILED = -1; //失败

    public static class ScriptCalcRecordParam {
        public static final String IMPORT_FILE_PATH = "import.file.path"; //待导入文件全路径
        public static final String EXPORT_FILE_PATH = "export.file.path"; //待导出文件全路径
        public static final String EXPORT_FILE_COLUMNNAME = "export.file.columnName"; //待导出文件列名
        /**
         * The ETL keys name the target table and the HQL statement that creates it.
         */
        public static final String ETL_TABLE_NAME = "etl.table.name"; //etl数据表名称
        public static final String ETL_CREATE_TABLE_HQL = "etl.create.table.hql"; //etl数据表创建语句
    }
}
