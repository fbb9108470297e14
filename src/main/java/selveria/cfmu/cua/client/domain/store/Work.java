package selveria.cfmu.cua.client.domain.store;

import selveria.cfmu.common.iem.FilePublicationStatus;
import selveria.cfmu.common.iem.FileVirusScanSignature;
import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.store.DirectoryContentResult;
import selveria.cfmu.cua.store.FileStatus;
import selveria.cfmu.cua.store.LoadResult;
import selveria.cfmu.cua.store.RetrieveResult;

/**
 * Access to operational work store.
 */
public interface Work {

	/**
	 * Read a file or directory in the work location of the node.
	 * 
	 * @param nodeClass
	 *            the related node class
	 * @param filePath
	 *            the file path to load or the relative path to a directory
	 * @param updateTime
	 *            the time it was updated
	 * @return object containing data, update time and provided signature or a
	 *         representation of directory content
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<LoadResult> readWorkFile(final NodeClass nodeClass,
			final String filePath, long updateTime, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Write a file in the work location of the node.
	 *
     * @param nodeClass
     *            the related node class
     * @param filePath
     *            the file path
     * @param content
     *            the file content
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> writeWorkFile(final NodeClass nodeClass, final String filePath,
			byte[] content, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Write a file in the work location of the node (specifying the application name).
	 *
     * @param nodeClass
     *            the related node class
     * @param applicationName
	 *            the application name
     * @param filePath
     *            the file path
     * @param content
     *            the file content
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> writeApplicationWorkFile(final NodeClass nodeClass,
			final String applicationName, final String filePath, byte[] content, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Transfer a file within the work location of the node.
	 * 
     * @param nodeClass
     *            the related node class
     * @param filePath
     *            the file path to transfer
	 * @param newFilePath
	 *            the new file path
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> transferFile(final NodeClass nodeClass, final String filePath,
			final String newFilePath, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Transfer a file to a FTPS server.
	 * 
     * @param nodeClass
     *            the related node class
     * @param filePath
     *            the file path to transfer
	 * @param url
	 *            the URL of the FTPS server
	 * @param targetPath
     *            the target file name
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> transferFileToFtps(final NodeClass nodeClass, final String filePath,
			final String url, final String targetPath, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Retrieve file status over work location of the node
	 * 
     * @param nodeClass
     *            the related node class
     * @param filePath
     *            the file path
	 * @param lastStatusTime
	 *            the last update time for which a fileStatus was previously obtained
	 * @return object containing the file status
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<RetrieveResult<FileStatus>> getWorkFileStatus(
			NodeClass nodeClass, String filePath, long lastStatusTime, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Copy a file within the work location of the node.
	 * 
     * @param nodeClass
     *            the related node class
     * @param filePath
     *            the file path to copy
	 * @param newFilePath
	 *            the new file path
	 * @param overwrite
	 *            if true allowed to overwrite existing target
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> copyWorkFile(final NodeClass nodeClass, final String filePath,
			final String newFilePath, boolean overwrite, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Retrieve a work directory content
	 * 
     * @param nodeClass
     *            the related node class
     * @param dirPath
     *            the directory path
     * @param updateTime
	 *            the update time
	 * @return object containing the directory content
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<DirectoryContentResult> getWorkDirContent(
			final NodeClass nodeClass, final String dirPath, long updateTime, RemoteClientContext context)
			throws RemoteCUAException;

	/**
	 * Delete a file or directory in the work location of the node
	 * 
     * @param nodeClass
     *            the related node class
     * @param filePath
     *            the file or directory path to delete
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> deleteWorkFile(final NodeClass nodeClass, final String filePath, RemoteClientContext context)
			throws RemoteCUAException;

	/**
	 * Delete a file or directory in the work location of the node if it exists
	 * 
     * @param nodeClass
     *            the related node class
     * @param filePath
     *            the file or directory path to delete
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> deleteWorkFileIfExists(final NodeClass nodeClass, final String filePath, RemoteClientContext context)
			throws RemoteCUAException;

	/**
	 * Create a file or directory in the work location of the node
	 * 
     * @param nodeClass
     *            the related node class
     * @param filePath
     *            the file or directory path to create
     * @param parents
     *            whether parent directories are to be created as well
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> createWorkFile(final NodeClass nodeClass, final String filePath, boolean parents, RemoteClientContext context)
			throws RemoteCUAException;

	/**
	 * Load a single file from work or share location
	 * 
     * @param nodeClass
     *            the related node class
     * @param fileLocation
     *            the file location
     * @param filePath
     *            the file path
     * @param updateTime
	 *            the update time
	 * @return object containing data, update time and provided signature
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<LoadResult> loadFileResource(final NodeClass nodeClass,
			final FilePublicationStatus fileLocation,
			final String filePath, long updateTime, RemoteClientContext context)
			throws RemoteCUAException;

	/**
	 * Load a file from work or share location for a specific application.
	 * 
     * @param nodeClass
     *            the related node class
     * @param fileLocation
     *            the file location
     * @param applicationName
     *            the application name
     * @param filePath
     *            the file path
     * @param updateTime
	 *            the update time
	 * @return object containing data, update time and provided signature
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<LoadResult> loadApplicationFileResource(
			final NodeClass nodeClass, final FilePublicationStatus fileLocation,
			final String applicationName, final String filePath,
			long updateTime, RemoteClientContext context) throws RemoteCUAException;

	/**
	 * Write a SIGNED file in the work location of the node.
	 *
     * @param nodeClass
     *            the related node class
     * @param filePath
     *            the file path
     * @param content
     *            the file content
	 * @param signature
	 *            the file signature
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> writeSignedWorkFile(final NodeClass nodeClass, final String filePath,
			byte[] content, FileVirusScanSignature signature, RemoteClientContext context) throws RemoteCUAException;
	
	/**
	 * Write a SIGNED file in the work location of the node (specifying the application name).
	 *
     * @param nodeClass
     *            the related node class
     * @param applicationName
	 *            the application name
     * @param filePath
     *            the file path
     * @param content
     *            the file content
	 * @param signature
	 *            the file signature
	 * @throws RemoteCUAException
	 *             if an error occurs and the store method does not explicitly
	 *             return a method result
	 */
	MethodResult<Void> writeApplicationSignedWorkFile(final NodeClass nodeClass,
			final String applicationName, final String filePath, byte[] content,
			FileVirusScanSignature signature, RemoteClientContext context) throws RemoteCUAException;
}
