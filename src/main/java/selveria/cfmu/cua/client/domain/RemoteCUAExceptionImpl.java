/*
 * Describes a failed remote call through a fixed description string. The three constants name the
 * kinds of failure the remote client reports, and each matching flag method answers true only when
 * the stored description equals its constant. Every other flag is always false, and the server
 * URL, gateway URL and task id are always null, so callers can tell these failures apart only
 * through the description and those three flags.
 */
package selveria.cfmu.cua.client.domain;

import selveria.cfmu.cua.RemoteCUAException;

/**
 * Remote CUA exception carrying the description of what went wrong; its flags
 * follow that description.
 */
public final class RemoteCUAExceptionImpl extends RemoteCUAException {
	static final long serialVersionUID = 1L;
	public final static String SERVICE_UNAVAILABLE_STR = "SERVICE_UNAVAILABLE";
	public final static String WEB_RESOURCE_UNAVAILABLE_STR = "WEB_RESOURCE_UNAVAILABLE";
	public final static String INTERNAL_ERROR_STR = "INTERNAL_ERROR";

	/**
	 * Compared with equals against the constants, so a null or unlisted description leaves all
	 * flags false while getDescription still returns it as given.
	 */
	private final String description;

	/**
	 * @param description
	 *            one of the descriptions of this class
	 * @param e
	 *            the cause
	 */
	public RemoteCUAExceptionImpl(final String description, final Exception e) {
		super(e);
		this.description = description;
	}

	@Override
	public String getServerURL() {
		return null;
	}

	@Override
	public String getGatewayURL() {
		return null;
	}

	@Override
	public Long getTaskId() {
		return null;
	}

	@Override
	public boolean clientStubError() {
		return false;
	}

	@Override
	public boolean internalError() {
		return RemoteCUAExceptionImpl.INTERNAL_ERROR_STR.equals(description);
	}

	@Override
	public boolean serviceUnavailable() {
		return RemoteCUAExceptionImpl.SERVICE_UNAVAILABLE_STR.equals(description);
	}

	@Override
	public boolean overload() {
		return false;
	}

	@Override
	public boolean webResourceUnavailable() {
		return RemoteCUAExceptionImpl.WEB_RESOURCE_UNAVAILABLE_STR.equals(description);
	}

	@Override
	public boolean accessDenied() {
		return false;
	}

	@Override
	public boolean requestCancelled() {
		return false;
	}

	@Override
	public boolean backendBusinessException() {
		return false;
	}

	@Override
	public boolean adapterBusinessException() {
		return false;
	}

	@Override
	public boolean unknownException() {
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
