/*
 * Holds job validity flags, 1 for valid and 0 for invalid, and single-letter trigger codes: S for
 * simple, C for cron.
 */
package td.enterprise.dmp.common;

/**
 * @Description job常量类
 */
public class JobConstants {
    /**
     * 状态
     */
    public static final int JOB_STATUS_VALID = 1;
    public static final int JOB_STATUS_INVALID = 0;
    /**
     * 调度方式
     */
    public static final String JOB_STATUS_SIMPLE_TRIGGER = "S";
    public static final String JOB_STATUS_CRON_TRIGGER = "C";

}
