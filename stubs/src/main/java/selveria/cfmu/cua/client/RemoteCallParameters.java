// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.client;

import java.io.Serializable;

/**
 * Parameters of remote calls, kept in a client context (mainly for debugging).
 */
public record RemoteCallParameters() implements Serializable {
}
