package selveria.cfmu.cua.client.domain;

import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.domain.domain.RemoteDOMAINClient;
import selveria.cfmu.cua.client.domain.store.RemoteSTOREClient;
import selveria.cfmu.cua.config.CellConnectionParametersProvider;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.config.NodeConnectionParametersProvider;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Remote CUA client factory utility class.
 *
 * <br>
 * <br>
 * <b>NOTES:</b> clients are cached per connection parameters provider and
 * managed internally by this factory
 */
public final class RemoteClientFactory {

	/**
	 * This name is passed as the first constructor argument of every client built here, and
	 * getClientName returns it.
	 */
	private final static String CLIENT_NAME = "DOMAIN";
	private final static String DEFAULT_CLIENT_IMPL_CLASS_NAME = "selveria.cfmu.cua.client.domain.RemoteClientImpl";

	private final static String STORE_CLIENT_IMPL_CLASS_NAME = "selveria.cfmu.cua.client.domain.store.RemoteSTOREClientImpl";

	private final static String DOMAIN_CLIENT_IMPL_CLASS_NAME = "selveria.cfmu.cua.client.domain.domain.RemoteDOMAINClientImpl";

	/**
	 * Two-level cache: provider, then node class, then one client. Entries are never removed, so
	 * each client lives as long as the class.
	 */
	private final static HashMap<NodeConnectionParametersProvider, HashMap<NodeClass, RemoteClient>> clients = new HashMap<NodeConnectionParametersProvider, HashMap<NodeClass, RemoteClient>>();

	/**
	 * Retrieve the name of clients provided by this factory.
	 *
	 * @return the client name
	 */
	public static String getClientName() {
		return RemoteClientFactory.CLIENT_NAME;
	}

	private static NodeConnectionParametersProvider defaultNcpProvider = null;
	private static CellConnectionParametersProvider defaultCcpProvider = null;

	/**
	 * Set default (node) connections parameters provider. This needs to be performed
	 * before attempting to retrieve objects from factory.
	 *
	 * @param ncpProvider
	 *            the default provider
	 */
	public static synchronized void setDefaultProvider(NodeConnectionParametersProvider ncpProvider) {
		// The default can be set only once. The "already set" check comes first, so any second
		// call throws IllegalStateException, even with a null or equal provider.
		if (defaultNcpProvider != null) {
			throw new IllegalStateException("Default node connection parameters provider already set");
		}
		if (ncpProvider == null) {
			throw new IllegalArgumentException("Node connection parameters provider cannot be null");
		}
		defaultNcpProvider = ncpProvider;
	}

	/**
	 * Set default (cell) connections parameters provider. This needs to be performed
	 * before attempting to retrieve objects from factory.
	 *
	 * @param ccpProvider
	 *            the default provider
	 */
	public static synchronized void setDefaultProvider(CellConnectionParametersProvider ccpProvider) {
		// Set-once, in the same way as the node provider.
		if (defaultCcpProvider != null) {
			throw new IllegalStateException("Default cell connection parameters provider already set");
		}
		if (ccpProvider == null) {
			throw new IllegalArgumentException("Cell connection parameters provider cannot be null");
		}
		defaultCcpProvider = ccpProvider;
	}

	/**
	 * Retrive a remote client for a specific node class. A node connection
	 * parameters provider needs to be set first using the
	 * {@link #setDefaultProvider(NodeConnectionParametersProvider)} method.
	 *
	 * @param nodeClass
	 *            the node class
	 * @return the remote client
	 * @throws IllegalStateException
	 *             if no default provider has been set
	 * @throws RemoteCUAException
	 *             if the corresponding client cannot be retrieved
	 */
	public static RemoteClient getClient(NodeClass nodeClass) throws RemoteCUAException {
		// A null nodeClass makes the switch throw NullPointerException. Node classes other than
		// STORE and DOMAIN throw IllegalArgumentException.
		switch (nodeClass) {
		case STORE:
			return getSTOREClient();
		case DOMAIN:
			return getDOMAINClient();
		default:
			throw new IllegalArgumentException("Invalid node class: " + nodeClass.name());
		}
	}

