package selveria.cfmu.cua.client.domain.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.RemoteClientContext;

/**
 * Access to operational RemoteDOMAIN.faa store.
 */
public interface faa {

	/**
	 * Submit TFM data.
	 *
	 * @param data - xml data of the TFM flow part
	 * @param context - the remote client context
	 * @return the method result
	 */
	MethodResult<String> submitFaaTFMData(String data, RemoteClientContext context)
			throws RemoteCUAException;

}
