// Stand-in for the CUA server's Work store, served by CUAServer.
package selveria.cfmu.cua.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import selveria.cfmu.common.iem.FilePublicationStatus;
import selveria.cfmu.common.iem.FileVirusScanSignature;
import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.domain.store.Work;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.store.DirectoryContentResult;
import selveria.cfmu.cua.store.FileStatus;
import selveria.cfmu.cua.store.LoadResult;
import selveria.cfmu.cua.store.RetrieveResult;

/**
 * Work store on the folders work/NODECLASS/ and share/NODECLASS/ of the store
 * folder, application files in applicationName/ below them. The signature of a
 * signed file is kept under signatures/, at the file's path. createWorkFile
 * creates a directory for a path that ends with '/', else an empty file.
 */
public final class WorkStore implements Work {

	private final Path folder;

	WorkStore(final Path folder) {
		this.folder = folder;
	}

	private Path location(final FilePublicationStatus fileLocation, final NodeClass nodeClass) {
		return folder.resolve(fileLocation.name().toLowerCase()).resolve(nodeClass.name());
	}

	private Path work(final NodeClass nodeClass, final String filePath) {
		return location(FilePublicationStatus.WORK, nodeClass).resolve(filePath);
	}

	private Path signature(final Path file) {
		return folder.resolve("signatures").resolve(folder.relativize(file));
	}

	private MethodResult<LoadResult> load(final Path file, final long updateTime) {
		return CUAServer.load(file, updateTime, modified -> {
			if (Files.isDirectory(file)) {
				return new LoadResult(null, modified, null, content(file, modified));
			}
			final Path signature = signature(file);
			return new LoadResult(Files.readAllBytes(file), modified,
					Files.exists(signature) ? new FileVirusScanSignature(Files.readString(signature)) : null, null);
		});
	}

	private static DirectoryContentResult content(final Path dir, final long modified) throws IOException {
		try (Stream<Path> entries = Files.list(dir)) {
			return new DirectoryContentResult(entries.map(entry -> entry.getFileName().toString()).sorted().toList(),
					modified);
		}
	}

	private MethodResult<Void> write(final Path file, final byte[] content, final FileVirusScanSignature signature) {
		return CUAServer.run(() -> {
			Files.createDirectories(file.getParent());
			Files.write(file, content);
			final Path signatureFile = signature(file);
			Files.deleteIfExists(signatureFile);
			if (signature != null) {
				Files.createDirectories(signatureFile.getParent());
				Files.writeString(signatureFile, signature.signature());
			}
		});
	}

	@Override
	public MethodResult<LoadResult> readWorkFile(final NodeClass nodeClass, final String filePath,
			final long updateTime, final RemoteClientContext context) {
		return load(work(nodeClass, filePath), updateTime);
	}

	@Override
	public MethodResult<Void> writeWorkFile(final NodeClass nodeClass, final String filePath, final byte[] content,
			final RemoteClientContext context) {
		return write(work(nodeClass, filePath), content, null);
	}

	@Override
	public MethodResult<Void> writeApplicationWorkFile(final NodeClass nodeClass, final String applicationName,
			final String filePath, final byte[] content, final RemoteClientContext context) {
		return write(work(nodeClass, applicationName).resolve(filePath), content, null);
	}

	@Override
	public MethodResult<Void> transferFile(final NodeClass nodeClass, final String filePath, final String newFilePath,
			final RemoteClientContext context) {
		return CUAServer.run(() -> Files.move(work(nodeClass, filePath), work(nodeClass, newFilePath)));
	}

	@Override
	public MethodResult<Void> transferFileToFtps(final NodeClass nodeClass, final String filePath, final String url,
			final String targetPath, final RemoteClientContext context) {
		return CUAServer.run(() -> {
			final URI uri = URI.create(url);
			final String[] user = uri.getUserInfo().split(":", 2);
			final FTPSClient ftps = new FTPSClient();
			try (InputStream in = Files.newInputStream(work(nodeClass, filePath))) {
				ftps.connect(uri.getHost(), uri.getPort());
				if (!ftps.login(user[0], user[1])) {
					throw new IOException("FTPS login refused: " + ftps.getReplyString());
				}
				ftps.execPBSZ(0);
				ftps.execPROT("P");
				ftps.enterLocalPassiveMode();
				ftps.setFileType(FTP.BINARY_FILE_TYPE);
				if (!ftps.storeFile(targetPath, in)) {
					throw new IOException("FTPS store refused: " + ftps.getReplyString());
				}
				ftps.logout();
			} finally {
				if (ftps.isConnected()) {
					ftps.disconnect();
				}
			}
		});
	}

