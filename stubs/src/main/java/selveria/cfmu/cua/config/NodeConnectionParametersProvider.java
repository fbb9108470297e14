// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.config;

/**
 * Provides the connection parameters of CUA nodes.
 */
public interface NodeConnectionParametersProvider {

	/**
	 * @param nodeClass
	 *            the node class
	 * @return the URL of the server of that node class
	 */
	String getServerURL(NodeClass nodeClass);
}
