package configstore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.ConfigSnapshot
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads remote config values: from the active (fetched and activated) config first, then from the
 * defaults. Listeners are told which active value was read.
 */
class ParameterResolver(@JvmField val activeCache: ConfigCache, @JvmField val defaultsCache: ConfigCache) {

    /** A config snapshot kept in a file, read once and then held in memory; writes run on the executor. */
    class ConfigCache(private val file: File, private val executor: Executor) {
        private var loaded = false
        private var snapshot: ConfigSnapshot? = null

        @Synchronized
        fun get(): ConfigSnapshot? {
            if (!loaded) {
                loaded = true
                snapshot = try {
                    if (file.exists()) ConfigSnapshot.fromJson(JSONObject(file.readText())) else null
                } catch (e: JSONException) {
                    null
                } catch (e: IOException) {
                    null
                }
            }
            return snapshot
        }

        fun load(): Task<ConfigSnapshot?> = Tasks.call(executor) { get() }

        fun put(value: ConfigSnapshot): Task<ConfigSnapshot> = Tasks.call(executor) {
            synchronized(this) {
                file.parentFile?.mkdirs()
                file.writeText(value.toJson().toString())
                snapshot = value
                loaded = true
            }
            value
        }
    }

    /** Told the key and the config whenever an active value is read. */
    fun interface Listener {
        fun onValueRead(key: String, config: ConfigSnapshot)
    }

    @JvmField
    val listeners = CopyOnWriteArrayList<Listener>()

    fun notifyListeners(config: ConfigSnapshot?, key: String) {
        if (config == null) {
            return
        }
        for (listener in listeners) {
            listener.onValueRead(key, config)
        }
    }

    companion object {
        @JvmStatic
        fun readConfig(cache: ConfigCache): ConfigSnapshot? = cache.get()
    }
}