	/**
	 * Retrieve a client for a specific node class. The retrieved connection
	 * will have the specified connection parameters provider set.
	 *
	 * @param nodeClass
	 *            the desired node class
	 * @param provider
	 *            the desired provider
	 * @return the corresponding client for specified node class and connection
	 *         provider
	 * @throws IllegalArgumentException
	 *             if various important parameters are invalid (please see API
	 *             doc for details)
	 * @throws RemoteCUAException
	 *             if an error occurs
	 */
	public static RemoteClient getClient(final NodeClass nodeClass,
			final NodeConnectionParametersProvider provider) throws RemoteCUAException {
		switch (nodeClass) {
		case STORE:
			return getSTOREClient(provider);
		case DOMAIN:
			return getDOMAINClient(provider);
		default:
			throw new IllegalArgumentException("Invalid node class: " + nodeClass.name());
		}
	}

	/**
	 * Retrieve (statically) the remote STORE client. A node connection
	 * parameters provider needs to be set first using the
	 * {@link #setDefaultProvider(NodeConnectionParametersProvider)} method.
	 *
	 * @return the STORE remote client
	 * @throws IllegalStateException
	 *             if no default provider has been set
	 * @throws RemoteCUAException
	 *             if the corresponding client cannot be retrieved
	 */
	public static RemoteSTOREClient getSTOREClient() throws RemoteCUAException {
		if (defaultNcpProvider == null) {
			throw new IllegalStateException("Default node connection parameters provider is not set");
		}
		return getSTOREClient(defaultNcpProvider);
	}

	/**
	 * Retrieve a STORE client. The retrieved connection will have the specified
	 * connection parameters provider set.
	 *
	 * @param provider
	 *            the desired provider
	 * @return the corresponding STORE client for specified node
	 *         connection provider
	 * @throws IllegalArgumentException
	 *             if various important parameters are invalid (please see API
	 *             doc for details)
	 * @throws RemoteCUAException
	 *             if an error occurs
	 */
	public static RemoteSTOREClient getSTOREClient(final NodeConnectionParametersProvider provider)
			throws RemoteCUAException {
		RemoteSTOREClient client = null;
		// The lookup and the creation share one lock on the cache map, so two threads asking for
		// the same provider get the same STORE client and never build two. Construction runs while
		// the lock is held, so lookups for other providers wait until it finishes.
		synchronized (RemoteClientFactory.clients) {
			// Providers are map keys, so two providers that are equal under equals/hashCode share
			// one set of clients. The inner map is added before creation is tried; if creation
			// fails it stays empty and the next call tries again.
			final HashMap<NodeClass, RemoteClient> clientsForProvider = RemoteClientFactory.clients.computeIfAbsent(
					provider, key -> new HashMap<NodeClass, RemoteClient>());
			// Only this method puts a value under STORE, so the entry is always a
			// RemoteSTOREClient and the cast holds.
			client = (RemoteSTOREClient) clientsForProvider.get(NodeClass.STORE);
			if (client == null) {
				client = createSTOREClient(provider);
				clientsForProvider.put(NodeClass.STORE, client);
			}
		}
		return client;
	}

	/**
	 * Retrieve (statically) the remote DOMAIN client. A node connection
	 * parameters provider needs to be set first using the
	 * {@link #setDefaultProvider(NodeConnectionParametersProvider)} method.
	 *
	 * @return the DOMAIN remote client
	 * @throws IllegalStateException
	 *             if no default provider has been set
	 * @throws RemoteCUAException
	 *             if the corresponding client cannot be retrieved
	 */
	public static RemoteDOMAINClient getDOMAINClient() throws RemoteCUAException {
		if (defaultNcpProvider == null) {
			throw new IllegalStateException("Default node connection parameters provider is not set");
		}
		return getDOMAINClient(defaultNcpProvider);
	}

