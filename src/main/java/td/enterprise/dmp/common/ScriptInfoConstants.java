package td.enterprise.dmp.common;

/**
 * @Description 脚本常量类
 */
public class ScriptInfoConstants {
    /**导入用户属性数据*/
    public static final String SCRIPT_CODE_IMPORT_USER_PROFILE = "importUserProfile";
    /**导出用户属性数据*/
    public static final String SCRIPT_CODE_EXPORT_USER_PROFILE = "exportUserProfile";
    /**导出自建人群数据*/
    public static final String SCRIPT_CODE_EXPORT_CROWD = "exportCrowd";
    /**导入etl数据*/
    public static final String SCRIPT_CODE_IMPORT_ETL_DATAFILE = "importEtlDatafile";
}
