// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.common.iem;

import java.io.Serializable;

/**
 * Virus scan signature of a file.
 */
public record FileVirusScanSignature(String signature) implements Serializable {
}
