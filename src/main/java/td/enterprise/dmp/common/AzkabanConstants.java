/*
 * Groups Azkaban status codes into two nested holders, one for calculation monitoring and one for
 * whether an execution alarm was sent. Both use boxed Integer values, and negative values mark
 * failure outcomes.
 */
package td.enterprise.dmp.common;

/**
 * @Description AZKABAN常量类
 */
public class AzkabanConstants {
    /**
     * 计算监测状态
     */
    public static class AzkabanCalcStatusConstants {
        public static final Integer AZKABAN_CALC_STATUS_RUNNING = 1; //计算中
        public static final Integer AZKABAN_CALC_STATUS_FINISHED = 2; //已完成
        public static final Integer AZKABAN_CALC_STATUS_EXCEPTION = -1; //异常 ADD JOB到AZKABAN异常、AZKABAN上计算记录不存在
        public static final Integer AZKABAN_CALC_STATUS_TIMEOUT = -2; //计算超时 计算中监测不到任务的运行状态
    }

    /**
     * 计算执行状态是否告警
     */
    public static class CalcExecutionAlarmStatus {
        public static final Integer NOT_THE_ALARM = 0; //未告警
        public static final Integer ALARM = 1; //已告警
        public static final Integer FAILED = -1; //告警失败
    }
}
