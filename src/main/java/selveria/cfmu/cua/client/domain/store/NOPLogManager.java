package selveria.cfmu.cua.client.domain.store;

import selveria.cfmu.airspace.iem.fua.EAup;
import selveria.cfmu.common.iem.CreateResult;
import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.domain.atfcm.NdrAnm;
import selveria.cfmu.nop.iem.NOPLogEvent_AIM;
import selveria.cfmu.nop.iem.NOPLogEvent_SIMULATION;

/**
 * Access to operational NOPLogManager store.
 */
public interface NOPLogManager {


	/**
	 * Logs operational AIM event.
	 * 
	 * @return operation result.
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<CreateResult<Void>> logAIMEvent(NOPLogEvent_AIM logEvent, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Logs EAUP op event.
	 * 
	 * @return operation result.
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<CreateResult<Void>> logEAUPEvent(EAup eaupEvent, RemoteClientContext context) throws RemoteCUAException;


	/**
	 * Logs ANM notification op event.
	 * 
	 * @return operation result.
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<CreateResult<Void>> logANMEvent(NdrAnm ndrAnm, long when, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Logs simulation event.
	 * 
	 * @return operation result.
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
    MethodResult<CreateResult<Void>> logSimulationEvent(NOPLogEvent_SIMULATION event, RemoteClientContext context) throws RemoteCUAException;

}