	@Override
	public MethodResult<RetrieveResult<FileStatus>> getWorkFileStatus(final NodeClass nodeClass,
			final String filePath, final long lastStatusTime, final RemoteClientContext context) {
		final Path file = work(nodeClass, filePath);
		return CUAServer.load(file, lastStatusTime, modified -> new RetrieveResult<FileStatus>(
				new FileStatus(Files.isDirectory(file), Files.size(file), modified), modified));
	}

	@Override
	public MethodResult<Void> copyWorkFile(final NodeClass nodeClass, final String filePath, final String newFilePath,
			final boolean overwrite, final RemoteClientContext context) {
		return CUAServer.run(() -> Files.copy(work(nodeClass, filePath), work(nodeClass, newFilePath),
				overwrite ? new StandardCopyOption[] { StandardCopyOption.REPLACE_EXISTING } : new StandardCopyOption[0]));
	}

	@Override
	public MethodResult<DirectoryContentResult> getWorkDirContent(final NodeClass nodeClass, final String dirPath,
			final long updateTime, final RemoteClientContext context) {
		final Path dir = work(nodeClass, dirPath);
		return CUAServer.load(dir, updateTime, modified -> content(dir, modified));
	}

	@Override
	public MethodResult<Void> deleteWorkFile(final NodeClass nodeClass, final String filePath,
			final RemoteClientContext context) {
		return CUAServer.run(() -> {
			try (Stream<Path> files = Files.walk(work(nodeClass, filePath))) {
				for (final Path file : files.sorted(Comparator.reverseOrder()).toList()) {
					Files.delete(file);
				}
			}
		});
	}

	@Override
	public MethodResult<Void> deleteWorkFileIfExists(final NodeClass nodeClass, final String filePath,
			final RemoteClientContext context) {
		return Files.exists(work(nodeClass, filePath)) ? deleteWorkFile(nodeClass, filePath, context)
				: MethodResult.ok(null);
	}

	@Override
	public MethodResult<Void> createWorkFile(final NodeClass nodeClass, final String filePath, final boolean parents,
			final RemoteClientContext context) {
		final Path file = work(nodeClass, filePath);
		return CUAServer.run(() -> {
			if (parents) {
				Files.createDirectories(file.getParent());
			}
			if (filePath.endsWith("/")) {
				Files.createDirectory(file);
			} else {
				Files.createFile(file);
			}
		});
	}

	@Override
	public MethodResult<LoadResult> loadFileResource(final NodeClass nodeClass,
			final FilePublicationStatus fileLocation, final String filePath, final long updateTime,
			final RemoteClientContext context) {
		return load(location(fileLocation, nodeClass).resolve(filePath), updateTime);
	}

	@Override
	public MethodResult<LoadResult> loadApplicationFileResource(final NodeClass nodeClass,
			final FilePublicationStatus fileLocation, final String applicationName, final String filePath,
			final long updateTime, final RemoteClientContext context) {
		return load(location(fileLocation, nodeClass).resolve(applicationName).resolve(filePath), updateTime);
	}

	@Override
	public MethodResult<Void> writeSignedWorkFile(final NodeClass nodeClass, final String filePath,
			final byte[] content, final FileVirusScanSignature signature, final RemoteClientContext context) {
		return write(work(nodeClass, filePath), content, signature);
	}

	@Override
	public MethodResult<Void> writeApplicationSignedWorkFile(final NodeClass nodeClass, final String applicationName,
			final String filePath, final byte[] content, final FileVirusScanSignature signature,
			final RemoteClientContext context) {
		return write(work(nodeClass, applicationName).resolve(filePath), content, signature);
	}
}
