// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.custom.iem;

import java.io.Serializable;
import java.util.Properties;

/**
 * Customisation syndicated data.
 */
public record Customisation(Properties properties) implements Serializable {
}
