/*
 * Reads and writes rows of the iab_info table in a Room database, each row mapping to one IabInfo
 * with four columns. The constructor builds one insert adapter and two shared delete statements,
 * and the methods reuse them. Each write and getAll runs inside a transaction that is ended in a
 * finally block, so a thrown error rolls back instead of committing. Those methods call
 * assertNotMainThread first, while observeAll returns LiveData that re-runs its query whenever the
 * table changes.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class IabInfoDaoImpl implements IabInfoDao {
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteBySku;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<IabInfo> __insertionAdapterOfIabInfo;

    public IabInfoDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // INSERT OR REPLACE means a row that clashes with an existing one on a unique or primary
        // key replaces it instead of failing. Placeholders are numbered from 1 in the column order
        // shown.
        this.__insertionAdapterOfIabInfo = new EntityInsertionAdapter<IabInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `iab_info` (`sku_id`,`purchase_token`,`auto_renewing`,`purchase_state`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, IabInfo iabInfo) {
                // A null string is bound as SQL NULL, so these two columns can hold nulls. The two
                // int fields are widened to long because integers are bound only as long.
                if (iabInfo.skuId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, iabInfo.skuId);
                }
                if (iabInfo.purchaseToken == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, iabInfo.purchaseToken);
                }
                supportSQLiteStatement.bindLong(3, (long) iabInfo.autoRenewing);
                supportSQLiteStatement.bindLong(4, (long) iabInfo.purchaseState);
            }
        };
        this.__preparedStmtOfDeleteBySku = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM iab_info WHERE sku_id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM iab_info";
            }
        };
    }

    @Override
    public long insert(IabInfo iabInfo) {
        // Returns the row id of the inserted or replacing row. setTransactionSuccessful is reached
        // only when the insert did not throw, so a failure leaves the transaction rolled back.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfIabInfo.insertAndReturnId(iabInfo);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteBySku(String str) {
        this.__db.assertNotMainThread();
        // The shared statement is reused across calls, so it is taken here and handed back in
        // finally after the transaction ends, even if the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteBySku.acquire();
        acquire.bindString(1, str);
        this.__db.beginTransaction();
        try {
            // The number of rows whose sku_id matched, or 0 when none did.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBySku.release(acquire);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // The affected-row count is ignored; one statement empties the whole table.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public LiveData<List<IabInfo>> observeAll() {
        // The query object lives as long as the Callable, which the LiveData may run many times,
        // so it is released in finalize rather than after each run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM iab_info", 0);
        // true makes each run of the query happen inside a transaction. The tracker re-runs the
        // Callable after iab_info is written, so observers receive a fresh list.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"iab_info"}, true, new Callable<List<IabInfo>>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<IabInfo> call() throws Exception {
                IabInfoDaoImpl.this.__db.beginTransaction();
                try {
                    Cursor query = DBUtil.query(IabInfoDaoImpl.this.__db, acquire, false, null);
                    try {
                        // Columns are looked up by name on each run, so the mapping does not
                        // depend on the column order of SELECT *; a missing column throws.
                        int sku_id = CursorUtil.getColumnIndexOrThrow(query, "sku_id");
                        int purchase_token = CursorUtil.getColumnIndexOrThrow(query, "purchase_token");
                        int auto_renewing = CursorUtil.getColumnIndexOrThrow(query, "auto_renewing");
                        int purchase_state = CursorUtil.getColumnIndexOrThrow(query, "purchase_state");
                        // Sized to the row count; an empty table gives an empty list rather than
                        // null.
                        ArrayList arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            arrayList.add(new IabInfo(query.isNull(sku_id) ? null : query.getString(sku_id), query.isNull(purchase_token) ? null : query.getString(purchase_token), query.getInt(auto_renewing), query.getInt(purchase_state)));
                        }
                        IabInfoDaoImpl.this.__db.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        query.close();
                    }
                } finally {
                    IabInfoDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public List<IabInfo> getAll() {
        // Unlike observeAll, this query is used once and is released in the inner finally together
        // with the cursor.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM iab_info", 0);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.__db, acquire, false, null);
            try {
                int sku_id = CursorUtil.getColumnIndexOrThrow(query, "sku_id");
                int purchase_token = CursorUtil.getColumnIndexOrThrow(query, "purchase_token");
                int auto_renewing = CursorUtil.getColumnIndexOrThrow(query, "auto_renewing");
                int purchase_state = CursorUtil.getColumnIndexOrThrow(query, "purchase_state");
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new IabInfo(query.isNull(sku_id) ? null : query.getString(sku_id), query.isNull(purchase_token) ? null : query.getString(purchase_token), query.getInt(auto_renewing), query.getInt(purchase_state)));
                }
                this.__db.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }
}
