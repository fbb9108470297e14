package selveria.cfmu.cua.client.domain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import selveria.cfmu.common.iem.RoutingContext;
import selveria.cfmu.cua.NMVersion;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.RemoteCallParameters;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.ServiceSlice;
import selveria.cfmu.cua.client.domain.domain.RemoteDOMAINClient;
import selveria.cfmu.cua.client.domain.store.RemoteSTOREClient;
import selveria.cfmu.cua.config.NodeClass;

class RemoteClientImplTest extends StandInServerTest {

	@Test
	void factoryGivesOneClientPerProviderAndNodeClass() throws Exception {
		final RemoteSTOREClient store = RemoteClientFactory.getSTOREClient(provider);
		assertSame(store, RemoteClientFactory.getClient(NodeClass.STORE, provider));
		assertSame(RemoteClientFactory.getDOMAINClient(provider), RemoteClientFactory.getClient(NodeClass.DOMAIN, provider));
		assertInstanceOf(RemoteDOMAINClient.class, RemoteClientFactory.getClient(NodeClass.DOMAIN, provider));
	}

	@Test
	void loginAndWebResources() throws Exception {
		Files.createDirectories(folder.resolve("web"));
		Files.write(folder.resolve("web/logo.png"), new byte[] { 1, 2, 3 });
		final RemoteClient client = RemoteClientFactory.getDOMAINClient(provider);

		client.login();
		assertArrayEquals(new byte[] { 1, 2, 3 }, client.getWebResource("logo.png"));
		assertTrue(assertThrows(RemoteCUAException.class, () -> client.getWebResource("missing.png"))
				.webResourceUnavailable());
	}

	@Test
	void contextsKeepEveryValue() throws Exception {
		final RemoteClient client = RemoteClientFactory.getSTOREClient(provider);
		final NMVersion v = new NMVersion("27.0");
		final RemoteCallParameters p = new RemoteCallParameters();
		final ServiceSlice[] s = { new ServiceSlice() };
		final RoutingContext r = new RoutingContext();

		assertEquals(new RemoteClientContext(true, null, "u", "d", "o", "s", "m", null, false, null, true, "t", p, s, null, false),
				client.getAuthenticatedClientContext("u", "d", "o", "s", "m", true, "t", p, s));
		assertEquals(new RemoteClientContext(true, v, "u", "d", "o", "s", "m", null, false, null, true, "t", p, s, null, false),
				client.getAuthenticatedClientContext(v, "u", "d", "o", "s", "m", true, "t", p, s));
		assertEquals(new RemoteClientContext(true, null, "u", "d", "o", "s", "m", null, false, null, true, "t", p, s, r, false),
				client.getAuthenticatedClientContext("u", "d", "o", "s", "m", true, "t", p, s, r));
		assertEquals(new RemoteClientContext(true, v, "u", "d", "o", "s", "m", null, false, null, true, "t", p, s, r, false),
				client.getAuthenticatedClientContext(v, "u", "d", "o", "s", "m", true, "t", p, s, r));
		assertEquals(new RemoteClientContext(false, null, "u", "d", "o", "s", "m", null, false, "c", true, "t", p, s, null, false),
				client.getUnauthenticatedClientContext("u", "d", "o", "s", "m", "c", true, "t", p, s));
		assertEquals(new RemoteClientContext(false, v, "u", "d", "o", "s", "m", null, false, "c", true, "t", p, s, null, false),
				client.getUnauthenticatedClientContext(v, "u", "d", "o", "s", "m", "c", true, "t", p, s));
		assertEquals(new RemoteClientContext(false, null, "u", "d", "o", "s", "m", null, false, "c", true, "t", p, s, r, false),
				client.getUnauthenticatedClientContext("u", "d", "o", "s", "m", "c", true, "t", p, s, r));
		assertEquals(new RemoteClientContext(false, v, "u", "d", "o", "s", "m", null, false, "c", true, "t", p, s, r, false),
				client.getUnauthenticatedClientContext(v, "u", "d", "o", "s", "m", "c", true, "t", p, s, r));
		assertEquals(new RemoteClientContext(false, v, "u", "d", "o", "s", "m", "n", true, "c", false, null, p, s, r, true),
				client.getUnauthenticatedClientContext(v, "u", "d", "o", "s", "m", "n", true, "c", p, s, r, true));
	}

	@Test
	void callsWithoutServerAreServiceUnavailable() throws Exception {
		final int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		final RemoteSTOREClient store = RemoteClientFactory.getSTOREClient(nodeClass -> "http://localhost:" + port + "/");
		final RemoteDOMAINClient domain = RemoteClientFactory.getDOMAINClient(nodeClass -> "http://localhost:" + port + "/");
		final RemoteClientContext context = context(store);

		for (final Executable call : List.<Executable> of(store::login, () -> store.getWebResource("logo.png"),
				() -> store.getConfig().readConfigFile(NodeClass.STORE, "a.xml", 0, context),
				() -> store.getCustomisationManager().retrieveCustomisation(context),
				() -> store.getNOPLogManager().logAIMEvent(null, context),
				() -> store.getWork().deleteWorkFile(NodeClass.STORE, "a.txt", context),
				() -> domain.getfaa().submitFaaTFMData("<tfm/>", context))) {
			assertTrue(assertThrows(RemoteCUAException.class, call).serviceUnavailable());
		}
	}
}
