/*
 * Groups tag-related code values into nested classes by kind: tag type, rule type, expression node
 * type, system tag script type, DMP tag type and category code. The values are plain strings or
 * integers with no behavior, so callers compare stored fields against them. Within one nested
 * class the values are distinct, but the same literal can recur across classes; for example "1" is
 * both a tag expression node type and a DMP tag type.
 */
package td.enterprise.dmp.common;

public class TagConstants {
    /**
     * These are boxed Integer values, so compare them with equals rather than ==, which checks
     * references.
     */
    public static final Integer TAG_CATEGORY_REL_TYPE_ATTRIBUTE = 1;//基础属性
    public static final Integer TAG_CATEGORY_REL_TYPE_PROFESSION = 2;//行业标签
    /**
     * 标签类型
     */
    public static class TagTypeConstants {
        /**基础标签*/
        public static final String TAG_TYPE_BISIC = "TB";
        /**系统标签*/
        public static final String TAG_TYPE_SYSTEM = "TS";
        /**复合标签*/
        public static final String TAG_TYPE_COMPLEX = "TC";
        /**隐藏标签（临时文件）*/
        public static final String TAG_TYPE_HIDDEN = "TH";
    }

    /**
     * 标签规则类型
     */
    public static class TagRuleTypeConstants {
        /**枚举标签*/
        public static final String TAG_RULE_TYPE_ENUM = "TE";
        /**业务标签*/
        public static final String TAG_RULE_TYPE_RULE = "TR";
        /**MYSQL临时表*/
        public static final String TAG_RULE_TYPE_MYSQL = "TM";
    }

    /**
     * 表达式节点类型
     */
    public static class TagExpressionNodeTypeConstants {
        /**属性节点*/
        public static final String TAG_EXPRESSION_NODE_TYPE_ATTRIBUTE = "0";
        /**标签节点*/
        public static final String TAG_EXPRESSION_NODE_TYPE_TAG = "1";
        /**行为节点*/
        public static final String TAG_EXPRESSION_NODE_TYPE_BEHAVIOR = "2";
        /**一方属性节点*/
        public static final String TAG_EXPRESSION_NODE_TYPE_FIRSTPART_ATTRIBUTE = "3";

    }
    /**
     * 系统标签类型
     */
    public static class SystemTagTypeConstants {
        /**SQL脚本*/
        public static final int SYSTEM_TAG_TYPE_SQL = 1;
        /**SHELL脚本*/
        public static final int SYSTEM_TAG_TYPE_SCRIPT = 2;
    }
    /**dmp标签类型*/
    public static class DmpTagTypeConstants {
        /**
         * The numeric strings here are separate from the two-letter type codes in the classes
         * above, even where the name suffixes match.
         */
        public static final String DMP_TAG_TYPE_TC = "1";//复合标签
        public static final String DMP_TAG_TYPE_TS = "2";//系统标签
        public static final String DMP_TAG_TYPE_TE = "3";//枚举标签
        public static final String DMP_TAG_TYPE_TA = "4";//属性标签
    }
    /**
     * 标签分类
     */
    public static class TagCategoryCodeConstants {
        /**系统标签*/
        public static final String TAG_CATEGORY_CODE_ST = "systemtag";
        /**预置标签*/
        public static final String TAG_CATEGORY_CODE_PT = "presettag";
    }

}
