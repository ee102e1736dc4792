// Bukkit API stand-in: YAML under whole keys ("config.thirstTimer").
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
    private String header;
    private boolean copyDefaults;

    public FileConfiguration options() { return this; }
    public void header(String header) { this.header = header; }
    public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }
    public void addDefault(String path, Object value) { defaults.put(path, value); }
    /**
     * Reads only loaded or saved values: a missing key throws here, where Bukkit falls back to the
     * default, then false or 0.
     */
    public boolean getBoolean(String path) { return (Boolean) values.get(path); }
    public int getInt(String path) { return ((Number) values.get(path)).intValue(); }
    public double getDouble(String path) { return ((Number) values.get(path)).doubleValue(); }
    public String getString(String path) { return (String) values.get(path); }
    public List<String> getStringList(String path) { return (List<String>) values.get(path); }

    public void save(File file) {
        if (copyDefaults) defaults.forEach(values::putIfAbsent);
        file.getParentFile().mkdirs();
        try { Files.writeString(file.toPath(), "# " + header + "\n\n" + new Yaml().dump(values)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void load(File file) {
        try { if (file.exists()) values.putAll((Map<String, Object>) new Yaml().load(Files.readString(file.toPath()))); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
