package selveria.cfmu.cua.client.domain.store;

import selveria.cfmu.cua.client.domain.RemoteClient;

/**
 * Main remote client access to CUA servers.
 */
public interface RemoteSTOREClient extends RemoteClient {

  /**
   * Access to operational config backend.
	 *
	 * @return the config backend
	 */
	Config getConfig();

  /**
   * Access to operational CustomisationManager backend.
	 *
	 * @return the CustomisationManager backend
	 */
	CustomisationManager getCustomisationManager();

  /**
   * Access to operational NOPLogManager backend.
	 *
	 * @return the NOPLogManager backend
	 */
	NOPLogManager getNOPLogManager();

  /**
   * Access to operational work backend.
	 *
	 * @return the work backend
	 */
	Work getWork();
}
