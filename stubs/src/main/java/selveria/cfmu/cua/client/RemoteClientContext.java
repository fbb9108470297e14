// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.client;

import java.io.Serializable;

import selveria.cfmu.common.iem.RoutingContext;
import selveria.cfmu.cua.NMVersion;

/**
 * Context in which remote calls are made; it travels with each call.
 */
public record RemoteClientContext(boolean authenticated, NMVersion version, String userId, String domain,
		String role, String sessionId, String machineName, String serviceName, boolean inDmz,
		String clientCallId, boolean reliableMessaging, String remoteStackTrace,
		RemoteCallParameters remoteCallParameters, ServiceSlice[] serviceSlices,
		RoutingContext routingContext, boolean simulation) implements Serializable {
}
