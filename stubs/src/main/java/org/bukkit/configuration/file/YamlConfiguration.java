// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(final File file) {
        final YamlConfiguration config = new YamlConfiguration();
        try {
            final Map<String, Object> loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
            if (loaded != null) {
                config.map = loaded;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }

    public void set(final String path, final Object value) {
        Map<String, Object> section = map;
        final String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        }
        // A null value is stored as is, whereas Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public boolean contains(final String path) {
        return get(path) != null;
    }

    public String getString(final String path) {
        final Object value = get(path);
        return value == null ? null : value.toString();
    }

    public ConfigurationSection getConfigurationSection(final String path) {
        final Object value = get(path);
        // The deep flag is ignored, so nested paths never appear.
        return value instanceof Map ? deep -> (Set<String>) ((Map<?, ?>) value).keySet() : null;
    }

    @Override
    public void save(final File file) throws IOException {
        // Parent folders are not created first, unlike Bukkit's save.
        Files.write(file.toPath(), new Yaml().dump(map).getBytes());
    }

}
