/*
 * String values for the stage and status fields of a job callback, kept in two nested holders.
 */
package td.enterprise.dmp.common.constant;

/**
 * 调度任务回调常量
 */
public class AzkabanJobCallbackConstants {

	/**
	 * 回调的处理阶段
	 */
	public static class AzkabanJobCallbackProcessTypes {
		/**
		 * The stages, in order of progress: init, then process, then completed.
		 */
		public static final String PROCESS_TYPES_INIT = "init"; //初始化
		public static final String PROCESS_TYPES_PROCESS = "process"; //处理中
		public static final String PROCESS_TYPES_COMPLETED = "completed"; //已完成
	}

	/**
	 * 回调的状态
	 */
	public static class AzkabanJobCallbackStatus {
		/**
		 * Only start and failed are defined; no value here marks success.
		 */
		public static final String STATUS_START = "start"; //开始
		public static final String STATUS_FAILED = "failed"; //失败
	}
}
