package selveria.cfmu.cua.client.domain.store;

import selveria.cfmu.common.iem.RetrieveResult;
import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.custom.iem.Customisation;

/**
 * Access to operational customisation store.
 */
public interface CustomisationManager {


	/**
	 * Retrieve Customisation syndicated data
	 * 
	 * @return customisation
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<RetrieveResult<Customisation>> retrieveCustomisation(RemoteClientContext context) throws RemoteCUAException;

}
