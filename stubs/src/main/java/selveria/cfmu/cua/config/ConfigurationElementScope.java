// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.config;

/**
 * Scope of a configuration element: a whole node class or one named node.
 */
public enum ConfigurationElementScope {
	NODE_CLASS, NODE
}
