// Stand-in for the CUA framework type of the same name.
package selveria.cfmu.cua.store;

import java.io.Serializable;

import selveria.cfmu.common.iem.FileVirusScanSignature;

/**
 * A loaded file: its data, update time and signature, or the content of a directory.
 */
public record LoadResult(byte[] data, long updateTime, FileVirusScanSignature signature,
		DirectoryContentResult directoryContent) implements Serializable {
}
