// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.domain.atfcm;

import java.io.Serializable;

/**
 * An ANM notification.
 */
public record NdrAnm(String text) implements Serializable {
}
