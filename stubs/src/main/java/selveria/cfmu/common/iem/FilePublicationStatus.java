// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.common.iem;

/**
 * Location of a file: the work or the share location of a node.
 */
public enum FilePublicationStatus {
	WORK, SHARE
}
