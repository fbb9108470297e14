package selveria.cfmu.cua.client.domain;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.config.NodeConnectionParametersProvider;
import selveria.cfmu.cua.server.CUAServer;

/**
 * Tests against the CUA server stand-in, started in this process on a new
 * store folder for each test.
 */
abstract class StandInServerTest {

	@TempDir
	Path folder;
	NodeConnectionParametersProvider provider;
	private HttpServer server;

	@BeforeEach
	void startServer() throws IOException {
		server = CUAServer.start(0, folder);
		final String url = "http://localhost:" + server.getAddress().getPort() + "/";
		provider = nodeClass -> url;
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
	}

	static <T> T ok(final MethodResult<T> result) {
		assertTrue(result.success(), result.message());
		return result.result();
	}

	RemoteClientContext context(final RemoteClient client) {
		return client.getAuthenticatedClientContext("jdoe", "NM", "operator", "s1", "host1", false, null, null, null);
	}
}
