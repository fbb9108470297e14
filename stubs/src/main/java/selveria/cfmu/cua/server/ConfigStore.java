// Stand-in for the CUA server's Config store, served by CUAServer.
package selveria.cfmu.cua.server;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.BiFunction;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.domain.store.Config;
import selveria.cfmu.cua.config.ConfigurationElementLifecycle;
import selveria.cfmu.cua.config.ConfigurationElementScope;
import selveria.cfmu.cua.config.NodeClass;
import selveria.cfmu.cua.store.LoadResult;
import selveria.cfmu.cua.store.RetrieveResult;
import selveria.cfmu.cua.time.TimeConfiguration;
import selveria.cfmu.cua.users.UserConfiguration;

/**
 * Config store, read only, on the store folder: users/userCfgId.properties,
 * time/timeCfgId.properties and config/NODECLASS/filePath. getConfig reads
 * config/loadLevel/applicationName/lifecycle/targetNodeClass/resourceName, with
 * targetNodeName/ before resourceName when the scope is one node.
 */
public final class ConfigStore implements Config {

	private final Path folder;

	ConfigStore(final Path folder) {
		this.folder = folder;
	}

	static Properties properties(final Path file) throws IOException {
		final Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(file)) {
			properties.load(reader);
		}
		return properties;
	}

	private static MethodResult<LoadResult> read(final Path file, final long updateTime) {
		return CUAServer.load(file, updateTime, modified -> new LoadResult(Files.readAllBytes(file), modified, null, null));
	}

	private <T> MethodResult<RetrieveResult<T>> retrieve(final String dir, final String id, final long updateTime,
			final BiFunction<String, Properties, T> configuration) {
		final Path file = folder.resolve(dir).resolve(id + ".properties");
		return CUAServer.load(file, updateTime,
				modified -> new RetrieveResult<T>(configuration.apply(id, properties(file)), modified));
	}

	@Override
	public MethodResult<RetrieveResult<UserConfiguration>> getUserConfiguration(final String userCfgId,
			final long updateTime, final RemoteClientContext context) {
		return retrieve("users", userCfgId, updateTime, UserConfiguration::new);
	}

	@Override
	public MethodResult<RetrieveResult<TimeConfiguration>> getTimeConfiguration(final String timeCfgId,
			final long updateTime, final RemoteClientContext context) {
		return retrieve("time", timeCfgId, updateTime, TimeConfiguration::new);
	}

	@Override
	public MethodResult<LoadResult> readConfigFile(final NodeClass nodeClass, final String filePath,
			final long updateTime, final RemoteClientContext context) {
		return read(folder.resolve("config").resolve(nodeClass.name()).resolve(filePath), updateTime);
	}

	@Override
	public MethodResult<LoadResult> getConfig(final String applicationName, final NodeClass loadLevel,
			final String resourceName, final ConfigurationElementLifecycle lifecycle,
			final ConfigurationElementScope scope, final NodeClass targetNodeClass, final String targetNodeName,
			final long updateTime, final RemoteClientContext context) {
		Path dir = folder.resolve("config").resolve(loadLevel.name()).resolve(applicationName)
				.resolve(lifecycle.name()).resolve(targetNodeClass.name());
		if (scope == ConfigurationElementScope.NODE) {
			dir = dir.resolve(targetNodeName);
		}
		return read(dir.resolve(resourceName), updateTime);
	}
}
