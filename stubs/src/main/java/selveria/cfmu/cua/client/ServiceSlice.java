// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.client;

import java.io.Serializable;

/**
 * A workflow slice activated for the calls of a client context.
 */
public record ServiceSlice() implements Serializable {
}
