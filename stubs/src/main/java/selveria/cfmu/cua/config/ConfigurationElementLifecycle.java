// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.config;

/**
 * Lifecycle of a configuration element.
 */
public enum ConfigurationElementLifecycle {
	PROPOSED, ACTIVE
}
