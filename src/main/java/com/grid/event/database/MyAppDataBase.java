package com.grid.event.database;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ixvonix.lib.DefaultConstructorMarker;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.RoomDatabase;

public abstract class MyAppDataBase extends RoomDatabase {

    /**
     * Volatile so a database built by one thread is seen by others on the unlocked read in
     * getInstance.
     */
    public volatile static MyAppDataBase INSTANCE = null;

    public static final Companion Companion = new Companion(null);

    public MyAppDataBase() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Builds the "event.db" database on first use and caches it in INSTANCE; later calls
         * return the cached instance without locking.
         */
        public final MyAppDataBase getInstance(Context context) {
            Intrinsics.e(context, "context");
            // Read the volatile field once, so the null check and the return see the same value.
            MyAppDataBase instance = INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    RoomDatabase.a builder = AppCompatDelegateImpl.e.s(context, MyAppDataBase.class, "event.db");
                    builder.a();
                    builder.c();
                    RoomDatabase build = builder.b();
                    Intrinsics.d(build, "databaseBuilder(context, MyAppDataBase::class.java, DB_NAME)\n" +
                            "//                        .addMigrations(MIGRATION_1_2)\n" +
                            "                    .addMigrations()\n" +
                            "                        .fallbackToDestructiveMigration() // It is ok because all data will be preserved in server.\n" +
                            "                        .build()");
                    INSTANCE = (MyAppDataBase) build;
                    instance = INSTANCE;
                }
            }
            return instance;
        }
    }
}
