/*
 * Room database base class that exposes the event-award DAO and a lazily built, process-wide
 * instance. getInstance delegates to Companion, which builds the event.db database at most once
 * using double-checked locking on INSTANCE. Every later call returns that same object.
 */
package com.grid.event.database;

import android.content.Context;

import androidx.room.Room;

import com.ixvonix.lib.EventAwardDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;
public abstract class MyAppDataBase extends RoomDatabase {

    /**
     * Must stay volatile so a thread reading it outside the lock sees a fully built database,
     * never a partly published one.
     */
    public volatile static MyAppDataBase INSTANCE = null;

    public static final Companion Companion = new Companion(null);

    public MyAppDataBase() {
    }

    public abstract EventAwardDao eventAwardDao();

    public static MyAppDataBase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        /**
         * The marker parameter is never read; the static field passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final MyAppDataBase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            MyAppDataBase instance = INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Re-reading inside the lock means two threads that both saw null build only
                    // one database.
                    instance = INSTANCE;
                    if (instance == null) {
                    RoomDatabase.Builder<MyAppDataBase> builder = Room.databaseBuilder(context, MyAppDataBase.class, "event.db");
                    builder.addMigrations();
                    // No migrations are registered, so a schema version change makes Room drop and
                    // recreate the tables, and stored rows are lost.
                    builder.fallbackToDestructiveMigration();
                    RoomDatabase build = builder.build();
                    // This only checks that build is non-null; the long string is just the failure
                    // message.
                    Intrinsics.checkNotNullExpressionValue(build, "databaseBuilder(context, MyAppDataBase::class.java, DB_NAME)\n" +
                            "//                        .addMigrations(MIGRATION_1_2)\n" +
                            "                    .addMigrations()\n" +
                            "                        .fallbackToDestructiveMigration() // It is ok because all data will be preserved in server.\n" +
                            "                        .build()");
                    INSTANCE = (MyAppDataBase) build;
                    instance = INSTANCE;
                    }
                }
            }
            return instance;
        }
    }
}
