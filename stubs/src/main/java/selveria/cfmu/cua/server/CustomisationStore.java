// Stand-in for the CUA server's CustomisationManager store, served by CUAServer.
package selveria.cfmu.cua.server;

import java.nio.file.Path;

import selveria.cfmu.common.iem.RetrieveResult;
import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.domain.store.CustomisationManager;
import selveria.cfmu.custom.iem.Customisation;

/**
 * Customisation store, read only: customisation.properties in the store folder.
 */
public final class CustomisationStore implements CustomisationManager {

	private final Path file;

	CustomisationStore(final Path folder) {
		this.file = folder.resolve("customisation.properties");
	}

	@Override
	public MethodResult<RetrieveResult<Customisation>> retrieveCustomisation(final RemoteClientContext context) {
		return CUAServer.load(file, 0, modified -> new RetrieveResult<Customisation>(
				new Customisation(ConfigStore.properties(file)), modified));
	}
}
