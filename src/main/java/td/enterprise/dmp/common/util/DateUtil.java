/*
 * Returns the current time as a new Date on each call.
 */
package td.enterprise.dmp.common.util;

import java.util.Date;

public class DateUtil {

	/** 当前时间 */
	public static Date newNow() {
		return new Date();
	}
}
