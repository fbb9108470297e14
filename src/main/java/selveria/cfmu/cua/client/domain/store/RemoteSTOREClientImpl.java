/*
 * Supplies the four store services as proxies from the base remote client. Each getter builds a
 * fresh proxy, and a call on it is posted under the interface's simple name, so
 * getWork().readWorkFile(...) reaches the server's service "Work" with method "readWorkFile".
 */
package selveria.cfmu.cua.client.domain.store;

import selveria.cfmu.cua.client.domain.RemoteClientImpl;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.config.NodeConnectionParametersProvider;

/**
 * Remote STORE client: forwards the store services to the server.
 */
public class RemoteSTOREClientImpl extends RemoteClientImpl implements RemoteSTOREClient {

	public RemoteSTOREClientImpl(final String clientName, final NodeClass nodeClass,
			final NodeConnectionParametersProvider provider) {
		super(clientName, nodeClass, provider);
	}

	@Override
	public Config getConfig() {
		return service(Config.class);
	}

	@Override
	public CustomisationManager getCustomisationManager() {
		return service(CustomisationManager.class);
	}

	@Override
	public NOPLogManager getNOPLogManager() {
		return service(NOPLogManager.class);
	}

	@Override
	public Work getWork() {
		return service(Work.class);
	}
}
