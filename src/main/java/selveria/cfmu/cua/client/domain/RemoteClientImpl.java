/*
 * Turns each client request into one Java-serialized HTTP POST to the server URL that the provider
 * gives for this node class, and turns the answer back into a return value or a thrown exception.
 * Client-level calls (login, getWebResource) go out directly under a fixed service name. Service
 * getters hand out dynamic proxies whose methods all go through the same private call method under
 * the interface's simple name. The context builders create RemoteClientContext objects locally
 * without contacting the server; the shorter overloads only fill in null for a missing version or
 * routing context. Subclasses add their service getters by calling service.
 */
package selveria.cfmu.cua.client.domain;

import selveria.cfmu.common.iem.RoutingContext;
import selveria.cfmu.cua.NMVersion;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.RemoteCallParameters;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.RemoteProfileServer;
import selveria.cfmu.cua.client.ServiceSlice;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.config.NodeConnectionParametersProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Remote client of a CUA server. Each call is one HTTP POST to the server URL
 * of the client's node class, carrying the client name, the service name, the
 * method name, the parameter types and the arguments; the answer is the result,
 * or the exception the server threw, which is thrown again here.
 */
public class RemoteClientImpl implements RemoteClient {

	/**
	 * Service name sent for login and getWebResource, kept apart from proxy calls, which use the
	 * service interface's simple name instead.
	 */
	private final static String CLIENT_SERVICE_NAME = "RemoteClient";

	private final String clientName;
	private final NodeClass nodeClass;
	/**
	 * Asked for the URL on every call rather than once, so each request goes to whatever URL it
	 * returns for nodeClass at that moment.
	 */
	private final NodeConnectionParametersProvider provider;

	/**
	 * @param clientName
	 *            the client name, sent with each call
	 * @param nodeClass
	 *            the node class of the server called
	 * @param provider
	 *            the provider of the server URL
	 */
	public RemoteClientImpl(final String clientName, final NodeClass nodeClass,
			final NodeConnectionParametersProvider provider) {
		this.clientName = clientName;
		this.nodeClass = nodeClass;
		this.provider = provider;
	}

	@Override
	public void login() throws RemoteCUAException {
		// The empty arrays stand for no parameters; the answer is still read, so a server-side
		// exception surfaces here even though the result is discarded.
		call(RemoteClientImpl.CLIENT_SERVICE_NAME, "login", new Class<?>[0], new Object[0]);
	}

	@Override
	public byte[] getWebResource(final String resourceId) throws RemoteCUAException {
		// The cast needs the server to answer with a byte array or null; any other object raises
		// ClassCastException here.
		return (byte[]) call(RemoteClientImpl.CLIENT_SERVICE_NAME, "getWebResource", new Class<?>[] { String.class },
				new Object[] { resourceId });
	}

	@Override
	public RemoteProfileServer getProfileServer() {
		return service(RemoteProfileServer.class);
	}

	@Override
	public RemoteClientContext getAuthenticatedClientContext(final String userId, final String domain,
			final String role, final String sessionId, final String machineName, final boolean reliableMessaging,
			final String remoteStackTrace, final RemoteCallParameters remoteCallParameters,
			final ServiceSlice[] serviceSlices) {
		// Delegates with a null version and a null routing context to the full authenticated
		// builder below.
		return getAuthenticatedClientContext(null, userId, domain, role, sessionId, machineName, reliableMessaging,
				remoteStackTrace, remoteCallParameters, serviceSlices, null);
	}

	@Override
	public RemoteClientContext getAuthenticatedClientContext(final NMVersion version, final String userId,
			final String domain, final String role, final String sessionId, final String machineName,
			final boolean reliableMessaging, final String remoteStackTrace,
			final RemoteCallParameters remoteCallParameters, final ServiceSlice[] serviceSlices) {
		return getAuthenticatedClientContext(version, userId, domain, role, sessionId, machineName, reliableMessaging,
				remoteStackTrace, remoteCallParameters, serviceSlices, null);
	}

	@Override
	public RemoteClientContext getUnauthenticatedClientContext(final String userId, final String domain,
			final String role, final String sessionId, final String machineName, final String clientCallId,
			final boolean reliableMessaging, final String remoteStackTrace,
			final RemoteCallParameters remoteCallParameters, final ServiceSlice[] serviceSlices) {
		return getUnauthenticatedClientContext(null, userId, domain, role, sessionId, machineName, clientCallId,
				reliableMessaging, remoteStackTrace, remoteCallParameters, serviceSlices, null);
	}

	@Override
	public RemoteClientContext getUnauthenticatedClientContext(final NMVersion version, final String userId,
			final String domain, final String role, final String sessionId, final String machineName,
			final String clientCallId, final boolean reliableMessaging, final String remoteStackTrace,
			final RemoteCallParameters remoteCallParameters, final ServiceSlice[] serviceSlices) {
		return getUnauthenticatedClientContext(version, userId, domain, role, sessionId, machineName, clientCallId,
				reliableMessaging, remoteStackTrace, remoteCallParameters, serviceSlices, null);
	}

	@Override
	public RemoteClientContext getAuthenticatedClientContext(final String userId, final String domain,
			final String role, final String sessionId, final String machineName, final boolean reliableMessaging,
			final String remoteStackTrace, final RemoteCallParameters remoteCallParameters,
			final ServiceSlice[] serviceSlices, final RoutingContext routingContext) {
		return getAuthenticatedClientContext(null, userId, domain, role, sessionId, machineName, reliableMessaging,
				remoteStackTrace, remoteCallParameters, serviceSlices, routingContext);
	}

