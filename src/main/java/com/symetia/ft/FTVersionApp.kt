/*
 * Sets up the Application object on start. It initialises the middleware and its log level,
 * preferences and version holder, then opens the local database and applies the saved language. It
 * also keeps a static reference to itself, so other code can reach the database session through
 * the companion.
 */
package com.symetia.ft

import android.app.Application
import android.content.Context
import com.symetia.ft.calibrate.history_calibrate.DaoMaster
import com.symetia.ft.calibrate.history_calibrate.DaoSession
import com.symetia.ft.utils.LanguageUtil
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ft.version.VersionBd
import com.symetia.ft.version.VersionHolder
import com.symetia.manager.LogLevel
import com.symetia.manager.STManager
import org.greenrobot.greendao.database.Database

class FTVersionApp : Application() {
    lateinit var daoSession: DaoSession

    companion object Factory {
        /**
         * Set only in onCreate. Reading instance before that throws, because the property is
         * lateinit.
         */
        private lateinit var app: FTVersionApp

        val instance: FTVersionApp
            @JvmName("instance") get() = app

        private fun setInstance(instance: FTVersionApp) {
            this@Factory.app = instance
        }

        fun getInstance(): FTVersionApp {
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Preferences are initialised before getInstance is read further down, so the saved
        // language flag can be found. The language is applied last, and an empty flag is passed
        // when no preference manager exists.
        STManager.initMiddleWare()
        STManager.setLogLevel(LogLevel.NORMAL, 0x14.toByte())
        SharedPreferencesUtil.initSharedPreference(this)
        setInstance(this)
        VersionHolder.version = VersionBd()
        initGreenDao()

        val manager: SharedPreferencesUtil? = SharedPreferencesUtil.getInstance()
        val tempLanguageFlag: String = manager?.appLanguageFlag ?: ""
        LanguageUtil.changeLanguage(this, tempLanguageFlag)
    }


    private fun initGreenDao() {
        // Opens the database named "ft". The session is kept on the application object for the
        // life of the process. A schema upgrade keeps the stored rows and adds missing tables.
        val helper = object : DaoMaster.OpenHelper(this, "ft") {
            override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) = DaoMaster.createAllTables(db, true)
        }
        // daoSession stays uninitialised until this runs inside onCreate, so reads from it must
        // come after application start.
        val writableDb: Database? = helper.writableDb
        val newSession: DaoSession = DaoMaster(writableDb).newSession()
        daoSession = newSession
    }
}
