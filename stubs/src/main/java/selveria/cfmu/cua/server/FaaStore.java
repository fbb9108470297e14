// Stand-in for the CUA server's DOMAIN faa service, served by CUAServer.
package selveria.cfmu.cua.server;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.client.RemoteClientContext;
import selveria.cfmu.cua.client.domain.domain.faa;

/**
 * faa service: each well-formed TFM XML submission is saved as faa/id.xml in
 * the store folder.
 */
public final class FaaStore implements faa {

	private final Path dir;

	FaaStore(final Path folder) {
		this.dir = folder.resolve("faa");
	}

	@Override
	public MethodResult<String> submitFaaTFMData(final String data, final RemoteClientContext context) {
		try {
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(data)));
			final String id = UUID.randomUUID().toString();
			Files.createDirectories(dir);
			Files.writeString(dir.resolve(id + ".xml"), data);
			return MethodResult.ok(id);
		} catch (IOException | SAXException | ParserConfigurationException e) {
			return MethodResult.failed(e.toString());
		}
	}
}
