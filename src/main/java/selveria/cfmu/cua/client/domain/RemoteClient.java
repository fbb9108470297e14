package selveria.cfmu.cua.client.domain;

import selveria.cfmu.common.iem.RoutingContext;
import selveria.cfmu.cua.NMVersion;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.RemoteCallParameters;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.RemoteProfileServer;
import selveria.cfmu.cua.client.ServiceSlice;

/**
 * Main remote client access to CUA servers.
 */
public interface RemoteClient {

	/**
	 * Attempt to log in the client.
	 *
	 * @throws RemoteCUAException
	 *             if an error occurs
	 */
	void login() throws RemoteCUAException;

	/**
	 * Attempt to retrieve a web resource via a SERVICEPROVIDER.
	 *
	 * @param resourceId
	 *            the id of the resource
	 * @return the binary result
	 * @throws RemoteCUAException
	 *             if an error occurs
	 */
	byte[] getWebResource(String resourceId) throws RemoteCUAException;

  /**
   * Retrieves the domain profile server service.
   *
	 * @return the profile server service
	 */
	RemoteProfileServer getProfileServer();

  // -------------------- AUTHENTICATED

  /**
   * Create a CUA remote client context to be used for calls made in the context
	 * of an authenticated user.
	 *
	 * @see RemoteClientContext
	 *
	 * @param userId
	 *            the user id ("unknown" is a reserved key value so it cannot be
	 *            used here)
	 * @param domain
	 *            the application domain
	 * @param role
	 *            the user role
	 * @param sessionId
	 *            the session id
	 * @param machineName
	 *            the machine name (client call id part)
	 * @param reliableMessaging
	 *            if true, reliable messaging semantics will be used
	 * @param remoteStackTrace
	 *            the remote stack trace
	 * @param remoteCallParameters
	 *            the remote call parameters
	 * @param serviceSlices
	 *            the service slices to activate (workflow slices for given
	 *            remote call context)
	 * @return the remote client context
	 */
	RemoteClientContext getAuthenticatedClientContext(String userId, String domain, String role,
			String sessionId, String machineName,
			boolean reliableMessaging,
			String remoteStackTrace,
			RemoteCallParameters remoteCallParameters,
			// the above is mainly used for debugging purposes MAY BE NULL
			ServiceSlice[] serviceSlices);

	/**
	 * Create a CUA remote client context to be used for calls made in the context
	 * of an authenticated user. In this case we are able to identify the version of the NM and pass it on to the client context.
	 *
	 * @see RemoteClientContext
	 *
	 * @param version
	 *            the NM version
	 * @param userId
	 *            the user id ("unknown" is a reserved key value so it cannot be
	 *            used here)
	 * @param domain
	 *            the application domain
	 * @param role
	 *            the user role
	 * @param sessionId
	 *            the session id
	 * @param machineName
	 *            the machine name (client call id part)
	 * @param reliableMessaging
	 *            if true, reliable messaging semantics will be used
	 * @param remoteStackTrace
	 *            the remote stack trace
	 * @param remoteCallParameters
	 *            the remote call parameters
	 * @param serviceSlices
	 *            the service slices to activate (workflow slices for given
	 *            remote call context)
	 * @return the remote client context
	 */
	RemoteClientContext getAuthenticatedClientContext(NMVersion version, String userId, String domain, String role,
			String sessionId, String machineName,
			boolean reliableMessaging,
			String remoteStackTrace,
			RemoteCallParameters remoteCallParameters,
			// the above is mainly used for debugging purposes MAY BE NULL
			ServiceSlice[] serviceSlices);

	/**
	 * Create a CUA remote client context to be used for calls made in the context
	 * of an unauthenticated user.
	 *
	 * <br>
	 * <b>IMPORTANT:</b> special care should be taken when using
	 * unauthenticatedClientContexts, as no security will be provided between
	 * different callers using same remote client context instance.
	 *
	 * @see RemoteClientContext
	 *
	 * @param userId
	 *            the user id ("unknown" is a reserved key value so it cannot be
	 *            used here)
	 * @param domain
	 *            the application domain
	 * @param role
	 *            the user role
	 * @param sessionId
	 *            the session id
	 * @param machineName
	 *            the machine name (client call id part)
	 * @param clientCallId
	 *            the client call id to be attached to each remote call for
	 *            visibility on server side
	 * @param reliableMessaging
	 *            if true, reliable messaging semantics will be used
	 * @param remoteStackTrace
	 *            the remote stack trace
	 * @param remoteCallParameters
	 *            the remote call parameters
	 * @param serviceSlices
	 *            the service slices to activate (workflow slices for given
	 *            remote call context)
	 * @return the remote client context
	 */
	RemoteClientContext getUnauthenticatedClientContext(String userId,
			String domain,
			String role,
			String sessionId,
			String machineName,
			String clientCallId,
			boolean reliableMessaging,
			String remoteStackTrace,
			RemoteCallParameters remoteCallParameters,
			// the above is mainly used for debugging purposes MAY BE NULL
			ServiceSlice[] serviceSlices);

