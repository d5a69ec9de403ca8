/*
 * Keeps one process-wide Room database of Device rows, built on the first request and reused after
 * that. Callers reach the table only through the DeviceDao it returns.
 */
package com.tellerel.gridview.DataBase;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.tellerel.gridview.DataBase.Device.Device;
import com.tellerel.gridview.DataBase.Device.DeviceDao;

@Database(entities = {Device.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract DeviceDao deviceDao();

    // Every caller reads and writes on the main thread.
    public static AppDatabase getAppDatabase(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity.
            // allowMainThreadQueries lifts Room's refusal to run queries on the UI thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "device-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
