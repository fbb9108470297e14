package selveria.cfmu.cua.client.domain;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import selveria.cfmu.cua.client.domain.domain.RemoteDOMAINClient;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.config.NodeConnectionParametersProvider;

/**
 * The factory's default provider; it is static, so this class alone sets it.
 */
class RemoteClientFactoryTest {

	@Test
	void defaultProviderIsNeededAndSetOnce() throws Exception {
		final NodeConnectionParametersProvider provider = nodeClass -> "http://localhost:1/";

		assertThrows(IllegalStateException.class, RemoteClientFactory::getSTOREClient);
		assertThrows(IllegalArgumentException.class,
				() -> RemoteClientFactory.setDefaultProvider((NodeConnectionParametersProvider) null));
		RemoteClientFactory.setDefaultProvider(provider);
		assertThrows(IllegalStateException.class, () -> RemoteClientFactory.setDefaultProvider(provider));

		assertSame(RemoteClientFactory.getSTOREClient(provider), RemoteClientFactory.getClient(NodeClass.STORE));
		assertInstanceOf(RemoteDOMAINClient.class, RemoteClientFactory.getClient(NodeClass.DOMAIN));
		assertSame(RemoteClientFactory.getDOMAINClient(provider), RemoteClientFactory.getDOMAINClient());
	}
}
