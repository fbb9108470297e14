// Stand-in for the CUA server's NOPLogManager store, served by CUAServer.
package selveria.cfmu.cua.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Instant;

import selveria.cfmu.airspace.iem.fua.EAup;
import selveria.cfmu.common.iem.CreateResult;
import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.domain.store.NOPLogManager;
import selveria.cfmu.cua.domain.atfcm.NdrAnm;
import selveria.cfmu.nop.iem.NOPLogEvent_AIM;
import selveria.cfmu.nop.iem.NOPLogEvent_SIMULATION;

/**
 * NOP log on nop.log in the store folder: one line per event, with its kind,
 * the user of the context and its text; the id of the create result is the
 * line's number.
 */
public final class NOPLogStore implements NOPLogManager {

	private final Path log;

	NOPLogStore(final Path folder) {
		this.log = folder.resolve("nop.log");
	}

	private synchronized MethodResult<CreateResult<Void>> log(final String kind, final RemoteClientContext context,
			final String text) {
		try {
			final long line = Files.exists(log) ? Files.readAllLines(log).size() + 1 : 1;
			Files.writeString(log, kind + "\t" + context.userId() + "\t" + text + System.lineSeparator(),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			return MethodResult.ok(new CreateResult<Void>(line));
		} catch (IOException e) {
			return MethodResult.failed(e.toString());
		}
	}

	@Override
	public MethodResult<CreateResult<Void>> logAIMEvent(final NOPLogEvent_AIM logEvent,
			final RemoteClientContext context) {
		return log("AIM", context, logEvent.text());
	}

	@Override
	public MethodResult<CreateResult<Void>> logEAUPEvent(final EAup eaupEvent, final RemoteClientContext context) {
		return log("EAUP", context, eaupEvent.text());
	}

	@Override
	public MethodResult<CreateResult<Void>> logANMEvent(final NdrAnm ndrAnm, final long when,
			final RemoteClientContext context) {
		return log("ANM", context, Instant.ofEpochMilli(when) + " " + ndrAnm.text());
	}

	@Override
	public MethodResult<CreateResult<Void>> logSimulationEvent(final NOPLogEvent_SIMULATION event,
			final RemoteClientContext context) {
		return log("SIMULATION", context, event.text());
	}
}
