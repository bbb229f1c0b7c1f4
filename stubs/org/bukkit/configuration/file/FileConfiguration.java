// Stand-in for the server API: a YAML file's settings, by dotted paths through its sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private Map<String, Object> root = new LinkedHashMap<>();
    public FileConfiguration(File file) {
        try {
            if (file.exists()) {
                root = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), root);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try {
            Files.writeString(file.toPath(), new Yaml(options).dump(root));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }
    public boolean contains(String path) {
        return get(path) != null;
    }
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored and saved as a null entry here, whereas Bukkit's set removes the
        // key.
        section.put(keys[keys.length - 1], value);
    }
    public String getString(String path) {
        return Objects.toString(get(path), null);
    }
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }
    // Nothing to copy: no defaults are held.
    public FileConfiguration options() {
        return this;
    }
    public FileConfiguration copyDefaults(boolean value) {
        return this;
    }
}
