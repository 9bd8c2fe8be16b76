// Stand-in for the Bukkit API: a YAML file read and written through snakeyaml, with dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

    private Map<?, ?> data = new LinkedHashMap<>();

    /**
     * Has no defaults to fall back on, where Bukkit checks the configuration's defaults for a
     * missing path.
     */
    private Object get(String path) {
        Object value = data;
        for (String key : path.split("\\."))
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        // Turns every item into text, null and nested maps included, where Bukkit keeps only
        // strings and primitive wrappers.
        if (value instanceof List)
            for (Object line : (List<?>) value)
                list.add(String.valueOf(line));
        return list;
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(data, writer);
        }
    }

    public void load(File file) throws IOException {
        try (InputStream stream = new FileInputStream(file)) {
            load(stream);
        }
    }

    void load(InputStream stream) {
        Map<?, ?> loaded = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        data = loaded == null ? new LinkedHashMap<>() : loaded;
    }
}
