// One short example of the CUA DOMAIN client, run against a CUA server, such as the stand-in in stubs/:
//   java -cp target/classes example/Example.java http://localhost:8080/
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.domain.RemoteClientFactory;
import selveria.cfmu.cua.client.domain.domain.RemoteDOMAINClient;
import selveria.cfmu.cua.client.domain.store.RemoteSTOREClient;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.nop.iem.NOPLogEvent_AIM;

/**
 * Writes a work file and reads it back, logs a NOP AIM event and submits a TFM
 * document, printing each result.
 */
public class Example {

	public static void main(final String[] args) throws Exception {
		RemoteClientFactory.setDefaultProvider(nodeClass -> args[0]);

		final RemoteSTOREClient store = RemoteClientFactory.getSTOREClient();
		store.login();
		final RemoteClientContext context = store.getAuthenticatedClientContext("jdoe", "NM", "operator",
				"session-1", "host-1", false, null, null, null);
		System.out.println("write: " + store.getWork().writeWorkFile(NodeClass.STORE, "hello.txt",
				"Hello, CUA".getBytes(), context));
		System.out.println("read: " + new String(store.getWork().readWorkFile(NodeClass.STORE, "hello.txt", 0,
				context).result().data()));
		System.out.println("log: " + store.getNOPLogManager().logAIMEvent(new NOPLogEvent_AIM("example event"),
				context));

		final RemoteDOMAINClient domain = RemoteClientFactory.getDOMAINClient();
		System.out.println("faa: " + domain.getfaa().submitFaaTFMData("<tfm><flow id=\"1\"/></tfm>", context));
	}
}
