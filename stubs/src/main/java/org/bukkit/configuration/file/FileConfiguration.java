// Stand-in for Bukkit's API: a YAML configuration held as nested maps, read and written by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	/**
	 * Unset paths give null here; Bukkit's getString falls back on addDefault values.
	 */
	public String getString(String path)
	{
		Object value = root;
		for(String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for(int i = 0; i < keys.length - 1; i++)
		{
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	// Bukkit's options object is this configuration itself here.
	public FileConfiguration options()
	{
		return this;
	}

	public void copyDefaults(boolean copyDefaults)
	{
		this.copyDefaults = copyDefaults;
	}

	public void save(File file) throws IOException
	{
		if(copyDefaults)
		{
			defaults.forEach((path, value) -> { if(getString(path) == null) set(path, value); });
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit's save first creates missing parent folders; this one throws instead.
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
}
