// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.time;

import java.io.Serializable;
import java.util.Properties;

/**
 * A time configuration.
 */
public record TimeConfiguration(String timeCfgId, Properties properties) implements Serializable {
}
