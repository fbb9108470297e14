// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.client;

/**
 * The domain profile server service.
 */
public interface RemoteProfileServer {
}
