/*
 * Defines string type codes and int status codes for crowds. These cover potential-crowd and
 * external-tag types, algorithm categories, lifecycle steps, self-built crowd types, export and
 * model codes, model states, and marketing-effect and touch-response codes. Some string codes are
 * digit strings such as "1", which never equal the ints 1 through 6 used for lifecycle steps.
 */
package td.enterprise.dmp.common;

public class CrowdConstants {
    /**
     * 潜客人群类型编码
     */
    public static final String POTENTIALCROWD_TYPE_MC = "MC";  //[配置]MC-配置
    /**
     * The upload codes split by input: CP and CE take device IDs, auids or openIds, while CPM and
     * CEM take encrypted data. Each of CPM and CEM extends the matching code by the letter M.
     */
    public static final String POTENTIALCROWD_TYPE_CP = "CP";  //[上传]CP-上传潜在人群（通过设备ID或openId上传）
    public static final String POTENTIALCROWD_TYPE_CE = "CE";  //[上传]CE-上传潜在行为人群（通过auid或openId上传）
    public static final String POTENTIALCROWD_TYPE_CPM = "CPM";  //[上传]CPM-上传潜客人群数据（通过加密数据上传）
    public static final String POTENTIALCROWD_TYPE_CEM = "CEM";  //[上传]CEM-上传潜客行为数据（通过加密数据上传）
    /**
     * 外部标签类型编码
     */
    public static final String EXTERNTAG_TYPE_ET = "ET";

    /**
     * 算法大类编码
     */
    public static final String ALGORITHM_CODE_PA = "PA";
    public static final String ALGORITHM_CODE_MA = "MA";

    /**
     * 潜客人群生命周期步骤
     **/
    public static final int POTENTIAL_STATUS_CROWD = 1;
    /**
     * Steps are numbered 1 to 6 in the order declared here, from building the crowd to downloading
     * the result.
     */
    public static final int POTENTIAL_STATUS_UPLOAD_CROWD = 2;
    public static final int POTENTIAL_STATUS_DOWNLOAD_CROWD = 3;
    public static final int POTENTIAL_STATUS_LAUNCH = 4;
    public static final int POTENTIAL_STATUS_UPLOAD_AUDIENCES = 5;
    public static final int POTENTIAL_STATUS_DOWNLOAD_RESULT = 6;
    /**
     * 自建人群人群类型编码
     **/
    public static class CrowdTypeConstants{
        public static final String CROWD_TYPE_TC = "TC";
        public static final String CROWD_TYPE_LC = "LC";
        public static final String CROWD_TYPE_CC = "CC";
        public static final String CROWD_TYPE_PC = "PC";
        public static final String CROWD_TYPE_SC = "SC";
    }
    /**
     * 自建人群导出业务对象类型编码
     **/
    public static class CrowdExportBizObjectTypeConstants{
        /**
         * Holds the same "PM" value as CROWD_MODEL_TYPE_CROWD in the two classes below.
         */
        public static final String BIZ_OBJECT_TYPE_ = "PM";
    }
    /**
     * 自建人群导出类型编码
     **/
    public static class CrowdExportFlowConstants{
        public static final String CROWD_MODEL_TYPE_CROWD = "PM";
        public static final String CROWD_MODEL_TYPE_TAG = "PT";
    }
    /**
     * Repeats the two codes of CrowdExportFlowConstants exactly, so values from either class
     * compare equal.
     */
    public static class CrowdModelTypeConstants{
        public static final String CROWD_MODEL_TYPE_CROWD = "PM";
        public static final String CROWD_MODEL_TYPE_TAG = "PT";
    }
    /**
     * 自建人群模型状态编码
     **/
    public static class CrowdModelStatusConstants{
        public static final int CROWD_MODEL_STATUS_INEFFECTIVE = 0;
        public static final int CROWD_MODEL_STATUS_EFFECTIVE = 1;
        /**
         * The deleted state is negative, which sets it apart from the 0 and 1 effectiveness
         * states.
         */
        public static final int CROWD_MODEL_STATUS_DELETED = -1;
    }

    /**
     * 营销效果评估点击跟踪-转化页类型编码
     **/
    public static final String MARKETING_EFFECT_TRACK_CONVERSION_PAGE = "1";
    /**
     * These tracking codes are digit strings, not ints, so they must be compared as strings.
     */
    public static final String MARKETING_EFFECT_TRACK_CONVERSION_EVENT = "2";
    public static final String MARKETING_EFFECT_TRACK_CONVERSION_TYPE = "3";
    public static final String MARKETING_EFFECT_TRACK_PUSH = "4";

    /**
     * 触达响应状态编码
     **/
    public static final String REQ_STATUS_NOT_START = "1";//未执⾏
    public static final String REQ_STATUS_RUNNING = "2";//执⾏中
    public static final String REQ_STATUS_FINISHED = "3";//执⾏完成
    /**
     * 营销效果评估查询类型编码
     **/
    public static final String MARKETING_ACTIVITY_ALL = "1";//全部
    public static final String MARKETING_ACTIVITY_RUNNING = "2";//执⾏中
    public static final String MARKETING_ACTIVITY_FINISHED = "3";//执⾏完成
}
