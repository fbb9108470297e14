// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.common.iem;

import java.io.Serializable;

/**
 * Result of a create call: the id of what was created.
 */
public record CreateResult<T>(long id) implements Serializable {
}
