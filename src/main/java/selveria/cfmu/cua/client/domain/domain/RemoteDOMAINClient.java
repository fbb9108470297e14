package selveria.cfmu.cua.client.domain.domain;

import selveria.cfmu.cua.client.domain.RemoteClient;

/**
 * Main remote client access to CUA servers.
 */
public interface RemoteDOMAINClient extends RemoteClient {

  /**
   * Access to operational faa backend.
	 *
	 * @return the faa interface
	 */
	faa getfaa();
}
