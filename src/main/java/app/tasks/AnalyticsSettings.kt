package app.tasks

import android.content.Context
import android.content.pm.PackageManager
import jp.veltador.dallaren.IxrerexApp
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Settings of the sign-in and event logging parts: the app's context and id, the Graph host, the
 * background executor, and three switches that the feature checks turn on.
 */
object AnalyticsSettings {
    /** Manifest meta-data key of the application id. */
    private const val APPLICATION_ID_KEY = "com.facebook.sdk.ApplicationId"

    @JvmField
    var domain: String = "facebook.example"

    @JvmField
    var hostName: String = "facebook.example"

    @JvmField
    var primaryFlag: Boolean = false

    @JvmField
    var secondaryFlag: Boolean = false

    @JvmField
    var tertiaryFlag: Boolean = false

    private val sharedExecutor: Executor by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun getExecutor(): Executor = sharedExecutor

    @JvmStatic
    fun getContext(): Context = IxrerexApp.instance.applicationContext

    /** The application id from the manifest, or "" when it names none. */
    @JvmStatic
    fun applicationId(): String {
        val context = getContext()
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(APPLICATION_ID_KEY)?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** Graph paths of the app's own objects start with its id. */
    @JvmStatic
    fun pathPrefix(): String = applicationId()
}
