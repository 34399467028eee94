/*
 * Collects string keys and names shared by the algorithms: input and output path keys, bitmap file
 * names, DAG result labels and type codes for bitmap sources. All values are plain literals, and
 * several constants share the literal "bitmap", so a value alone does not show which constant
 * produced it.
 */
package td.enterprise.dmp.common;

/**
 * @Description 算法共用常量类
 */
public class ComputeConstants {
    /** 数据文件输出目录KEY **/
    public static final String DATEFILE_OUTPUT_DIR = "datefile.output.dir";
    /** 分区表输出key **/
    public static final String DATEFILE_HIVE_OUTPUT_KEY = "datafile.hive.output";
    /** mapping输入H5key **/
    public static final String DATAFILE_MAPPING_INPUT_KEY = "datafile.mapping.input";
    /** mapping输出H5key **/
    public static final String DATEFILE_MAPPING_OUTPUT_KEY = "datafile.mapping.output";
    /** bitmap输入key **/
    public static final String DATAFILE_BITMAP_INPUT_KEY = "datafile.bitmap.input";
    /**昨日变量*/
    public static final String VAR_YESTODAY_KEY = "#yestoday#";
    /**mapping orgi结果*/
    public static final String DATEFILE_MAPPING_ORGI_OUTPUT_KEY = "datafile.mapping.orgi.output";
    /**计算核心ID*/
    public static final String CALC_OBJECT_ID_KEY = "calc.object.id";
    /**外部标签同步目录地址key*/
    public static final String EXTERNTAG_SYNC_TAGDESC_PATH_KEY = "externtag.sync.tagdesc.path";
    /**
     * Uses the same "externtag.sync." prefix as the tag-description path key, with the tag data
     * path and the change output path each under its own key.
     */
    public static final String EXTERNTAG_SYNC_TAGDATA_PATH_KEY = "externtag.sync.tagdata.path";
    public static final String EXTERNTAG_SYNC_CHANGER_OUTPUT_PATH_KEY = "externtag.sync.changer.output.path";

    /** 位图数据文件的位图库key  **/
    public static final String PLUS_FILE = "plus";
    /**
     * These sit alongside "plus" as bitmap file keys. "tagRange" is camelCase, so matching must
     * use the exact string, case included.
     */
    public static final String MINUS_FILE = "minus";
    public static final String PREDICTION_FILE = "prediction";
    public static final String TAGRANGE_FILE = "tagRange";

    public static final String AUC_FILE = "auc";
    public static final String RELATION_FILE = "relation";

    public static final String TMP = "tmp";

    public static final String PREDICTIONPOST = "predictionPost";




    /** 算法流程结果输出dag图像**/
    public static final String BITMAP_DAG_KEY = "dag";

    /** 算法流程dag图像result中有效数字 **/
    public static final String BITMAP_DAG_MAPPING = "mapping";
    /**
     * Together with "mapping" and "trans", these are the DAG result labels. The "bitmap" value
     * here equals the literal of BITMAP_DOMAIN and BITMAP_INPUT_SCHEMA.
     */
    public static final String BITMAP_DAG_BITMAP = "bitmap";
    public static final String BITMAP_DAG_TRANS = "trans";

    /** 位图统计结果的domain */
    public static final String BITMAP_DOMAIN = "bitmap";

    /** 人群计算 CSV 校验输入schema **/
    public static final String BITMAP_INPUT_SCHEMA = "bitmap";

    /** 自定义标签编码  **/
    public static final String BITMAP_TYPE_CUSTOM_TAG = "CT";
    /** 新建人群圈选定义编码  **/
    public static final String BITMAP_TYPE_NEWUSER_TAG_RULE = "NTR";
}
