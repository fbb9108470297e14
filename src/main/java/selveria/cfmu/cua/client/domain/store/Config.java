package selveria.cfmu.cua.client.domain.store;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.config.ConfigurationElementLifecycle;
import selveria.cfmu.cua.config.ConfigurationElementScope;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.store.LoadResult;
import selveria.cfmu.cua.store.RetrieveResult;
import selveria.cfmu.cua.time.TimeConfiguration;
import selveria.cfmu.cua.users.UserConfiguration;

/**
 * Access to operational config store.
 */
public interface Config {
	
	/**
	 * Get user configuration
	 */
	MethodResult<RetrieveResult<UserConfiguration>> getUserConfiguration(String userCfgId, long updateTime,
			RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Retrieve access to proposed/active time configuration.
	 * 
	 * @param timeCfgId
	 *            the time configuration id
	 * @param updateTime
	 *            the time it was updated
	 * @return the corresponding time configuration
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<RetrieveResult<TimeConfiguration>> getTimeConfiguration(String timeCfgId, long updateTime, RemoteClientContext context)
			throws RemoteCUAException;

	/**
	 * Read a configuration file
	 * 
	 * @param nodeClass
	 *            the node class
	 * @param filePath
	 *            the file path
	 * @param updateTime
	 *            the time it was updated
	 * @return object containing data, update time and provided signature
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<LoadResult> readConfigFile(final NodeClass nodeClass, final String filePath,
			long updateTime, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Retrieve configuration file-like resource
	 * 
	 * @param applicationName
	 *            the application name
	 * @param resourceName
	 *            the resource name
	 * @param loadLevel
	 *            the load level
	 * @param lifecycle
	 *            the lifecycle
	 * @param scope
	 *            the scope
	 * @param targetNodeClass
	 *            the target node class
	 * @param targetNodeName
	 *            the target node name
	 * @param updateTime
	 *            the time it was updated
	 * @return object containing data, update time and provided signature
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<LoadResult> getConfig(final String applicationName,
			final NodeClass loadLevel, final String resourceName,
			final ConfigurationElementLifecycle lifecycle,
			final ConfigurationElementScope scope, final NodeClass targetNodeClass,
			final String targetNodeName, long updateTime, RemoteClientContext context) throws RemoteCUAException;
}
