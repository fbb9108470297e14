// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.common.iem;

/**
 * A retrieved item and its update time.
 */
public class RetrieveResult<T> extends selveria.cfmu.cua.store.RetrieveResult<T> {
	static final long serialVersionUID = 1L;

	public RetrieveResult(final T data, final long updateTime) {
		super(data, updateTime);
	}
}
