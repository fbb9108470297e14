// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.config;

/**
 * Classes of CUA nodes.
 */
public enum NodeClass {
	STORE, DOMAIN
}
