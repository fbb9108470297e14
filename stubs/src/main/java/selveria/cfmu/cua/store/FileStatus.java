// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.store;

import java.io.Serializable;

/**
 * Status of a file in a store location.
 */
public record FileStatus(boolean directory, long size, long lastModified) implements Serializable {
}
