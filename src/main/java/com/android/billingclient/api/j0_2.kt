package com.android.billingclient.api

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.api.CompletionCallback
import app.api.HttpHelper
import app.api.ApiRequest2
import app.api.TellerActions
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.ads.qx
import com.google.android.gms.internal.ads.v21
import com.google.android.gms.internal.ads.yw
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.s9_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.callback.CallbackOutput
import app.dialog.LoginBonusDialog
import app.dialog.RewardedAdListener
import jp.veltador.dallaren.R
import org.json.JSONException
import org.json.JSONObject
import app.encoding.f1_2
import app.events2.i2_2
import app.events2.n1_2
import app.events2.s0_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Writer
import java.lang.reflect.Field
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import `j$`.util.Objects

class j0_2(
    @JvmField val c: Any?,
    @JvmField val b_3: Int,
) : ActivityResultCallback<Any?>, h0.FetcherFactory, h0.a_2, h0.DataConverter, h0.LoaderFactory, o0.l_2, qx, v21, x3.c_2,
    m4.f0_2, Continuation<Any?, Any?>, r5.b, z7.d, f9.c_2, ApiRequest2, CompletionCallback {

    constructor(output: CallbackOutput) : this(output, 15)

    constructor(toStringField: Field?) : this(toStringField, 21) {
        Objects.requireNonNull(toStringField)
    }

    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", 0), 20) {
        m(context)
    }

    constructor(bArr: ByteArray, i: Int) : this(
        (ByteBuffer.wrap(bArr).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(i) as ByteBuffer,
        4
    )

    constructor(eventLoggerHolder: i2_2?) : this(eventLoggerHolder, 13) {
        com.bumptech.glide.d.j(eventLoggerHolder)
    }

    constructor(i: Int) : this(
        if (i != 7) {
            if (i != 23) HashMap<Any?, Any?>() else e8.h_2(0)
        } else {
            Bundle()
        },
        i
    )

    fun A(a: Long, b: Boolean) {
        val eventLoggerHolder = c as i2_2
        eventLoggerHolder.o()
        eventLoggerHolder.s()
        val config = (eventLoggerHolder.c as s0_2).j
        s0_2.h(config)
        if (config.y(a)) {
            val config2 = (eventLoggerHolder.c as s0_2).j
            s0_2.h(config2)
            config2.n.a(true)
            s9_2.b()
            if ((eventLoggerHolder.c as s0_2).i.x(null, w4.r_2.k0)) {
                (eventLoggerHolder.c as s0_2).o().v()
            }
        }
        val config3 = (eventLoggerHolder.c as s0_2).j
        s0_2.h(config3)
        config3.q.b(a)
        val config4 = (eventLoggerHolder.c as s0_2).j
        s0_2.h(config4)
        if (config4.n.b()) {
            B(a, b)
        }
    }

    /**
     * Starts a new session.
     */
    fun B(zzcm: Long, paramBoolean: Boolean) {
        val eventLoggerHolder3 = c as i2_2
        eventLoggerHolder3.o()
        if (!(eventLoggerHolder3.c as s0_2).e()) {
            return
        }
        val config = (eventLoggerHolder3.c as s0_2).j
        s0_2.h(config)
        config.q.b(zzcm)
        (eventLoggerHolder3.c as s0_2).p.javaClass
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = (eventLoggerHolder3.c as s0_2).k
        s0_2.j(logger)
        logger.q.c(elapsedRealtime, "Session started, time")
        val zzcm2 = zzcm / 1000L
        val events: n1_2 = (eventLoggerHolder3.c as s0_2).r
        s0_2.i(events)
        events.G(zzcm, zzcm2, "auto", "_sid")
        val config8 = (eventLoggerHolder3.c as s0_2).j
        s0_2.h(config8)
        config8.r.b(zzcm2)
        val config9 = (eventLoggerHolder3.c as s0_2).j
        s0_2.h(config9)
        config9.n.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", zzcm2)
        if ((eventLoggerHolder3.c as s0_2).i.x(null, w4.r_2.b0) && paramBoolean) {
            bundle.putLong("_aib", 1L)
        }
        val events4: n1_2 = (eventLoggerHolder3.c as s0_2).r
        s0_2.i(events4)
        events4.w(zzcm, bundle, "auto", "_s")
        (p7_2.c.b.zza_4() as q7_2).javaClass
        if ((eventLoggerHolder3.c as s0_2).i.x(null, w4.r_2.e0)) {
            val config10 = (eventLoggerHolder3.c as s0_2).j
            s0_2.h(config10)
            val iid = config10.w.d()
            if (!TextUtils.isEmpty(iid)) {
                val bundle2 = androidx.media3.common.f_2.b("_ffr", iid)
                val events5: n1_2 = (eventLoggerHolder3.c as s0_2).r
                s0_2.i(events5)
                events5.w(zzcm, bundle2, "auto", "_ssr")
            }
        }
    }

    override fun M(result: ConnectionResult) {
        (c as com.google.android.gms.common.api.internal.i_2).M(result)
    }

    override fun a_6(): Any {
        return l3_2((c as m4.c_2).a)
    }

    override fun apply(s: Any?): Any? {
        val b_3 = this.b_3
        val c1 = c
        when (b_3) {
            25 -> {
                val list = s as Array<Any?>
                if (list.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + list.size)
                }
                return a7.d(list[0] as String?, list[1] as g7.a_2?)
            }
            else -> {
                val apply = ((c1 as m9.i_2).d as f9.c_2).apply(arrayOf(s))
                app.support.AppHelpers.requireNotNull(apply, "The zipper returned a null value")
                return apply
            }
        }
    }

    override fun b(): Class<*> {
        return InputStream::class.java
    }

    override fun c(obj: Any?) {
        k3.e0_2.e("Initialized webview successfully for SDKCore.")
    }

    override fun d(str: String?, format: z7.a_2?, i4: Int, i: Int, map: Map<Any?, Any?>?): b8.b {
        if (format != z7.a_2.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + format)
        }
        return (c as e8.h_2).d("0" + str, z7.a_2.EAN_13, i4, i, map)
    }

    override fun onResult(o: Any?) {
        x(o as JSONObject?)
    }

    @Throws(IOException::class, JSONException::class)
    override fun execute(): Any? {
        return HttpHelper.postJson(c as JSONObject, "my/notification_setting/update")
    }

    override fun f(z: Boolean) {
        val f: yw? = (c as j3.f_2).f
        if (f != null) {
            f.N()
        }
    }

    override fun g(assetManager: AssetManager, str: String): com.bumptech.glide.load.data.j_2 {
        return com.bumptech.glide.load.data.j_2(assetManager, str, 0)
    }

    @Synchronized
    fun h(events: z0.z_2) {
        val set: Set<*>? = if (!a2.a_2.b(events)) {
            try {
                events.b.entries
            } catch (th: Throwable) {
                a2.a_2.a(events, th)
                null
            }
        } else {
            null
        }
        for (entry in set ?: return) {
            entry as Map.Entry<*, *>
            val state = v(entry.key as z0.b?)
            if (state != null) {
                for (event in entry.value as List<*>) {
                    state.a(event as z0.e_2)
                }
            }
        }
    }

    override fun i(model: h0.MultiLoaderFactory): h0.ModelLoader {
        return when (b_3) {
            1 -> h0.b(c as AssetManager?, this)
            else -> h0.ConverterLoader(this)
        }
    }

    override fun j(cUri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(c as ContentResolver?, cUri, 1)
    }

    override fun k(data: ByteArray): Any {
        return ByteArrayInputStream(data)
    }

    override fun l(a: Int, bundle: Bundle?) {
        if (a == 2) {
            (c as l9.Emitter).b(bundle!!.getString("events"))
        }
    }

    fun m(context: Context) {
        val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (file.exists()) {
            return
        }
        try {
            if (file.createNewFile()) {
                val empty = synchronized(this) {
                    (c as SharedPreferences).all.isEmpty()
                }
                if (!empty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state")
                    o()
                }
            }
        } catch (e: IOException) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                val message = e.message
                val sb = StringBuilder()
                sb.append("Error creating file in no backup dir: ")
                sb.append(message)
                Log.d("FirebaseMessaging", sb.toString())
            }
        }
    }

    @Synchronized
    fun o() {
        (c as SharedPreferences).edit().clear().commit()
    }

    override fun onActivityResult(t: Any?) {
        val activity = c as ProxyBillingActivityV2
        val activityResult = t as ActivityResult
        val intent_from_activity: Intent? = activityResult.data
        val responseCode: Int =
            com.google.android.gms.internal.play_billing.q_2.b(intent_from_activity, "ProxyBillingActivityV2").b

        // Hand over result to calling application if needed.
        val receiver: ResultReceiver? = activity.f
        if (receiver != null) {
            receiver.send(
                responseCode,
                intent_from_activity?.extras
            )
        }
        if (activityResult.resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.q_2.e(
                "ProxyBillingActivityV2",
                java.lang.String.format(
                    "External offer dialog finished with resultCode: %s and billing's responseCode: %s",
                    java.lang.Integer.valueOf(activityResult.resultCode),
                    java.lang.Integer.valueOf(responseCode)
                )
            )
        }
        activity.finish()
    }

    override fun p(th: Throwable) {
        h3.j_2.A.g.h("SignalGeneratorImpl.initializeWebViewForSignalCollection", th)
        val generator = c as q3.b
        c4.a_2.n(
            generator.p,
            generator.h,
            "sgf",
            Pair("sgf_reason", th.message)
        )
        k3.e0_2.h(
            "Failed to initialize webview for loading SDKCore. ",
            th
        )
    }

    @Throws(IOException::class)
    fun q(out: Any?, appendable: Writer?) {
        val settings = c as m6.d
        val _writer = m6.e_2(
            appendable,
            settings.a,
            settings.b,
            settings.c,
            settings.d
        )
        _writer.h(out)
        _writer.j()
        _writer.b.flush()
    }

    @Synchronized
    fun r(accessTokenAppIdPair: z0.b): z0.a0_2? {
        return (c as HashMap<Any?, Any?>)[accessTokenAppIdPair] as z0.a0_2?
    }

    @Synchronized
    fun s(): Int {
        var count = 0
        for (state in (c as HashMap<Any?, Any?>).values) {
            count += (state as z0.a0_2).c()
        }
        return count
    }

    override fun onStart() {
        when (b_3) {
            28 -> return
            else -> (c as LoginBonusDialog).claimInProgress = false
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return null
    }

    override fun toString(): String {
        when (b_3) {
            5 -> return super.toString() + "{fragment=" + (c as o0.j_2?) + "}"
            21 -> return (c as Field).toString()
            else -> return super.toString()
        }
    }

    fun u(a: Int): Short {
        return if ((c as ByteBuffer).remaining() - a >= 2) (c as ByteBuffer).getShort(a)
            .toShort() else (-1).toShort()
    }

    @Synchronized
    fun v(key: z0.b?): z0.a0_2? {
        var state: z0.a0_2? = (c as HashMap<Any?, Any?>)[key] as z0.a0_2?
        if (state == null) {
            val context = app.tasks.AnalyticsSettings.getContext()
            val identifiers = app.flow.AttributionLookup.fetch(context)
            if (identifiers != null) {
                state = z0.a0_2(
                    identifiers,
                    app.events.DeviceIds.anonymousId(context)
                )
            }
        }
        if (state == null) {
            return null
        }
        (c as HashMap<Any?, Any?>)[key] = state
        return state
    }

    @Synchronized
    fun w(): Set<*> {
        return (c as HashMap<Any?, Any?>).keys
    }

    fun x(o: JSONObject?) {
        when (b_3) {
            28 -> {
                val tellerActions = this.c as TellerActions
                // 有効な画面が表示されている場合のみ処理を行う
                if (tellerActions.activity.hasWindowFocus() && tellerActions.activity.isFinishing.not()) {
                    app.support.AppHelpers.logRewardEvent(tellerActions.teller.id, tellerActions.activity, "approve_request_ft_tel")
                    val alertDialogBuilder = AlertDialog.Builder(tellerActions.activity)
                    alertDialogBuilder
                        .setTitle("リクエストが完了しました。")
                        .setMessage("※予約ではないので必ず受け付ける訳ではありません。\n※リクエストは朝5時にリセットされます。")
                        .setPositiveButton(
                            R.string.CLOSE,
                            app.ads.DialogClickListener2(this, 7)
                        )
                        .show()
                }
            }
            else -> {
                val loginBonusDialog = c as LoginBonusDialog
                if (!loginBonusDialog.activity.isFinishing && !loginBonusDialog.activity.isDestroyed) {
                    loginBonusDialog.claimInProgress = false
                    if (o!!.optBoolean("is_playable")) {
                        val ad = MaxRewardedAd.getInstance("YOUR_AD_UNIT_ID", loginBonusDialog.activity)
                        ad.setListener(RewardedAdListener(loginBonusDialog, ad, 0))
                        if (!loginBonusDialog.adShowing) {
                            ad.loadAd()
                            loginBonusDialog.adShowing = true
                        }
                    } else if (!loginBonusDialog.activity.isFinishing && !loginBonusDialog.activity.isDestroyed) {
                        androidx.appcompat.app.AlertDialog.Builder(loginBonusDialog.activity)
                            .setTitle("今日の動画は全て見ました")
                            .setMessage("また明日ご利用ください。")
                            .setPositiveButton("OK", null)
                            .show()
                    }
                }
            }
        }
    }

    fun y(payload: f1_2, bArr: ByteArray?) {
        a9.b.d()
        var str: String = "/" + (c as u8.o_2).k.b_3
        if (bArr != null) {
            (c as u8.o_2).r = true
            str = a6.k_2.v(str, "?").append(h5.d.d.c(bArr)).toString()
        }
        try {
            synchronized((c as u8.o_2).o.w) {
                u8.n_2.k(
                    (c as u8.o_2).o,
                    payload,
                    str
                )
            }
        } finally {
            a9.b.f()
        }
    }

    fun z() {
        val eventLoggerHolder = c as i2_2
        eventLoggerHolder.o()
        val config = (eventLoggerHolder.c as s0_2).j
        s0_2.h(config)
        (eventLoggerHolder.c as s0_2).p.javaClass
        if (config.y(System.currentTimeMillis())) {
            val config2 = (eventLoggerHolder.c as s0_2).j
            s0_2.h(config2)
            config2.n.a(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                val logger = (eventLoggerHolder.c as s0_2).k
                s0_2.j(logger)
                logger.q.b("Detected application was in foreground")
                (eventLoggerHolder.c as s0_2).p.javaClass
                B(System.currentTimeMillis(), false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun n(iid: String?, subtype: String?): String = "$iid|T|$subtype|*"
    }
}
