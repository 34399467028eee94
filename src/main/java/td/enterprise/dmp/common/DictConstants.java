/*
 * Maps each touch point type to the integer code stored in the database, with a reverse lookup
 * from a code back to its constant.
 */
package td.enterprise.dmp.common;

/**
 * 字典常量
 */
public class DictConstants {

	/**
	 * 触点类型：库中存的是编码（tag.touch_point_type）
	 */
	public enum TouchPointTypeEnum {
		accountid(1), idfa(2), aaid(3), imei(4), openid(5);

		private final int code;

		TouchPointTypeEnum(int code) {
			this.code = code;
		}

		/**
		 * 根据编码取触点类型，未知编码返回null
		 */
		public static TouchPointTypeEnum valueOf(int code) {
			// Linear scan over the five constants: code 4 returns imei, and code 9 finds no match,
			// so null is returned.
			for (TouchPointTypeEnum type : values()) {
				if (type.code == code) {
					return type;
				}
			}
			return null;
		}
	}
}
