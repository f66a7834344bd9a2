// Stand-in for the game server's plug-in API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The jar's config.yml as defaults, with the data folder's config.yml over them. */
public class FileConfiguration {
    /**
     * Keys are taken whole, with no dotted sections, and defaults are merged in so save writes
     * them too; Bukkit splits paths on dots and keeps defaults apart unless copyDefaults is on.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(InputStream defaults, File file) {
        values.putAll(new Yaml().<Map<String, Object>>load(defaults));
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                values.putAll(new Yaml().<Map<String, Object>>load(reader));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }

    public List<String> getStringList(String path) {
        ArrayList<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> items) {
            for (Object item : items) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) {
        try (Writer writer = new FileWriter(file)) {
            new Yaml().dump(values, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
