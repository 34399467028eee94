/*
 * Builds codes from a prefix, the current time to the second and a four-digit counter that every
 * caller in the JVM shares.
 */
package td.enterprise.dmp.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成业务编码：前缀 + 时间 + 序号
 */
public class SequenceUtil {

	private static final AtomicInteger sequence = new AtomicInteger();

	public static String getSequenceCode(String prefix) {
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		// Counter mod 10000, zero-padded: the first call gives 0001 and the 10000th gives 0000.
		return prefix + time + String.format("%04d", sequence.incrementAndGet() % 10000);
	}
}
