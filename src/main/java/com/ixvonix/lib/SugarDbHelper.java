/*
 * Opens and upgrades the app's SQLite database, with settings read from the manifest metadata and
 * the table layout taken from the domain classes that ReflectionUtils finds. On creation every
 * domain class gets a table. On upgrade, missing tables and columns are added and numbered SQL
 * scripts from the "sugar_upgrades" assets are run. getDatabase and getReadableDatabase each count
 * one open, and close only closes the database when that count returns to zero, so each open needs
 * one matching close.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SugarDbHelper extends SQLiteOpenHelper {

    public SQLiteDatabase database;

    public final TableManager tableManager;

    /**
     * Number of opens not yet matched by close(); read and changed only by the synchronized
     * methods.
     */
    public int openCount = 0;

    public SugarDbHelper(Context context) throws PackageManager.NameNotFoundException {
        super(context, databaseName(context), new LoggingCursorFactory(queryLogEnabled(context)), databaseVersion(context));
        this.tableManager = new TableManager(context);
    }

    private static String databaseName(Context context) {
        String databaseName = AppInfoUtils.getMetaDataString(context, "DATABASE");
        // Without a "DATABASE" metadata entry the name "Sugar.db" is used.
        return databaseName != null ? databaseName : "Sugar.db";
    }

    private static boolean queryLogEnabled(Context context) {
        Boolean shouldLog = false;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metadata bundle or a failed package lookup lands in the catch, which
            // leaves query logging off.
            shouldLog = ai.metaData.getBoolean("QUERY_LOG");
        } catch (Exception e) {
            Log.d("sugar", "Couldn't find config value: QUERY_LOG");
        }
        return shouldLog;
    }

    private static int databaseVersion(Context context) {
        Integer versionCode = null;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionCode = ai.metaData.getInt("VERSION");
        } catch (Exception e) {
            Log.d("sugar", "Couldn't find config value: VERSION");
        }
        // Bundle.getInt gives 0 for an absent key, and a failed lookup leaves null, so both fall
        // back to version 1; a VERSION of 3 is used as is.
        if (versionCode == null || versionCode == 0) {
            versionCode = 1;
        }
        return versionCode;
    }

    public synchronized SQLiteDatabase getDatabase() {
        // The writable database is opened once and reused, but each call still adds one to the
        // open count.
        if (database == null) {
            this.database = this.getWritableDatabase();
        }
        openCount++;
        return database;
    }

    @Override
    public synchronized void close() {
        // Release one open; the database is only closed when none are left.
        Log.d("SUGAR", "getReadableDatabase");
        openCount --;
        if (openCount == 0) {
            Log.d("SUGAR", "closing");
            super.close();
            database = null;
        }
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Count this open so that close() only closes at the last matching call.
        Log.d("SUGAR", "getReadableDatabase");
        openCount++;
        return super.getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableManager tableManager = this.tableManager;
        for (Class domainClass : (ArrayList<Class>) (ArrayList) ReflectionUtils.getDomainClasses(tableManager.context)) {
            tableManager.createTable(domainClass, db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TableManager tableManager = this.tableManager;
        for (Class domainClass : (ArrayList<Class>) (ArrayList) ReflectionUtils.getDomainClasses(tableManager.context)) {
            String tableName = AppInfoUtils.toTableName(domainClass);
            Cursor cursor = db.rawQuery(String.format("select count(*) from sqlite_master where type='table' and name='%s';",
                    tableName), null);
            // The table counts as missing only when the count query returns a row holding 0.
            boolean tableMissing = cursor.moveToFirst() && cursor.getInt(0) == 0;
            cursor.close();
            if (tableMissing) {
                // The table is missing, so it is created as a whole.
                tableManager.createTable(domainClass, db);
                continue;
            }
            List<Field> fields = ReflectionUtils.getTableFields(domainClass);
            String table = AppInfoUtils.toTableName(domainClass);
            // An unfiltered query gives a cursor whose column names are the table's current
            // columns; no rows need to be read.
            Cursor columnsCursor = db.query(table, null, null, null, null, null, null);
            ArrayList<String> existingColumns = new ArrayList<>();
            for (int i = 0; i < columnsCursor.getColumnCount(); i++) {
                existingColumns.add(columnsCursor.getColumnName(i));
            }
            columnsCursor.close();
            ArrayList<String> alterCommands = new ArrayList<>();
            for (Field field : fields) {
                String columnName = AppInfoUtils.toColumnName(field);
                String columnType = AppInfoUtils.getColumnType(field.getType());
                // A ColumnName annotation overrides the derived name, so the check looks for the
                // name actually used in the table.
                if (field.isAnnotationPresent(ColumnName.class)) {
                    columnName = field.getAnnotation(ColumnName.class).name();
                }
                if (!existingColumns.contains(columnName)) {
                    StringBuilder builder = new StringBuilder("ALTER TABLE ");
                    builder.append(table);
                    builder.append(" ADD COLUMN ");
                    builder.append(columnName);
                    builder.append(" ");
                    builder.append(columnType);
                    // A trailing " NULL" is cut before " NOT NULL" is added, so a type of "TEXT
                    // NULL" becomes "TEXT NOT NULL", not "TEXT NULL NOT NULL".
                    if (field.isAnnotationPresent(RequiredColumn.class)) {
                        if (columnType.endsWith(" NULL")) {
                            builder.delete(builder.length() - 5, builder.length());
                        }
                        builder.append(" NOT NULL");
                    }
                    alterCommands.add(builder.toString());
                }
            }
            // Each missing column gets its own ALTER TABLE, because SQLite adds only one column
            // per statement.
            for (String command : alterCommands) {
                Log.i("Sugar", command);
                db.execSQL(command);
            }
        }
        try {
            // Scripts run only after every table and column has been brought up to date, so they
            // can use the newly added columns.
            List<String> files = Arrays.asList(tableManager.context.getAssets().list("sugar_upgrades"));
            Collections.sort(files, new ScriptNameComparator());
            for (String file : files) {
                Log.i("Sugar", "filename : " + file);
                try {
                    // A file named "3.sql" gives version 3, which runs when upgrading from 2 to 3
                    // or from 2 to 5 but not from 3 upward; names that aren't numbers are logged
                    // and skipped.
                    int version = Integer.valueOf(file.replace(".sql", ""));
                    if (version > oldVersion && version <= newVersion) {
                        tableManager.executeScript(db, file);
                    }
                } catch (NumberFormatException e) {
                    Log.i("Sugar", "not a sugar script. ignored." + file);
                }
            }
        } catch (IOException e) {
            // If the assets folder can't be listed, every script is skipped, but the schema
            // changes made above are kept.
            Log.e("Sugar", e.getMessage());
        }
    }
}
