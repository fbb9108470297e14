// Stand-in for the CUA server: it serves the calls of the library's clients on a store folder.
package selveria.cfmu.cua.server;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.domain.RemoteCUAExceptionImpl;

/**
 * CUA server stand-in. Each HTTP POST is one call: client name, service name,
 * method name, parameter types and arguments; the public method of the service
 * registered under that name answers with its result, or with the exception
 * it threw. Started as {@code CUAServer <port> <store folder>}.
 */
public final class CUAServer {

	private final Path folder;
	private final Map<String, Object> services = new HashMap<String, Object>();

	private CUAServer(final Path folder) {
		this.folder = folder;
		services.put("RemoteClient", this);
		services.put("Work", new WorkStore(folder));
		services.put("Config", new ConfigStore(folder));
		services.put("CustomisationManager", new CustomisationStore(folder));
		services.put("NOPLogManager", new NOPLogStore(folder));
		services.put("faa", new FaaStore(folder));
	}

	/**
	 * Start a server in this process.
	 *
	 * @param port
	 *            the port, 0 for a free one
	 * @param folder
	 *            the store folder
	 * @return the started HTTP server
	 * @throws IOException
	 *             if the port cannot be bound
	 */
	public static HttpServer start(final int port, final Path folder) throws IOException {
		final CUAServer server = new CUAServer(folder);
		final HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		httpServer.createContext("/", server::handle);
		httpServer.start();
		return httpServer;
	}

	public static void main(final String[] args) throws IOException {
		final HttpServer httpServer = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("CUA server stand-in at http://localhost:" + httpServer.getAddress().getPort() + "/");
	}

	/**
	 * Login of a client: every login is accepted.
	 */
	public void login() {
	}

	/**
	 * @param resourceId
	 *            the id of the resource
	 * @return the content of web/resourceId in the store folder
	 * @throws RemoteCUAException
	 *             if the resource cannot be read
	 */
	public byte[] getWebResource(final String resourceId) throws RemoteCUAException {
		try {
			return Files.readAllBytes(folder.resolve("web").resolve(resourceId));
		} catch (IOException e) {
			throw new RemoteCUAExceptionImpl(RemoteCUAExceptionImpl.WEB_RESOURCE_UNAVAILABLE_STR, e);
		}
	}

	/**
	 * An item's load, given the item's last modification time.
	 */
	interface Loader<T> {
		T load(long modified) throws IOException;
	}

	/**
	 * An action on the store.
	 */
	interface Action {
		void run() throws IOException;
	}

	/**
	 * Load an item, unless it has not changed since the given update time (0
	 * always loads it).
	 *
	 * @return an ok result, with no content when the item has not changed; a
	 *         failed one if it cannot be read
	 */
	static <T> MethodResult<T> load(final Path item, final long updateTime, final Loader<T> loader) {
		try {
			final long modified = Files.getLastModifiedTime(item).toMillis();
			return MethodResult.ok(updateTime != 0 && modified <= updateTime ? null : loader.load(modified));
		} catch (IOException e) {
			return MethodResult.failed(e.toString());
		}
	}

	/**
	 * @return an ok result once the action is done, a failed one if it fails
	 */
	static MethodResult<Void> run(final Action action) {
		try {
			action.run();
			return MethodResult.ok(null);
		} catch (IOException e) {
			return MethodResult.failed(e.toString());
		}
	}

	private void handle(final HttpExchange exchange) throws IOException {
		Object answer;
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			final String clientName = (String) in.readObject();
			final String serviceName = (String) in.readObject();
			final String methodName = (String) in.readObject();
			final Class<?>[] parameterTypes = (Class<?>[]) in.readObject();
			final Object[] args = (Object[]) in.readObject();
			final Object context = args == null ? null
					: Arrays.stream(args).filter(RemoteClientContext.class::isInstance).findFirst().orElse(null);
			System.out.println(clientName + " " + serviceName + "." + methodName + " " + context);
			final Object service = services.get(serviceName);
			if (service == null) {
				throw new NoSuchMethodException(serviceName + "." + methodName);
			}
			answer = service.getClass().getMethod(methodName, parameterTypes).invoke(service, args);
		} catch (InvocationTargetException e) {
			answer = e.getCause();
		} catch (Exception e) {
			answer = new RemoteCUAExceptionImpl(RemoteCUAExceptionImpl.INTERNAL_ERROR_STR, e);
		}
		exchange.sendResponseHeaders(200, 0);
		try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
			out.writeObject(answer);
		}
	}
}
