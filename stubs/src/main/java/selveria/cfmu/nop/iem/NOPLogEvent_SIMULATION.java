// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.nop.iem;

import java.io.Serializable;

/**
 * A simulation event of the NOP log.
 */
public record NOPLogEvent_SIMULATION(String text) implements Serializable {
}
