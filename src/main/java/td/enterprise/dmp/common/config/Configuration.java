/*
 * Eager singleton that reads dmp.properties from the classpath once, as UTF-8, when the class
 * initialises, and then serves values by key.
 */
package td.enterprise.dmp.common.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取 classpath 下的 dmp.properties
 */
public class Configuration {

	private static final Configuration instance = new Configuration();

	private final Properties properties = new Properties();

	private Configuration() {
		// If the file is not on the classpath, getResourceAsStream returns null and the
		// InputStreamReader constructor throws NullPointerException, which this catch does not
		// handle.
		try (InputStream in = Configuration.class.getClassLoader().getResourceAsStream("dmp.properties")) {
			properties.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			// Thrown during class initialisation, so the first use of Configuration fails with
			// ExceptionInInitializerError.
			throw new IllegalStateException("dmp.properties 读取失败", e);
		}
	}

	public static Configuration getInstance() {
		return instance;
	}

	public String getConfig(String key) {
		// Returns null when the key is absent.
		return properties.getProperty(key);
	}
}
