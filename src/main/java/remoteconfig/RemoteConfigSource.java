package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import config.ConfigSnapshot;
import config.FetchHandler;
import configstore.ParameterResolver;
import jp.veltador.dallaren.IxrerexApp;

/**
 * The app's remote config: the defaults from res/xml, the configs last fetched (primaryFetcher)
 * and the active ones (secondaryFetcher), each kept in a file of the app, and the fetch handler.
 * A value is read from the active configs first, then from the defaults.
 */
public final class RemoteConfigSource {
    static RemoteConfigSource instance;

    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ParameterResolver.ConfigCache defaultConfigs;
    public final ParameterResolver.ConfigCache primaryFetcher;
    public final ParameterResolver.ConfigCache secondaryFetcher;
    public final FetchHandler fetchHandler;
    public final ParameterResolver handler;

    RemoteConfigSource(Context context) {
        this.context = context;
        File dir = new File(context.getFilesDir(), "remote_config");
        defaultConfigs = new ParameterResolver.ConfigCache(new File(dir, "defaults.json"), executor);
        primaryFetcher = new ParameterResolver.ConfigCache(new File(dir, "fetched.json"), executor);
        secondaryFetcher = new ParameterResolver.ConfigCache(new File(dir, "activated.json"), executor);
        fetchHandler = new FetchHandler(primaryFetcher, executor);
        handler = new ParameterResolver(secondaryFetcher, defaultConfigs);
    }

    public static synchronized RemoteConfigSource getInstance() {
        if (instance == null) {
            instance = new RemoteConfigSource(IxrerexApp.instance);
        }
        return instance;
    }

    /** Makes the fetched configs active when they are newer than the active ones. */
    public Task<Boolean> activate(Object fetched, Object active) {
        ConfigSnapshot fetchedConfigs = (ConfigSnapshot) fetched;
        ConfigSnapshot activeConfigs = (ConfigSnapshot) active;
        if (fetchedConfigs == null || (activeConfigs != null && !fetchedConfigs.fetchTime.after(activeConfigs.fetchTime))) {
            return Tasks.forResult(false);
        }
        return secondaryFetcher.put(fetchedConfigs).continueWith(executor, Task::isSuccessful);
    }

    /** The value of key, or "" when neither the active configs nor the defaults hold it. */
    public String getString(String key) {
        ConfigSnapshot active = ParameterResolver.readConfig(handler.activeCache);
        if (active != null && active.values.has(key)) {
            handler.notifyListeners(active, key);
            return active.values.optString(key);
        }
        ConfigSnapshot defaults = ParameterResolver.readConfig(handler.defaultsCache);
        return defaults != null ? defaults.values.optString(key, "") : "";
    }
}
