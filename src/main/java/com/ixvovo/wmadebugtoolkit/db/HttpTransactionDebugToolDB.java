/*
 * Holds the process-wide transaction database and exposes its one DAO.
 */
package com.ixvovo.wmadebugtoolkit.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.HttpTransactionDao;

public abstract class HttpTransactionDebugToolDB extends RoomDatabase {
    private static volatile HttpTransactionDebugToolDB instance;

    public abstract HttpTransactionDao getHttpTransactionDao();

    /**
     * Double-checked locking: the volatile read skips the lock once the database is built, and the
     * recheck inside the lock stops two racing threads from building two databases. The file is
     * named after this class.
     */
    public static HttpTransactionDebugToolDB getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpTransactionDebugToolDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                            context,
                            HttpTransactionDebugToolDB.class,
                            HttpTransactionDebugToolDB.class.getSimpleName()
                    ).build();
                }
            }
        }
        return instance;
    }
}
