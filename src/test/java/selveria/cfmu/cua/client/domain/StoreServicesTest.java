package selveria.cfmu.cua.client.domain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import selveria.cfmu.airspace.iem.fua.EAup;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.domain.domain.faa;
import selveria.cfmu.cua.client.domain.store.Config;
import selveria.cfmu.cua.client.domain.store.NOPLogManager;
import selveria.cfmu.cua.client.domain.store.RemoteSTOREClient;
import selveria.cfmu.cua.config.ConfigurationElementLifecycle;
import selveria.cfmu.cua.config.ConfigurationElementScope;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.domain.atfcm.NdrAnm;
import selveria.cfmu.cua.store.RetrieveResult;
import selveria.cfmu.cua.users.UserConfiguration;
import selveria.cfmu.nop.iem.NOPLogEvent_AIM;
import selveria.cfmu.nop.iem.NOPLogEvent_SIMULATION;

class StoreServicesTest extends StandInServerTest {

	private void write(final String path, final String content) throws Exception {
		final Path file = folder.resolve(path);
		Files.createDirectories(file.getParent());
		Files.writeString(file, content);
	}

	@Test
	void configuration() throws Exception {
		write("users/jdoe.properties", "lang=en");
		write("time/t1.properties", "zone=UTC");
		write("config/STORE/a.xml", "<a/>");
		write("config/STORE/app/ACTIVE/DOMAIN/node1/b.xml", "<b/>");
		write("customisation.properties", "theme=dark");
		final RemoteSTOREClient client = RemoteClientFactory.getSTOREClient(provider);
		final RemoteClientContext context = context(client);
		final Config config = client.getConfig();

		final RetrieveResult<UserConfiguration> user = ok(config.getUserConfiguration("jdoe", 0, context));
		assertEquals("en", user.data().properties().get("lang"));
		assertNull(ok(config.getUserConfiguration("jdoe", user.updateTime(), context)));
		assertEquals("UTC", ok(config.getTimeConfiguration("t1", 0, context)).data().properties().get("zone"));
		assertArrayEquals("<a/>".getBytes(), ok(config.readConfigFile(NodeClass.STORE, "a.xml", 0, context)).data());
		assertArrayEquals("<b/>".getBytes(), ok(config.getConfig("app", NodeClass.STORE, "b.xml",
				ConfigurationElementLifecycle.ACTIVE, ConfigurationElementScope.NODE, NodeClass.DOMAIN, "node1", 0, context)).data());
		assertFalse(config.getConfig("app", NodeClass.STORE, "b.xml", ConfigurationElementLifecycle.ACTIVE,
				ConfigurationElementScope.NODE_CLASS, NodeClass.DOMAIN, "node1", 0, context).success());
		assertEquals("dark", ok(client.getCustomisationManager().retrieveCustomisation(context)).data().properties()
				.get("theme"));
	}

	@Test
	void nopLogEvents() throws Exception {
		final RemoteSTOREClient client = RemoteClientFactory.getSTOREClient(provider);
		final RemoteClientContext context = context(client);
		final NOPLogManager nopLog = client.getNOPLogManager();

		assertEquals(1, ok(nopLog.logAIMEvent(new NOPLogEvent_AIM("aim"), context)).id());
		assertEquals(2, ok(nopLog.logEAUPEvent(new EAup("eaup"), context)).id());
		assertEquals(3, ok(nopLog.logANMEvent(new NdrAnm("anm"), 0, context)).id());
		assertEquals(4, ok(nopLog.logSimulationEvent(new NOPLogEvent_SIMULATION("sim"), context)).id());
		assertEquals(List.of("AIM\tjdoe\taim", "EAUP\tjdoe\teaup", "ANM\tjdoe\t1970-01-01T00:00:00Z anm",
				"SIMULATION\tjdoe\tsim"), Files.readAllLines(folder.resolve("nop.log")));
	}

	@Test
	void faaTFMSubmissions() throws Exception {
		final faa faa = RemoteClientFactory.getDOMAINClient(provider).getfaa();
		final RemoteClientContext context = context(RemoteClientFactory.getDOMAINClient(provider));

		final String id = ok(faa.submitFaaTFMData("<tfm><flow/></tfm>", context));
		assertEquals("<tfm><flow/></tfm>", Files.readString(folder.resolve("faa/" + id + ".xml")));
		assertFalse(faa.submitFaaTFMData("<tfm><flow></tfm>", context).success());
	}
}
