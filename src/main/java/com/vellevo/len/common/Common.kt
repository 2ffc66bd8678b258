/*
 * Wraps analytics, error reporting and simple dialogs behind one object. Building a Common stores
 * it in the companion's instance, sets up Mixpanel only when the manifest holds a non-empty token,
 * and takes the Firebase Analytics instance. Each logEvent call goes to both backends: Mixpanel
 * receives every pair as JSON, while Firebase keeps only String, Int and Float values. Super
 * properties go to Mixpanel alone. The companion adds time and locale helpers, a date picker and
 * manifest meta-data lookup that need no instance.
 */
package com.vellevo.len.common

import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import java.util.Locale

class Common(context: Context) {
    /**
     * Stays null when the manifest has no usable token, which turns every Mixpanel call below into
     * a no-op.
     */
    private var mixpanel: MixpanelAPI? = null
    private var firebase: FirebaseAnalytics? = null

    init {
        // The newest Common replaces any earlier one in instance.
        instance = this
        initMixpanel(context)
        initFirebase()
    }

    private fun initFirebase(){
        firebase = Firebase.analytics
    }

    private fun initMixpanel(context: Context) {
        // A key that is absent or not a string comes back as null, so Mixpanel is simply skipped.
        val mixpanelToken = Common.readManifestMeta(context.applicationContext, "mixpanel.token")
        if (mixpanelToken != null && mixpanelToken.isNotEmpty()) {
            mixpanel =
                MixpanelAPI.getInstance(context.applicationContext, mixpanelToken)
        }
    }

    fun flushLogs() {
        mixpanel?.flush()
    }

    fun alertDialog(
        context: Context,
        title: String,
        view: View,
        okTitle: String,
        onOk: (() -> Unit)? = null,
    ) {
        // The dialog is created and shown at once; onOk runs when the positive button is pressed.
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setView(view)
            setPositiveButton(okTitle) { dialog, _ ->
                onOk?.let { it() }
            }
        }.create().show()
    }

    fun alertDialog(
        context: Context,
        title: String,
        message: String,
        okTitle: String,
        onOk: (() -> Unit)? = null,
    ) {
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(okTitle) { dialog, _ ->
                onOk?.let { it() }
            }
        }.create().show()
    }

    fun confirmDialog(
        context: Context,
        title: String,
        message: String,
        cancelTitle: String?,
        onCancel: (() -> Unit)? = null,
        okTitle: String,
        onOk: (() -> Unit)? = null,
    ) {
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(okTitle) { dialog, _ ->
                onOk?.let { it() }
            }
            // A null cancelTitle leaves only the positive button, so onCancel can never run.
            if (cancelTitle != null) {
                setNegativeButton(cancelTitle) { dialog, _ ->
                    onCancel?.let { it() }
                }
            }
        }.create().show()
    }

    /**
     * For logEvent("x", listOf("a" to 1, "b" to 2.0)), Mixpanel gets a=1 and b=2.0, but Firebase
     * gets only a=1 because Double is not handled.
     */
    fun logEvent(name: String, data: List<Pair<String, *>>? = null) {
        logEventMixpanel(name, data)
        logEventFirebase(name,data)
    }

    fun setLogSuperProperties(props: List<Pair<String, *>>) {
        // Duplicate keys keep the last value, since JSONObject.put replaces the earlier mapping.
        val prop = JSONObject()

        for (prp in props) {
            prop.put(prp.first, prp.second)
        }

        mixpanel?.registerSuperProperties(prop)
    }

    fun logError(message:String){
        // The message is wrapped in a new Exception, so Crashlytics records a non-fatal whose
        // stack trace starts at this call.
        FirebaseCrashlytics.getInstance().recordException(Exception(message))
    }

    fun logEvent(name: String, param: Pair<String, Any?>) {
        logEvent(name, listOf(param))
    }

    private fun logEventMixpanel(eventName: String, data: List<Pair<String, *>>?) {
        mixpanel?.let {
            val eventLog = JSONObject()

            data?.forEach { prp ->
                eventLog.put(prp.first, prp.second)
            }

            // The event is sent only when the user has not opted out of tracking.
            if (!it.hasOptedOutTracking()) {
                it.track(eventName, eventLog)
            }
        }
    }

    private fun logEventFirebase(eventName: String, data: List<Pair<String, *>>?) {
        // A null or empty list gives a null Bundle, so the event is logged without parameters.
        val bundle = if (data?.isNotEmpty() == true) {
            Bundle(data.size)
        } else {
            null
        }

        data?.forEach { prp ->
            val value = prp.second
            // Other types, such as Long, Double, Boolean or null, are dropped without notice.
            when (value) {
                is String -> {
                    bundle?.putString(prp.first, value)
                }
                is Int -> {
                    bundle?.putInt(prp.first, value)
                }
                is Float -> {
                    bundle?.putFloat(prp.first, value)
                }
            }

        }

        firebase?.logEvent(eventName, bundle)
    }

    companion object {
        var instance: Common? = null

        val currentTimestampL: Long
            get() {
                // Whole seconds since the epoch; integer division truncates the milliseconds.
                return System.currentTimeMillis() / 1000
            }

        fun timestampSinceNow(since: Long): Long {
            // since is in seconds and may be negative; for example, 3600 gives one hour from now.
            return System.currentTimeMillis() / 1000 + since
        }

        val langCode: String
            get() {
                return Locale.getDefault().getLanguage()
            }

        fun datePickerDialog(
            context: Context,
            year: Int,
            month: Int,
            day: Int,
            onDate: ((year: Int, month: Int, day: Int) -> Unit)? = null,
        ) {
            // The month follows DatePickerDialog's zero-based convention both in and out, and the
            // values reach onDate unchanged.
            val dialog = DatePickerDialog(context, { datePicker, y, m, d ->
                onDate?.let { it(y, m, d) }
            }, year, month, day)

            dialog.apply {
                show()
            }
        }

        fun readManifestMeta(context: Context, key: String): String? {
            val packageName: String = context.packageName
            val pm: PackageManager = context.packageManager
            // Reads the meta-data block of this app's own manifest entry.
            val info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val metaData: Bundle = info.metaData
            return metaData.getString(key)
        }
    }
}
