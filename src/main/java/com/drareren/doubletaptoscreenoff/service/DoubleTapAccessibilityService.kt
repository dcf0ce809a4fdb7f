/*
 * Runs double-tap detection inside an accessibility service. Start and stop arrive as startService
 * intents. Each tap on the overlay goes through DoubleTapRules, which counts the run, checks the
 * settings and chooses between the screen-on cover and ScreenOffActivity. The running flag lives
 * in the companion and reads false again after stopDetection, while instance tracks only whether
 * the system has bound the service.
 */
package com.drareren.doubletaptoscreenoff.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

import com.drareren.doubletaptoscreenoff.activity.ScreenOffActivity
import com.drareren.doubletaptoscreenoff.helper.AppPreferences

/**
 * Double-tap detection on devices whose accessibility setting can be read. INTENT_START_DOUBLE_TAP
 * adds a 1x1 accessibility overlay that sees every touch, as DoubleTapService's overlay does, and
 * INTENT_STOP_DOUBLE_TAP removes it. A completed run of taps starts ScreenOffActivity.
 */
class DoubleTapAccessibilityService : AccessibilityService() {

    /**
     * Non-null exactly while the overlay window is added, and startDetection uses it as the guard
     * against adding a second window.
     */
    private var overlayView: View? = null
    private var screenOnCover: ScreenOnCover? = null
    private var homePackages: List<String> = emptyList()
    /**
     * Run state for onTap: tapCount is the current run length, and lastTime is the eventTime of
     * the previous tap, both on the uptime clock that MotionEvent uses.
     */
    private var tapCount = 0
    private var lastTime = 0L

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            INTENT_START_DOUBLE_TAP -> startDetection()
            INTENT_STOP_DOUBLE_TAP -> stopDetection()
        }
        return START_NOT_STICKY
    }

    private fun startDetection() {
        if (overlayView != null) {
            return
        }
        // The home package list is read once per start, so home apps installed later are missed
        // until detection is stopped and started again.
        homePackages = DoubleTapRules.homePackages(this)
        screenOnCover = ScreenOnCover(this, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY)
        val view = View(this)
        val parameters = WindowManager.LayoutParams(1, 1, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT)
        parameters.gravity = Gravity.START or Gravity.TOP
        view.setOnTouchListener { _, event -> onTap(event) }
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, parameters)
        overlayView = view
        detecting = true
    }

    private fun stopDetection() {
        overlayView?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        overlayView = null
        screenOnCover?.remove()
        detecting = false
    }

    private fun onTap(event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action != MotionEvent.ACTION_OUTSIDE && action != MotionEvent.ACTION_DOWN) {
            return false
        }
        // Worked run with the tap count set to 3 and a 300 ms timeout. Taps at 1000, 1200 and 1400
        // ms give counts 1, 2 and 3, and the third tap completes the run.
        tapCount = DoubleTapRules.countTap(tapCount, lastTime, event.eventTime)
        lastTime = event.eventTime
        if (DoubleTapRules.isRunComplete(this, tapCount)) {
            // Reset to 0 so the next tap starts a new run whatever its timing, because countTap
            // extends a run only when the count is above zero.
            tapCount = 0
            if (DoubleTapRules.allowsScreenOff(this, homePackages)) {
                if (DoubleTapRules.coversScreen(this)) {
                    screenOnCover?.show()
                } else {
                    startActivity(Intent(this, ScreenOffActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }
        // Returning false leaves every touch unconsumed.
        return false
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // A notification turns the screen on again when that setting is on.
        if (event?.eventType == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
                && AppPreferences(this).isWhenHavingNotification()) {
            screenOnCover?.remove()
        }
    }

    override fun onInterrupt() {
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Unbind and destroy both tear the overlay down. Once overlayView is null, removeView is
        // skipped, so a second call only resets the state.
        stopDetection()
        instance = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        stopDetection()
        instance = null
        super.onDestroy()
    }

    companion object {
        const val INTENT_START_DOUBLE_TAP = "INTENT_START_DOUBLE_TAP"
        const val INTENT_STOP_DOUBLE_TAP = "INTENT_STOP_DOUBLE_TAP"

        /**
         * The connected service, or null while the system has not bound it.
         */
        var instance: DoubleTapAccessibilityService? = null
            private set

        private var detecting = false

        fun isRunning(): Boolean = detecting
    }
}
