// Stand-in for the Bukkit API: a YAML config file read over the defaults in the jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults;
	private final Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		this.defaults = load(defaults);
		try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
			values = load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> load(InputStream in) {
		Map<String, Object> map = in == null ? null : new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		return map == null ? new LinkedHashMap<String, Object>() : map;
	}

	private static Object get(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	private Object get(String path) {
		Object value = get(values, path);
		return value == null ? get(defaults, path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	/**
	 * The flag is ignored here, while Bukkit's copyHeader carries the defaults' header into the
	 * saved file.
	 */
	public FileConfiguration copyHeader(boolean copyHeader) {
		return this;
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = into.get(entry.getKey());
			if (value instanceof Map && entry.getValue() instanceof Map) {
				merge((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
			} else if (value == null) {
				into.put(entry.getKey(), entry.getValue());
			}
		}
	}

	public void save() {
		if (copyDefaults) {
			merge(values, defaults);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
