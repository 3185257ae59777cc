// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

    Map<String, Object> map = new LinkedHashMap<>();

    Object get(final String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public int getInt(final String path) {
        final Object value = get(path);
        // Falls back to 0 without consulting defaults, unlike Bukkit.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public abstract void save(File file) throws IOException;

}
