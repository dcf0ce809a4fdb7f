/*
 * Builds implicit intents for feedback mail, the store pages and sharing, and starts each one from
 * the wrapped activity. Store addresses are a fixed page prefix plus a package or publisher name.
 * If no app can handle an intent, startActivity throws ActivityNotFoundException.
 */
package com.drareren.doubletaptoscreenoff.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.drareren.doubletaptoscreenoff.R

/**
 * Feedback mail, the store pages and sharing, each started from the given activity.
 */
class ShareHelper(private val activity: Activity) {

    fun sendFeedback() {
        // ACTION_SENDTO with a mailto: URI goes only to apps that handle mailto. The subject is
        // the app name, a space and the version name.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + getVersionName(activity))
        activity.startActivity(intent)
    }

    fun rateApp(packageName: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_APP_PAGE + packageName)))
    }

    fun openMoreApps() {
        activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(STORE_PUBLISHER_PAGE + activity.getString(R.string.publisher_name))))
    }

    fun shareApp(packageName: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The text is the share message, a space, then the store page for packageName.
        // createChooser makes the system ask every time rather than use a default app.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message) + " " + STORE_APP_PAGE + packageName)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)))
    }

    companion object {
        private const val STORE_APP_PAGE = "https://play.google.com/store/apps/details?id="
        private const val STORE_PUBLISHER_PAGE = "https://play.google.com/store/apps/developer?id="

        fun getVersionName(context: Context): String =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
