package configstore

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads remote config values: from the active (fetched and activated) config first, then from the
 * defaults. Each config is kept as one JSON file; listeners are told which active value was read.
 */
class ParameterResolver(@JvmField val activeCache: ConfigCache, @JvmField val defaultsCache: ConfigCache) {

    /** One config: its values and when it was fetched. */
    class Config(@JvmField val values: JSONObject, @JvmField val fetchTime: Long)

    /** A config kept in a file, read once and then held in memory. */
    class ConfigCache(private val file: File) {
        private var loaded = false
        private var config: Config? = null

        @Synchronized
        fun get(): Config? {
            if (!loaded) {
                loaded = true
                config = try {
                    if (file.exists()) {
                        val json = JSONObject(file.readText())
                        Config(json.optJSONObject("configs") ?: JSONObject(), json.optLong("fetch_time", 0L))
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                    null
                } catch (e: java.io.IOException) {
                    null
                }
            }
            return config
        }

        @Synchronized
        fun put(value: Config) {
            val json = JSONObject().put("configs", value.values).put("fetch_time", value.fetchTime)
            file.parentFile?.mkdirs()
            file.writeText(json.toString())
            config = value
            loaded = true
        }
    }

    /** Told the key and the config whenever an active value is read. */
    fun interface Listener {
        fun onValueRead(key: String, config: Config)
    }

    @JvmField
    val listeners = CopyOnWriteArrayList<Listener>()

    fun notifyListeners(config: Config?, key: String) {
        if (config == null) {
            return
        }
        for (listener in listeners) {
            listener.onValueRead(key, config)
        }
    }

    companion object {
        @JvmStatic
        fun readConfig(cache: ConfigCache): Config? = cache.get()
    }
}
