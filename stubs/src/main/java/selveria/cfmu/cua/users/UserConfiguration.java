// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.users;

import java.io.Serializable;
import java.util.Properties;

/**
 * A user configuration.
 */
public record UserConfiguration(String userCfgId, Properties properties) implements Serializable {
}
