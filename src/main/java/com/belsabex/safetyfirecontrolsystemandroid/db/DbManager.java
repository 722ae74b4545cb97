/*
 * Keeps a local history of search terms in the records table of record.db, split by record type so
 * each screen has its own list. RecordSQLiteOpenHelper creates the table the first time the
 * database is opened. Lookups use bound parameters, and each write opens a writable database and
 * closes it afterwards.
 */
package com.belsabex.safetyfirecontrolsystemandroid.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
    private RecordSQLiteOpenHelper helper;
    private SQLiteDatabase db;
    private Context context;

    public DbManager(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        helper = new RecordSQLiteOpenHelper(context);
        // Running a query here opens the database, so the table is created at construction time;
        // the returned list is discarded.
        queryData("",0);

    }

    public List<String> queryData(String name,int recordType){
        List<String> tempData = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        // The name is wrapped in % so it matches anywhere in a stored term; an empty name returns
        // every entry of that type, newest first by descending id.
        Cursor cursor = database.rawQuery("select id as _id,name from records where name like ?" +" and recordType = ? order by id desc ",new String[]{"%" + name + "%", String.valueOf(recordType)});
        while (cursor.moveToNext()){
            String account = cursor.getString(cursor.getColumnIndex("name"));
            tempData.add(account);
        }
        cursor.close();
        return tempData;
    }

    /**
     * Exact match on both name and type; the loop returns true as soon as the first row is found.
     */
    public boolean hasData(String tempName,int recordType){
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select id as _id,name from records where name =?" + " and recordType = ?",new String[]{tempName,String.valueOf(recordType)});
        while (cursor.moveToNext()){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public void insertData(String username,int recordType){
        db = helper.getWritableDatabase();
        // Inserts without checking for an existing entry; hasData performs that check separately.
        db.execSQL("insert into records(name, recordType) values(?, ?)", new Object[]{username, String.valueOf(recordType)});
        db.close();
    }

    public int delete(String username,int recordType) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int i = db.delete("records", " name=? and recordType = ?", new String[]{username,String.valueOf(recordType)});
        db.close();
        return i;
    }

    public void deleteData(int recordType){
        db = helper.getWritableDatabase();
        db.execSQL("delete from records where recordType = "+ recordType);
        db.close();
    }
}