	/**
	 * Create a CUA remote client context to be used for calls made in the context
	 * of an unauthenticated user. In this case we are able to identify the version of the NM and pass it on to the client context.
	 *
	 * <br>
	 * <b>IMPORTANT:</b> special care should be taken when using
	 * unauthenticatedClientContexts, as no security will be provided between
	 * different callers using same remote client context instance.
	 *
	 * @see RemoteClientContext
	 *
	 * @param version
	 *            the NM version
	 * @param userId
	 *            the user id ("unknown" is a reserved key value so it cannot be
	 *            used here)
	 * @param domain
	 *            the application domain
	 * @param role
	 *            the user role
	 * @param sessionId
	 *            the session id
	 * @param machineName
	 *            the machine name (client call id part)
	 * @param clientCallId
	 *            the client call id to be attached to each remote call for
	 *            visibility on server side
	 * @param reliableMessaging
	 *            if true, reliable messaging semantics will be used
	 * @param remoteStackTrace
	 *            the remote stack trace
	 * @param remoteCallParameters
	 *            the remote call parameters
	 * @param serviceSlices
	 *            the service slices to activate (workflow slices for given
	 *            remote call context)
	 * @return the remote client context
	 */
	RemoteClientContext getUnauthenticatedClientContext(NMVersion version, String userId,
			String domain,
			String role,
			String sessionId,
			String machineName,
			String clientCallId,
			boolean reliableMessaging,
			String remoteStackTrace,
			RemoteCallParameters remoteCallParameters,
			// the above is mainly used for debugging purposes MAY BE NULL
			ServiceSlice[] serviceSlices);

  // -------------------- AUTHENTICATED for NODE mode

  /**
   * Create a CUA remote client context to be used for calls made in the context
	 * of an authenticated user.
	 *
	 * <br/>
	 * <b>NOTE:</b> specific to NODE mode !!!
	 *
	 * @see RemoteClientContext
	 *
	 * @param userId
	 *            the user id ("unknown" is a reserved key value so it cannot be
	 *            used here)
	 * @param domain
	 *            the application domain
	 * @param role
	 *            the user role
	 * @param sessionId
	 *            the session id
	 * @param machineName
	 *            the machine name (client call id part)
	 * @param reliableMessaging
	 *            if true, reliable messaging semantics will be used
	 * @param remoteStackTrace
	 *            the remote stack trace
	 * @param remoteCallParameters
	 *            the remote call parameters
	 * @param serviceSlices
	 *            the service slices to activate (workflow slices for given
	 *            remote call context)
	 * @param routingContext
	 *            the routing context to use for calls
	 * @return the remote client context
	 */
	RemoteClientContext getAuthenticatedClientContext(String userId, String domain, String role,
			String sessionId, String machineName, boolean reliableMessaging, String remoteStackTrace,
			RemoteCallParameters remoteCallParameters, // the above is mainly used
																								// for debugging purposes
																								// MAY BE NULL
			ServiceSlice[] serviceSlices, RoutingContext routingContext);

  /**
   * Create a CUA remote client context to be used for calls made in the context
	 * of an authenticated user. In this case we are able to identify the version of the NM and pass it on to the client context.
	 *
	 * <br/>
	 * <b>NOTE:</b> specific to NODE mode !!!
	 *
	 * @see RemoteClientContext
	 *
	 * @param version
	 *            the NM version
	 * @param userId
	 *            the user id ("unknown" is a reserved key value so it cannot be
	 *            used here)
	 * @param domain
	 *            the application domain
	 * @param role
	 *            the user role
	 * @param sessionId
	 *            the session id
	 * @param machineName
	 *            the machine name (client call id part)
	 * @param reliableMessaging
	 *            if true, reliable messaging semantics will be used
	 * @param remoteStackTrace
	 *            the remote stack trace
	 * @param remoteCallParameters
	 *            the remote call parameters
	 * @param serviceSlices
	 *            the service slices to activate (workflow slices for given
	 *            remote call context)
	 * @param routingContext
	 *            the routing context to use for calls
	 * @return the remote client context
	 */
	RemoteClientContext getAuthenticatedClientContext(NMVersion version, String userId, String domain, String role,
			String sessionId, String machineName, boolean reliableMessaging, String remoteStackTrace,
			RemoteCallParameters remoteCallParameters, // the above is mainly used
																								// for debugging purposes
																								// MAY BE NULL
			ServiceSlice[] serviceSlices, RoutingContext routingContext);

