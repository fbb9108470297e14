// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.airspace.iem.fua;

import java.io.Serializable;

/**
 * An EAUP (European airspace use plan) event.
 */
public record EAup(String text) implements Serializable {
}
