/*
 * Foreground service that watches for taps through a 1x1 overlay window and keeps an ongoing
 * notification up. onStartCommand registers the package and tap receivers, builds OverlayChecker,
 * AdminManager and the home package list, adds the overlay with a TouchListener, then shows the
 * play notification. onDestroy undoes these steps. The notification's action and tapReceiver share
 * the MONITOR_DOUBLE_TAP action, so the button leads back into this service. Running state is the
 * static instance, which Companion reads.
 */
package com.drareren.doubletaptoscreenoff.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.drareren.doubletaptoscreenoff.R;
import com.drareren.doubletaptoscreenoff.activity.MainActivity;
import com.drareren.doubletaptoscreenoff.helper.AdminManager;
import com.drareren.doubletaptoscreenoff.support.OverlayChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The type Double tap screen off.
 */
public class DoubleTapService extends Service {

    /**
     * The Instance.
     */
    public static DoubleTapService instance = null;

    /**
     * Lets Java callers write DoubleTapService.Companion.isRunning(), the same call form used for
     * DoubleTapAccessibilityService's companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * With the constructor private, the Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * The service runs while its instance is set: from onStartCommand to onDestroy.
         */
        public boolean isRunning() {
            return instance != null;
        }
    }

    /**
     * windowManager doubles as the started marker. It is set in onStartCommand, cleared in
     * onDestroy, and checked by both.
     */
    private WindowManager windowManager;
    private View overlayView;
    /**
     * Raw list of home package names. onStartCommand replaces it with an empty list before
     * loadHomePackages fills it.
     */
    List packageNames;

    /**
     * The Service helper.
     */
    AdminManager serviceHelper;
    /**
     * The Overlay checker.
     */
    OverlayChecker overlayChecker;
    /**
     * The Last time.
     */
    long lastTime;

    boolean ready = true;

    /**
     * Both receivers are created with the service and reused. Each is registered in onStartCommand
     * and unregistered in onDestroy, and packageReceiver is registered under two filters.
     */
    private BroadcastReceiver packageReceiver = new PackageReceiver(this);
    private BroadcastReceiver tapReceiver = new TapReceiver(this);

    /**
     * The Paused.
     */
    boolean paused = false;

    @Override
    public IBinder onBind(Intent intent) {
        // This service is only started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Load home packages.
     */
    final void loadHomePackages() {
        // Appends to the list and never clears it. The caller must set packageNames before
        // calling this method.
        packageNames.addAll(DoubleTapRules.homePackages(this));
    }

    /**
     * Show play notification.
     *
     * @param title   the title
     * @param content the content
     * @param icon    the icon
     */
    final void showPlayNotification(String title, String content, int icon) {
        Resources resources = getResources();
        // An implicit broadcast with the MONITOR_DOUBLE_TAP action, which matches the filter
        // tapReceiver is registered with in onStartCommand.
        Intent intent = new Intent();
        intent.setAction("MONITOR_DOUBLE_TAP");
        // Uses the same action and request code 1 as the pause notification. FLAG_UPDATE_CURRENT
        // makes both reuse one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // PRIORITY_MIN keeps the notification low in the shade. Tapping it reopens MainActivity,
        // and the action button sends the pending broadcast.
        notificationBuilder.setTicker(resources.getString(R.string.double_tap_ticker))
                .setContentTitle(title)
                .setContentText(content)
                .setSubText(resources.getString(R.string.app_name))
                .setPriority(Notification.PRIORITY_MIN)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), icon))
                .setSmallIcon(R.drawable.ic_stat_av_play_arrow)
                .setContentIntent(createMainActivityIntent())
                .addAction(R.drawable.ic_stat_av_play_arrow, resources.getString(R.string.double_tap_play), pendingIntent);

        Notification notification = notificationBuilder.build();
        // FLAG_NO_CLEAR stops the user from swiping the ongoing notification away.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

        // Both notifications use id 12345, so showing one replaces the other in place.
        startForeground(12345, notification);
    }

    /**
     * Gets foreground package.
     *
     * @return the foreground package
     */
    final String getForegroundPackage() {
        // Stays null when usage stats give nothing, so callers must handle a null package.
        String currentPackage = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            // time is wall-clock milliseconds, matching the range that queryUsageStats takes.
            long time = System.currentTimeMillis();
            // Looks back one hour (1000 * 3600 = 3,600,000 ms). Returns null when the API gives no
            // list or no entries, which can happen without usage-access permission.
            List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 1000 * 3600, time);
            if (appList != null) {
                // Keyed by last-used time so that lastKey() is the most recent app. Entries
                // sharing a timestamp overwrite each other, so only one of them survives.
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
                for (UsageStats usageStats : appList) {
                    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                // An empty map can occur even with a non-null list, and TreeMap.lastKey throws on
                // an empty map, so lastKey is called only after this check.
                if (!mySortedMap.isEmpty()) {
                    // For example, entries last used at 5000 and 9000 ms make lastKey 9000, so
                    // that entry's package is returned.
                    currentPackage = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                }
            }
        } else {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Older API path. Takes the top task's package and assumes at least one running task
            // is returned.
            currentPackage = am.getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        return currentPackage;
    }

    /**
     * Show pause notification.
     *
     * @param title   the title
     * @param content the content
     * @param icon    the icon
     */
    final void showPauseNotification(String title, String content, int icon) {
        Resources resources = getResources();
        Intent intent = new Intent();
        intent.setAction("MONITOR_DOUBLE_TAP");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // Same builder chain as the play notification, differing only in the pause icon and label,
        // so the two stay alike only if they are edited together.
        notificationBuilder.setTicker(resources.getString(R.string.double_tap_ticker))
                .setContentTitle(title)
                .setContentText(content)
                .setSubText(resources.getString(R.string.app_name))
                .setContentIntent(createMainActivityIntent())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), icon))
                .setSmallIcon(R.drawable.ic_stat_av_pause)
                .setPriority(Notification.PRIORITY_MIN)
                .addAction(R.drawable.ic_stat_av_pause, resources.getString(R.string.double_tap_pause), pendingIntent);

        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

        startForeground(12345, notification);
    }

    private PendingIntent createMainActivityIntent() {
        // Opens MainActivity in a new task because the PendingIntent fires from outside any
        // activity. CLEAR_TOP drops the activities above an existing MainActivity instead of
        // stacking another one.
        Intent mainActivity = new Intent(this, MainActivity.class);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 keeps this PendingIntent apart from the broadcast one at code 1, and
        // FLAG_UPDATE_CURRENT refreshes the extras on the existing one.
        return PendingIntent.getActivity(this, 0, mainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDestroy() {
        // Cleared first, so isRunning reports false before the teardown below finishes.
        instance = null;
        // true removes the notification as the service leaves the foreground.
        stopForeground(true);

        // Each receiver is unregistered once, which also drops packageReceiver's second filter.
        unregisterReceiver(packageReceiver);
        unregisterReceiver(tapReceiver);

        // windowManager is null if onStartCommand never ran or cleanup already happened, so
        // removeView is skipped in those cases.
        if (windowManager != null) {
            // Removes the same view that onStartCommand added. Clearing windowManager afterwards
            // marks the service as not started.
            windowManager.removeView(overlayView);
            windowManager = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while running keeps the overlay and receivers already added.
        if (windowManager != null) {
            return START_STICKY;
        }
        // Set before the setup below, so isRunning already reports true while the setup runs.
        instance = this;

        // Package add, remove and change broadcasts carry a package: URI, so this filter needs the
        // "package" data scheme to match them.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // The package-changed action is given as a literal string, equal to
        // Intent.ACTION_PACKAGE_CHANGED.
        intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);

        // External-apps broadcasts carry no data URI and would not match a filter with a scheme,
        // so they get a separate filter on the same receiver.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        intentFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        registerReceiver(packageReceiver, intentFilter);
        intentFilter = new IntentFilter("MONITOR_DOUBLE_TAP");
        // Only broadcasts with the MONITOR_DOUBLE_TAP action reach tapReceiver, and the
        // notifications' action button sends exactly that action.
        registerReceiver(tapReceiver, intentFilter);

        // Built fresh on every real start, and OverlayChecker then picks the window type below.
        overlayChecker = new OverlayChecker(this);
        serviceHelper = new AdminManager(this);

        //Get home packages
        packageNames = new ArrayList();
        // Runs only after packageNames has been given a fresh list, so this start does not inherit
        // names from an earlier one.
        loadHomePackages();

        // Assigning windowManager here marks the service as started for the guard at the top of
        // any later onStartCommand.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlayView = new View(this);
        // A transparent background, so the 1x1 window draws nothing visible.
        overlayView.setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams parameters;
        // Both branches build the same 1x1 window and differ only in window type. OverlayChecker
        // decides which type is used.
        if (overlayChecker.useSystemErrorWindow()) {
            parameters = new WindowManager.LayoutParams(1, 1, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            parameters = new WindowManager.LayoutParams(1, 1, WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        // The window is pinned at the top-left corner. FLAG_WATCH_OUTSIDE_TOUCH lets it get
        // ACTION_OUTSIDE for touches anywhere else, and FLAG_NOT_FOCUSABLE keeps key input with
        // the app underneath.
        parameters.gravity = Gravity.START | Gravity.TOP;
        windowManager.addView(overlayView, parameters);
        overlayView.setOnTouchListener(new TouchListener(this));

        Resources resources = getResources();
        // The play notification is shown on every real start, and from here on it keeps the
        // service in the foreground.
        showPlayNotification(resources.getString(R.string.app_name),
                resources.getString(R.string.click_to_configure), R.mipmap.ic_launcher);

        // Asks the system to recreate the service after it is killed. onStartCommand then runs
        // again with a possibly null intent, which this method does not read.
        return START_STICKY;
    }
}
