// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.store;

import java.io.Serializable;
import java.util.List;

/**
 * The entries of a directory and its update time.
 */
public record DirectoryContentResult(List<String> entries, long updateTime) implements Serializable {
}
