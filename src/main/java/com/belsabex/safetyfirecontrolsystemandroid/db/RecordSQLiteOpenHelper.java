/*
 * Opens or creates record.db at version 1, with a single records table holding an autoincrement
 * id, a name of up to 200 characters and an integer record type.
 */
package com.belsabex.safetyfirecontrolsystemandroid.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Passed as the schema version; SQLiteOpenHelper calls onUpgrade when this is raised above the
     * version stored in the file.
     */
    private static Integer version = 1;
    private static String name = "record.db";
    /**
     * 数据监测：本地存储搜索记录
     */
    public static final int RECORD_TYPE_DATA_MONITOR = 0;
    /**
     * 维修工单：本地存储搜索记录
     */
    public static final int RECORD_TYPE_MAINTENANCE_WORK_ORDER = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200), recordType integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
