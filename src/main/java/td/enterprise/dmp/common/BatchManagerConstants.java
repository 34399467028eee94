/*
 * Holds the property keys passed when the scheduler creates or runs a calculation record. Nested
 * classes hold further key sets for tag-rule records, import/export script records and batch
 * parameters. Most keys are dotted lowercase strings, but two script keys are camelCase names
 * without dots.
 */
package td.enterprise.dmp.common;

/**
 * @Description 调度系统创建计算记录常量类
 */
public class BatchManagerConstants {
    /**调度系统编码*/
    public static final String BATCH_MANAGER_SYSTEM_CODE = "azkaban";
    /**批次管理系统执行(计算)编号*/
    public static final String BATCH_MANAGER_AZKABAN_EXECID = "azkaban.flow.execid";
    /**创建计算记录*/
    public static final String DMP_CALCRECORD_ID = "dmp.calcrecord.id";
    /**执行计算记录时传入的参数*/
    public static final String DMP_CALCRECORD_PARAM = "dmp.calcrecord.param";
    /**创建计算记录时前序算法*/
    public static final String DMP_ALGORITHM_PREHANDLE = "dmp.algorithm.prehandle";
    /**创建计算记录时需要处理的算法*/
    public static final String DMP_ALGORITHM_HANDLE = "dmp.algorithm.handle";
    /**创建计算记录时后续算法*/
    public static final String DMP_ALGORITHM_POSTHANDLE = "dmp.algorithm.posthandle";
    /**算法处理逻辑类型 ENTRANCE/INTERFACE*/
    public static final String DMP_ALGORITHM_HANDLETYPE = "dmp.algorithm.handletype";
    /**
     * 标签规则计算记录
     */
    public static class TagRuleCalcRecordParam {
        public static final String DMP_TAG_RULE_HIVE_OUTPUT = "dmp.tagrule.hiveoutput";
        public static final String DMP_TAG_RULE_SCRIPT = "dmp.tagrule.script";
        /**
         * Differs from the DMP_TAG_RULE_SCRIPT key only by its "tagrulecalcrecord" segment, so the
         * two scripts are kept under separate keys.
         */
        public static final String DMP_TAG_RULE_CALC_RECORD_SCRIPT = "dmp.tagrulecalcrecord.script";
    }

    /**
     * 导入导出计算记录
     */
    public static class ScriptCalcRecordParam {
        /**
         * Only this key in the nested class follows the dotted "dmp." pattern. The next two are
         * bare camelCase names, so a lookup must use these exact strings.
         */
        public static final String DMP_SCRIPT_CALC_RECORD_SCRIPT_PATH = "dmp.scriptcalcrecord.script.path"; //hdfs脚本路径
        public static final String DMP_SCRIPT_CALC_RECORD_IMPORT_FILE_PATH = "importFilePath"; //导入数据文件路径
        public static final String HDFS_UPLOAD_FILE_PATH = "hdfsUploadFilePath"; //上传路径
    }

    /**
     * 批次参数(azkaban传递参数)
     */
    public static class BatchManagerParam {
        /**CALC_EXEC_ID**/
        public static final String BATCHMANAGER_CALC_EXECID = "batchmanager.calc.execid";
    }
}