	/**
	 * Retrieve a DOMAIN client. The retrieved connection will have the specified
	 * connection parameters provider set.
	 *
	 * @param provider
	 *            the desired provider
	 * @return the corresponding DOMAIN client for specified node
	 *         connection provider
	 * @throws IllegalArgumentException
	 *             if various important parameters are invalid (please see API
	 *             doc for details)
	 * @throws RemoteCUAException
	 *             if an error occurs
	 */
	public static RemoteDOMAINClient getDOMAINClient(final NodeConnectionParametersProvider provider)
			throws RemoteCUAException {
		RemoteDOMAINClient client = null;
		// The same locking rule applies as for STORE clients, on the same map, so STORE and DOMAIN
		// lookups also wait on each other.
		synchronized (RemoteClientFactory.clients) {
			final HashMap<NodeClass, RemoteClient> clientsForProvider = RemoteClientFactory.clients.computeIfAbsent(
					provider, key -> new HashMap<NodeClass, RemoteClient>());
			// Only this method puts a value under DOMAIN, so the cast holds.
			client = (RemoteDOMAINClient) clientsForProvider.get(NodeClass.DOMAIN);
			if (client == null) {
				client = createDOMAINClient(provider);
				clientsForProvider.put(NodeClass.DOMAIN, client);
			}
		}
		return client;
	}

	private static RemoteSTOREClient createSTOREClient(final NodeConnectionParametersProvider provider)
			throws RemoteCUAException {

		if (provider == null) {
			throw new IllegalArgumentException("Node connection parameters provider cannot be null");
		}

		try {
			// The implementation is loaded by name at first use. It must have a public constructor
			// taking (String, NodeClass, NodeConnectionParametersProvider), because getConstructor
			// returns only public constructors.
			final Class<?> clientImplClass = Class.forName(RemoteClientFactory.STORE_CLIENT_IMPL_CLASS_NAME);
			final Constructor<?> constructor = clientImplClass.getConstructor(new Class[] { String.class,
					NodeClass.class, NodeConnectionParametersProvider.class });
			final Object[] constructorArgs = new Object[] { RemoteClientFactory.CLIENT_NAME,
					NodeClass.STORE,
					provider };

			constructor.setAccessible(true);

			return (RemoteSTOREClient) constructor.newInstance(constructorArgs);

		} catch (Exception e) {
			// Any failure, whether a missing class, a missing constructor or an exception thrown
			// by the constructor, reaches the caller as a RemoteCUAException marked as a client
			// stub error. The null-provider check sits before the try, so that
			// IllegalArgumentException is not wrapped.
			throw new InnerCUAExceptionImpl(e);
		}
	}

	private static RemoteDOMAINClient createDOMAINClient(final NodeConnectionParametersProvider provider)
			throws RemoteCUAException {

		if (provider == null) {
			throw new IllegalArgumentException("Node connection parameters provider cannot be null");
		}

		try {
			final Class<?> clientImplClass = Class.forName(RemoteClientFactory.DOMAIN_CLIENT_IMPL_CLASS_NAME);
			final Constructor<?> constructor = clientImplClass.getConstructor(new Class[] { String.class,
					NodeClass.class, NodeConnectionParametersProvider.class });
			final Object[] constructorArgs = new Object[] { RemoteClientFactory.CLIENT_NAME,
					NodeClass.DOMAIN,
					provider };

			constructor.setAccessible(true);

			return (RemoteDOMAINClient) constructor.newInstance(constructorArgs);

		} catch (Exception e) {
			throw new InnerCUAExceptionImpl(e);
		}
	}

	/**
	 * Exception for failures raised locally while building a client. No server, gateway or task id
	 * exists at that point, so those getters return null, and only clientStubError reports true.
	 */
	private final static class InnerCUAExceptionImpl extends RemoteCUAException {
		static final long serialVersionUID = 1L;
		private final static String CLIENT_STUB_ERROR_STR = "CLIENT_STUB_ERROR";

		private InnerCUAExceptionImpl(Exception e) {
			super(e);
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
			return true;
		}

		@Override
		public boolean internalError() {
			return false;
		}

		@Override
		public boolean serviceUnavailable() {
			return false;
		}

		@Override
		public boolean overload() {
			return false;
		}

		@Override
		public boolean webResourceUnavailable() {
			return false;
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
			return CLIENT_STUB_ERROR_STR;
		}

	}
}
