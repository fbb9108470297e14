// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua;

/**
 * Exception of a remote CUA call; its flags tell what went wrong.
 */
public abstract class RemoteCUAException extends Exception {
	static final long serialVersionUID = 1L;

	protected RemoteCUAException(final Exception e) {
		super(e);
	}

	public abstract String getServerURL();

	public abstract String getGatewayURL();

	public abstract Long getTaskId();

	public abstract boolean clientStubError();

	public abstract boolean internalError();

	public abstract boolean serviceUnavailable();

	public abstract boolean overload();

	public abstract boolean webResourceUnavailable();

	public abstract boolean accessDenied();

	public abstract boolean requestCancelled();

	public abstract boolean backendBusinessException();

	public abstract boolean adapterBusinessException();

	public abstract boolean unknownException();

	public abstract String getDescription();
}
