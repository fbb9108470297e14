// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.common.iem;

import java.io.Serializable;

/**
 * Routing context of the calls of a client context in NODE mode.
 */
public record RoutingContext() implements Serializable {
}
