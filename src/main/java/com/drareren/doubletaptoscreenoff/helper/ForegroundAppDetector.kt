/*
 * Reports the package name of the app most recently in the foreground. On Lollipop and later it
 * reads the last hour of usage statistics, which needs usage access granted through AppOps.
 * Without that access it opens the usage-access settings screen and returns null. On older
 * versions it asks ActivityManager for the top task instead.
 */
package com.drareren.doubletaptoscreenoff.helper

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process

import java.util.TreeMap

object ForegroundAppDetector {

    fun getForegroundPackage(context: Context): String? {
        val foregroundPackageName: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            foregroundPackageName = when {
                hasUsageStatsPermission(context) -> {
                    // A TreeMap keyed by lastTimeUsed sorts timestamps in ascending order, so
                    // lastKey() gives the newest entry. Entries with equal timestamps overwrite
                    // one another.
                    val foregroundPackage = TreeMap<Long, UsageStats>()
                    val usageStatsManager: UsageStatsManager =
                            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

                    // The app used most recently within the last hour counts as the foreground app
                    val time = System.currentTimeMillis()
                    // 1000 * 60 * 60 = 3,600,000 ms, so the window covers the hour before now.
                    val usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                            time - 1000 * 60 * 60,
                            time)

                    usageStats?.let {
                        for (usageStat in usageStats) {
                            foregroundPackage[usageStat.lastTimeUsed] = usageStat
                        }

                        // Returns null when no app was used within the window.
                        if (foregroundPackage.isEmpty()) {
                            return null
                        }

                        val lastApp = foregroundPackage[foregroundPackage.lastKey()]
                        return lastApp?.packageName
                    }

                    // Reached only when the query returned null.
                    null
                }
                else -> {
                    openUsageAccessSettings(context)
                    null
                }
            }
        } else {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // getRunningTasks(1) returns at most the single top task, and index 0 is that task.
            val topActivity = am.getRunningTasks(1)[0].topActivity
            foregroundPackageName = topActivity!!.packageName
        }

        return foregroundPackageName
    }

    fun openUsageAccessSettings(context: Context) {
        val newIntent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(newIntent)
    }

    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        // checkOpNoThrow returns the mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT or MODE_IGNORED gives false.
        val resultAppOps: Int = appOps.checkOpNoThrow("android:get_usage_stats",
                Process.myUid(), context.packageName)

        return resultAppOps == AppOpsManager.MODE_ALLOWED
    }

}
