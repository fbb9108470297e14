// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.store;

import java.io.Serializable;

/**
 * A retrieved item and its update time.
 */
public class RetrieveResult<T> implements Serializable {
	static final long serialVersionUID = 1L;

	private final T data;
	private final long updateTime;

	public RetrieveResult(final T data, final long updateTime) {
		this.data = data;
		this.updateTime = updateTime;
	}

	public T data() {
		return data;
	}

	public long updateTime() {
		return updateTime;
	}
}
