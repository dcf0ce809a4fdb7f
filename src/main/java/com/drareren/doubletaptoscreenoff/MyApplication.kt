/*
 * Stores the application context at startup for getAppContext. Reading it before onCreate has run
 * throws, because the lateinit field is still unset.
 */
package com.drareren.doubletaptoscreenoff

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        private lateinit var appContext: Context

        /**
         * The application context, for helpers that are called without one.
         */
        fun getAppContext(): Context = appContext
    }
}
