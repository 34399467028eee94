/*
 * Unchecked exception that carries a message, optionally with a cause, used to reject a request
 * that breaks a business rule.
 */
package td.enterprise.dmp.common.exception;

/**
 * 业务异常：拒绝一个不合规的请求
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
