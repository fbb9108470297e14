// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua;

import java.io.Serializable;

/**
 * Version of the NM release a client context is made for.
 */
public record NMVersion(String version) implements Serializable {
}
