// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.common.iem.validation;

import java.io.Serializable;

/**
 * Result of a store method: its result when it succeeded, else a message.
 */
public record MethodResult<T>(boolean success, T result, String message) implements Serializable {

	public static <T> MethodResult<T> ok(final T result) {
		return new MethodResult<T>(true, result, null);
	}

	public static <T> MethodResult<T> failed(final String message) {
		return new MethodResult<T>(false, null, message);
	}
}
