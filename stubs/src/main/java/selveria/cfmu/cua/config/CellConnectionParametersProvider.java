// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.config;

/**
 * Provides the connection parameters of CUA cells.
 */
public interface CellConnectionParametersProvider {
}
