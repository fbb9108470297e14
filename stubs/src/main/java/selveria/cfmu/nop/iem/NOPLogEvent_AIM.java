// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.nop.iem;

import java.io.Serializable;

/**
 * An operational AIM event of the NOP log.
 */
public record NOPLogEvent_AIM(String text) implements Serializable {
}