  // -------------------- UNAUTHENTICATED for NODE mode

  /**
   * Create a CUA remote client context to be used for calls made in the context
	 * of an unauthenticated user.
	 *
	 * <br/>
	 * <b>NOTE:</b> specific to NODE mode !!!
	 *
	 * @see RemoteClientContext
	 *
	 * @param userId
	 *            the user id ("unknown" is a reserved key value so it cannot be
	 *            used here)
	 * @param domain
	 *            the application domain
	 * @param role
	 *            the user role
	 * @param sessionId
	 *            the session id
	 * @param machineName
	 *            the machine name (client call id part)
	 * @param clientCallId
	 *            the client call id to be attached to each remote call for
	 *            visibility on server side
	 * @param reliableMessaging
	 *            if true, reliable messaging semantics will be used
	 * @param remoteStackTrace
	 *            the remote stack trace
	 * @param remoteCallParameters
	 *            the remote call parameters
	 * @param serviceSlices
	 *            the service slices to activate (workflow slices for given
	 *            remote call context)
	 * @param routingContext
	 *            the routing context to use for calls
	 * @return the remote client context
	 */
	RemoteClientContext getUnauthenticatedClientContext(String userId, String domain,
			String role, String sessionId, String machineName, String clientCallId, boolean reliableMessaging,
			String remoteStackTrace, RemoteCallParameters remoteCallParameters,
			// the above is mainly used for debugging purposes MAY BE NULL
			ServiceSlice[] serviceSlices, RoutingContext routingContext);

  /**
   * Create a CUA remote client context to be used for calls made in the context
	 * of an unauthenticated user. In this case we are able to identify the version of the NM and pass it on to the client context.
	 *
	 * <br/>
	 * <b>NOTE:</b> specific to NODE mode !!!
	 *
	 * @see RemoteClientContext
	 *
	 * @param version
	 *            the NM version
	 * @param userId
	 *            the user id ("unknown" is a reserved key value so it cannot be
	 *            used here)
	 * @param domain
	 *            the application domain
	 * @param role
	 *            the user role
	 * @param sessionId
	 *            the session id
	 * @param machineName
	 *            the machine name (client call id part)
	 * @param clientCallId
	 *            the client call id to be attached to each remote call for
	 *            visibility on server side
	 * @param reliableMessaging
	 *            if true, reliable messaging semantics will be used
	 * @param remoteStackTrace
	 *            the remote stack trace
	 * @param remoteCallParameters
	 *            the remote call parameters
	 * @param serviceSlices
	 *            the service slices to activate (workflow slices for given
	 *            remote call context)
	 * @param routingContext
	 *            the routing context to use for calls
	 * @return the remote client context
	 */
	RemoteClientContext getUnauthenticatedClientContext(NMVersion version, String userId,
			String domain, String role, String sessionId, String machineName, String clientCallId,
			boolean reliableMessaging, String remoteStackTrace, RemoteCallParameters remoteCallParameters,
			// the above is mainly used for debugging purposes MAY BE NULL
			ServiceSlice[] serviceSlices, RoutingContext routingContext);

	/**
	 * Create a CUA remote client context to be used for calls made in the context
	 * of an unauthenticated user. Same as above but with a simulation flag.
	 *
	 * <br/>
	 * <b>NOTE:</b> specific to NODE mode !!!
	 *
	 * @see RemoteClientContext
	 *
	 * @param version
	 *            the NM version
	 * @param userId
	 *            the user id ("unknown" is a reserved key value so it cannot be
	 *            used here)
	 * @param domain
	 *            the application domain
	 * @param role
	 *            the user role
	 * @param sessionId
	 *            the session id
	 * @param machineName
	 *            the machine name (client call id part)
	 * @param serviceName
	 *            the service name
	 * @param inDmz
	 *            whether the client runs in the DMZ
	 * @param clientCallId
	 *            the client call id to be attached to each remote call for
	 *            visibility on server side
	 * @param remoteCallParameters
	 *            the remote call parameters
	 * @param serviceSlices
	 *            the service slices to activate (workflow slices for given
	 *            remote call context)
	 * @param routingContext
	 *            the routing context to use for calls
	 * @param simulation
	 *            whether the context is used for simulation
	 * @return the remote client context (the default implementation returns null)
	 */
	default public RemoteClientContext getUnauthenticatedClientContext(NMVersion version, String userId, String domain, String role, String sessionId,
			String machineName, String serviceName, boolean inDmz, String clientCallId,
			RemoteCallParameters remoteCallParameters, ServiceSlice[] serviceSlices,
			RoutingContext routingContext, boolean simulation) {return null;}
}
