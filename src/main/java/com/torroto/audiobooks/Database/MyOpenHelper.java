/*
 * Defines the AudioBooksDB SQLite schema, made up of a User table and a Fav_Books table, and reads
 * rows back from it. SQLiteOpenHelper calls onCreate on the first open and onUpgrade when
 * DATABASE_VERSION is raised, and onUpgrade drops and recreates both tables, discarding their
 * rows. getUser and getFavBooks share the db and cursor fields, and each query replaces the cursor
 * left by the previous one.
 */
package com.torroto.audiobooks.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torroto.audiobooks.Models.UserModel;

import java.util.ArrayList;

public class MyOpenHelper extends SQLiteOpenHelper {

    private SQLiteDatabase db;
    private Cursor cursor;

    public static final String TABLE_NAME = "User";
    public static final String TABLE_NAME1 = "Fav_Books";

    /**
     * Raising this number runs onUpgrade, which empties both tables.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "AudioBooksDB";

    public MyOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // getUser reads these columns by index: 0 is Id, 1 UserId, 2 FirstName and so on through 7
        // Password, so the order here must match those reads.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " (Id Integer PRIMARY KEY AUTOINCREMENT, UserId Integer, FirstName TEXT, Lastname TEXT, " +
                "EmailId TEXT, MobileNo TEXT, Username TEXT, Password TEXT)");

        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME1 + " (Id Integer PRIMARY KEY AUTOINCREMENT, BookId Integer)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME1);
        onCreate(sqLiteDatabase);
        System.out.println("On Upgrade Call");
    }

    //**************************** User Section ************************************//

    public UserModel getUser(){
        UserModel ret = null;
        try{
            db = this.getWritableDatabase();
            String sql = "SELECT * FROM " + TABLE_NAME;
            cursor = db.rawQuery(sql, null);
            // Each row builds a new model that overwrites ret, so with several rows the last one
            // is returned, and an empty table returns null.
            if(cursor.moveToFirst()){
                do{
                    ret = new UserModel();
                    // Index 1 skips the autoincrement Id at index 0.
                    ret.setUserId(cursor.getInt(1));
                    ret.setFirstName(cursor.getString(2));
                    ret.setLastName(cursor.getString(3));
                    ret.setEmailId(cursor.getString(4));
                    ret.setMobileNo(cursor.getString(5));
                    ret.setUserName(cursor.getString(6));
                    ret.setPassword(cursor.getString(7));
                }while (cursor.moveToNext());
            }
        }
        catch (Exception e){
            String msg = e.getMessage();
        }
        finally {
            cursor.close();
        }
        return ret;
    }

    //**************************** Fav Books Section ************************************//

    public ArrayList<Integer> getFavBooks(){
        // Stays null when the table is empty, so callers get null rather than an empty list.
        ArrayList<Integer> ret = null;
        try{
            db = this.getWritableDatabase();
            String sql = "SELECT * FROM " + TABLE_NAME1;
            cursor = db.rawQuery(sql, null);
            if(cursor.moveToFirst()){
                ret = new ArrayList<Integer>();
                do{
                    // Column 1 is BookId; ids saved twice appear twice in the list.
                    ret.add(cursor.getInt(1));
                }while (cursor.moveToNext());
            }
        }
        catch (Exception e){
            String msg = e.getMessage();
        }
        finally {
            cursor.close();
        }
        return ret;
    }
}