	@Override
	public RemoteClientContext getAuthenticatedClientContext(final NMVersion version, final String userId,
			final String domain, final String role, final String sessionId, final String machineName,
			final boolean reliableMessaging, final String remoteStackTrace,
			final RemoteCallParameters remoteCallParameters, final ServiceSlice[] serviceSlices,
			final RoutingContext routingContext) {
		// The first argument is true here and false in every unauthenticated builder; service name
		// and client call id are null, and the in-DMZ and simulation flags are false.
		return new RemoteClientContext(true, version, userId, domain, role, sessionId, machineName, null, false, null,
				reliableMessaging, remoteStackTrace, remoteCallParameters, serviceSlices, routingContext, false);
	}

	@Override
	public RemoteClientContext getUnauthenticatedClientContext(final String userId, final String domain,
			final String role, final String sessionId, final String machineName, final String clientCallId,
			final boolean reliableMessaging, final String remoteStackTrace,
			final RemoteCallParameters remoteCallParameters, final ServiceSlice[] serviceSlices,
			final RoutingContext routingContext) {
		return getUnauthenticatedClientContext(null, userId, domain, role, sessionId, machineName, clientCallId,
				reliableMessaging, remoteStackTrace, remoteCallParameters, serviceSlices, routingContext);
	}

	@Override
	public RemoteClientContext getUnauthenticatedClientContext(final NMVersion version, final String userId,
			final String domain, final String role, final String sessionId, final String machineName,
			final String clientCallId, final boolean reliableMessaging, final String remoteStackTrace,
			final RemoteCallParameters remoteCallParameters, final ServiceSlice[] serviceSlices,
			final RoutingContext routingContext) {
		// Differs from the authenticated builder only in the false first argument and the
		// clientCallId passed through.
		return new RemoteClientContext(false, version, userId, domain, role, sessionId, machineName, null, false,
				clientCallId, reliableMessaging, remoteStackTrace, remoteCallParameters, serviceSlices, routingContext, false);
	}

	@Override
	public RemoteClientContext getUnauthenticatedClientContext(final NMVersion version, final String userId,
			final String domain, final String role, final String sessionId, final String machineName,
			final String serviceName, final boolean inDmz, final String clientCallId,
			final RemoteCallParameters remoteCallParameters, final ServiceSlice[] serviceSlices,
			final RoutingContext routingContext, final boolean simulation) {
		// The only builder that takes service name, inDmz and simulation; in exchange it always
		// sends reliable messaging as false and a null remote stack trace.
		return new RemoteClientContext(false, version, userId, domain, role, sessionId, machineName, serviceName, inDmz,
				clientCallId, false, null, remoteCallParameters, serviceSlices, routingContext, simulation);
	}

	/**
	 * Create the forwarder of a service: each method of the service interface
	 * is called on the server's service of the interface's simple name.
	 *
	 * @param serviceInterface
	 *            the service interface
	 * @return the forwarder
	 */
	protected <T> T service(final Class<T> serviceInterface) {
		// Each call builds a new proxy that holds only a reference to this client. Java passes
		// null args for a no-argument method, unlike the empty array login sends, and Object
		// methods such as toString and hashCode also reach the handler, so they too become remote
		// calls. For example, domain.getfaa().submitFaaTFMData(xml, context) posts the service
		// name "faa" and the method name "submitFaaTFMData".
		return serviceInterface.cast(Proxy.newProxyInstance(serviceInterface.getClassLoader(),
				new Class<?>[] { serviceInterface }, (proxy, method, args) -> call(serviceInterface.getSimpleName(),
						method.getName(), method.getParameterTypes(), args)));
	}

	private Object call(final String serviceName, final String methodName, final Class<?>[] parameterTypes,
			final Object[] args) throws RemoteCUAException {
		final Object answer;
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(provider.getServerURL(nodeClass))
					.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// The five objects are written in a fixed order that the server must read back in the
			// same order; closing the stream at the end of this block completes the request body
			// before the answer is read.
			try (ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream())) {
				out.writeObject(clientName);
				out.writeObject(serviceName);
				out.writeObject(methodName);
				out.writeObject(parameterTypes);
				out.writeObject(args);
			}
			// Reading the answer is what waits for the server; an HTTP error status makes
			// getInputStream throw an IOException, which is reported as unavailable below.
			try (ObjectInputStream in = new ObjectInputStream(connection.getInputStream())) {
				answer = in.readObject();
			}
		} catch (IOException e) {
			// Any I/O failure, from a malformed URL to a refused connection or a broken stream,
			// becomes a SERVICE_UNAVAILABLE exception, so serviceUnavailable() is true for it.
			throw new RemoteCUAExceptionImpl(RemoteCUAExceptionImpl.SERVICE_UNAVAILABLE_STR, e);
		} catch (ClassNotFoundException e) {
			// An answer whose class is not on the client's classpath becomes INTERNAL_ERROR, so
			// internalError() is true for it.
			throw new RemoteCUAExceptionImpl(RemoteCUAExceptionImpl.INTERNAL_ERROR_STR, e);
		}
		// The server sends an exception it threw back as the answer object; rethrowing it here
		// lets the caller see it as if thrown locally, carrying the stack trace it was serialized
		// with.
		if (answer instanceof RemoteCUAException) {
			throw (RemoteCUAException) answer;
		}
		if (answer instanceof RuntimeException) {
			throw (RuntimeException) answer;
		}
		return answer;
	}
}
