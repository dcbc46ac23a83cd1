/*
 * Holds two file-backed config caches, active and defaults, and the listeners told when a value is
 * read. Each ConfigCache reads its file once, lazily, on the first get and serves the in-memory
 * result after that, while put writes both file and memory on the cache's executor under the same
 * monitor that get uses. Listeners sit in a copy-on-write list, so adding one while notifications
 * run does not throw.
 */
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigSnapshot;

/**
 * Reads remote config values: from the active (fetched and activated) config first, then from the
 * defaults. Listeners are told which active value was read.
 */
public class ParameterResolver {
    /** A config snapshot kept in a file, read once and then held in memory; writes run on the executor. */
    public static class ConfigCache {
        private final File file;
        private final Executor executor;
        private boolean loaded;
        private ConfigSnapshot snapshot;

        public ConfigCache(File file, Executor executor) {
            this.file = file;
            this.executor = executor;
        }

        public synchronized ConfigSnapshot get() {
            if (!loaded) {
                // Set before reading, so a missing, unreadable or invalid file is tried only once
                // and null is returned until a put succeeds.
                loaded = true;
                try {
                    snapshot = file.exists()
                            ? ConfigSnapshot.fromJson(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)))
                            : null;
                } catch (IOException | JSONException e) {
                    snapshot = null;
                }
            }
            return snapshot;
        }

        public Task<ConfigSnapshot> load() {
            return Tasks.call(executor, this::get);
        }

        public Task<ConfigSnapshot> put(ConfigSnapshot value) {
            return Tasks.call(executor, () -> {
                // Uses the monitor that get holds, so a concurrent get waits until the write
                // finishes.
                synchronized (this) {
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // Opening truncates any existing file; if writing throws, the memory copy
                    // stays unchanged and the returned task fails.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(value.toJson().toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // Memory is updated only after the file is written, keeping the two in step.
                    snapshot = value;
                    loaded = true;
                }
                return value;
            });
        }
    }

    /** Told the key and the config whenever an active value is read. */
    public interface Listener {
        void onValueRead(String key, ConfigSnapshot config);
    }

    public final ConfigCache activeCache;
    public final ConfigCache defaultsCache;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public ParameterResolver(ConfigCache activeCache, ConfigCache defaultsCache) {
        this.activeCache = activeCache;
        this.defaultsCache = defaultsCache;
    }

    public static ConfigSnapshot readConfig(ConfigCache cache) {
        return cache.get();
    }

    public void notifyListeners(ConfigSnapshot config, String key) {
        // With no config there is nothing to report, so listeners are not called.
        if (config == null) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onValueRead(key, config);
        }
    }
}
