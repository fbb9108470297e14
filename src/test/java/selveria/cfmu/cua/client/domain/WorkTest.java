package selveria.cfmu.cua.client.domain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import selveria.cfmu.common.iem.FilePublicationStatus;
import selveria.cfmu.common.iem.FileVirusScanSignature;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.domain.store.RemoteSTOREClient;
import selveria.cfmu.cua.client.domain.store.Work;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.store.FileStatus;
import selveria.cfmu.cua.store.LoadResult;

class WorkTest extends StandInServerTest {

	private static final NodeClass STORE = NodeClass.STORE;
	private Work work;
	private RemoteClientContext context;

	@BeforeEach
	void client() throws Exception {
		final RemoteSTOREClient client = RemoteClientFactory.getSTOREClient(provider);
		work = client.getWork();
		context = context(client);
	}

	@Test
	void writtenFilesReadBack() throws Exception {
		final FileVirusScanSignature signature = new FileVirusScanSignature("clean");
		ok(work.writeWorkFile(STORE, "a.txt", new byte[] { 1 }, context));
		ok(work.writeApplicationWorkFile(STORE, "app", "b.txt", new byte[] { 2 }, context));
		ok(work.writeSignedWorkFile(STORE, "c.txt", new byte[] { 3 }, signature, context));
		ok(work.writeApplicationSignedWorkFile(STORE, "app", "d.txt", new byte[] { 4 }, signature, context));
		Files.createDirectories(folder.resolve("share/STORE/app"));
		Files.write(folder.resolve("share/STORE/app/e.txt"), new byte[] { 5 });

		final LoadResult a = ok(work.readWorkFile(STORE, "a.txt", 0, context));
		assertArrayEquals(new byte[] { 1 }, a.data());
		assertNull(a.signature());
		assertArrayEquals(new byte[] { 2 },
				ok(work.loadFileResource(STORE, FilePublicationStatus.WORK, "app/b.txt", 0, context)).data());
		assertEquals(signature, ok(work.readWorkFile(STORE, "c.txt", 0, context)).signature());
		final LoadResult d = ok(work.loadApplicationFileResource(STORE, FilePublicationStatus.WORK, "app", "d.txt", 0, context));
		assertArrayEquals(new byte[] { 4 }, d.data());
		assertEquals(signature, d.signature());
		assertArrayEquals(new byte[] { 5 },
				ok(work.loadApplicationFileResource(STORE, FilePublicationStatus.SHARE, "app", "e.txt", 0, context)).data());
		assertEquals(List.of("b.txt", "d.txt"), ok(work.readWorkFile(STORE, "app", 0, context)).directoryContent().entries());
		assertNull(ok(work.readWorkFile(STORE, "a.txt", a.updateTime(), context)));
	}

	@Test
	void filesAreCopiedMovedCreatedAndDeleted() throws Exception {
		ok(work.writeWorkFile(STORE, "a.txt", new byte[] { 1 }, context));
		ok(work.writeWorkFile(STORE, "b.txt", new byte[] { 2 }, context));

		assertFalse(work.copyWorkFile(STORE, "a.txt", "b.txt", false, context).success());
		ok(work.copyWorkFile(STORE, "a.txt", "b.txt", true, context));
		assertArrayEquals(new byte[] { 1 }, ok(work.readWorkFile(STORE, "b.txt", 0, context)).data());
		ok(work.transferFile(STORE, "b.txt", "c.txt", context));
		assertFalse(Files.exists(folder.resolve("work/STORE/b.txt")));
		assertFalse(work.createWorkFile(STORE, "x/y/z.txt", false, context).success());
		ok(work.createWorkFile(STORE, "x/y/z.txt", true, context));
		ok(work.createWorkFile(STORE, "x/d/", false, context));
		assertTrue(Files.isDirectory(folder.resolve("work/STORE/x/d")));
		ok(work.deleteWorkFile(STORE, "x", context));
		assertFalse(work.deleteWorkFile(STORE, "x", context).success());
		ok(work.deleteWorkFileIfExists(STORE, "x", context));
		ok(work.deleteWorkFileIfExists(STORE, "c.txt", context));
		assertEquals(List.of("a.txt"), ok(work.getWorkDirContent(STORE, "", 0, context)).entries());
	}

	@Test
	void statusAndDirectoryContent() throws Exception {
		ok(work.writeWorkFile(STORE, "dir/a.txt", new byte[] { 1, 2 }, context));

		final FileStatus status = ok(work.getWorkFileStatus(STORE, "dir/a.txt", 0, context)).data();
		assertEquals(new FileStatus(false, 2, Files.getLastModifiedTime(folder.resolve("work/STORE/dir/a.txt")).toMillis()), status);
		assertNull(ok(work.getWorkFileStatus(STORE, "dir/a.txt", status.lastModified(), context)));
		assertEquals(List.of("a.txt"), ok(work.getWorkDirContent(STORE, "dir", 0, context)).entries());
	}

	@Test
	void transferToFtps() throws Exception {
		final Path keystore = folder.resolve("ftps.jks");
		new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-keyalg", "RSA", "-alias", "ftps", "-dname", "CN=localhost", "-validity", "1", "-keystore",
				keystore.toString(), "-storepass", "secret", "-keypass", "secret").inheritIO().start().waitFor();
		final SslConfigurationFactory ssl = new SslConfigurationFactory();
		ssl.setKeystoreFile(keystore.toFile());
		ssl.setKeystorePassword("secret");
		final ListenerFactory listener = new ListenerFactory();
		listener.setPort(0);
		listener.setSslConfiguration(ssl.createSslConfiguration());
		final FtpServerFactory factory = new FtpServerFactory();
		factory.addListener("default", listener.createListener());
		final BaseUser user = new BaseUser();
		user.setName("user");
		user.setPassword("password");
		user.setHomeDirectory(Files.createDirectories(folder.resolve("ftp")).toString());
		user.setAuthorities(List.of(new WritePermission()));
		factory.getUserManager().save(user);
		final FtpServer ftpServer = factory.createServer();
		ftpServer.start();
		try {
			ok(work.writeWorkFile(STORE, "a.txt", new byte[] { 1, 2, 3 }, context));
			final int port = factory.getListener("default").getPort();
			ok(work.transferFileToFtps(STORE, "a.txt", "ftps://user:password@localhost:" + port, "b.txt", context));
			assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(folder.resolve("ftp/b.txt")));
		} finally {
			ftpServer.stop();
		}
	}

	@Test
	void failuresAreFailedResults() throws Exception {
		final int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		ok(work.writeWorkFile(STORE, "a.txt", new byte[] { 1 }, context));

		assertFalse(work.readWorkFile(STORE, "missing.txt", 0, context).success());
		assertFalse(work.transferFileToFtps(STORE, "a.txt", "ftps://user:password@localhost:" + port, "b.txt", context)
				.success());
	}
}
