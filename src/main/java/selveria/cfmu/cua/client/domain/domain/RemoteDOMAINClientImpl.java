/*
 * Supplies the DOMAIN service as a proxy from the base remote client, so a call on getfaa() is
 * posted to the server's service named "faa" through the base class's single call path.
 */
package selveria.cfmu.cua.client.domain.domain;

import selveria.cfmu.cua.client.domain.RemoteClientImpl;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.config.NodeConnectionParametersProvider;

/**
 * Remote DOMAIN client: forwards the DOMAIN services to the server.
 */
public class RemoteDOMAINClientImpl extends RemoteClientImpl implements RemoteDOMAINClient {

	public RemoteDOMAINClientImpl(final String clientName, final NodeClass nodeClass,
			final NodeConnectionParametersProvider provider) {
		super(clientName, nodeClass, provider);
	}

	@Override
	public faa getfaa() {
		return service(faa.class);
	}
}
