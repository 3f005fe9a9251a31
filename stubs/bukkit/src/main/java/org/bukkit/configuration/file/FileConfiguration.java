// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Treats the whole path as one top-level key, unlike Bukkit, where dots select nested
     * sections.
     */
    public String getString(String path, String def) {
        Object value = values.get(path);
        return value == null ? def : String.valueOf(value);
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = values.get(path);
        if (value instanceof List)
            for (Object element : (List<?>) value)
                list.add(String.valueOf(element));
        return list;
    }

    public void set(String path, Object value) { values.put(path, value); }

    public void load(File file) throws IOException {
        Map<String, Object> loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
        values = loaded == null ? new LinkedHashMap<>() : loaded;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes());
    }
}
