/*
 * Keeps one process-wide handle to MyAppDataBase and hands out a single EventAwardDao built on its
 * generated implementation. getInstance must run first, because it sets the database that
 * getPaintingDao casts and reads.
 */
package com.ixvonix.lib

import android.content.Context
import com.grid.event.database.MyAppDataBase
import com.grid.event.database.MyAppDataBase_Impl

//lets have only one database throughout the app
class AppDatabaseHolder {
    fun getPaintingDao(): EventAwardDao {
        val impl = sInstancePaintingDB as MyAppDataBase_Impl
        // the DAO is created lazily, once per database
        impl.eventAwardDao?.let { return it }
        // Checked again under the database's lock, so concurrent first calls build only one DAO.
        synchronized(impl) {
            if (impl.eventAwardDao == null) {
                impl.eventAwardDao = EventAwardDaoImpl(impl)
            }
            return impl.eventAwardDao!!
        }
    }
    companion object {
        @Volatile
        private var instance: AppDatabaseHolder? = null
        @Volatile
        private lateinit var sInstancePaintingDB: MyAppDataBase

        fun getInstance(context: Context): AppDatabaseHolder {
            // The database and holder are set together, only on the first call, so contexts passed
            // on later calls are ignored.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        sInstancePaintingDB = MyAppDataBase.getInstance(context)
                        instance = AppDatabaseHolder()
                    }
                }
            }
            return instance!!
        }
    }
}
