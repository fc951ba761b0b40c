package com.torroto.audiobooks.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torroto.audiobooks.Models.UserModel;

public class DataHelp {
    Context context;
    SQLiteDatabase db;
    private MyOpenHelper db1;

    public DataHelp(Context context) {
        this.context = context;
        MyOpenHelper p = new MyOpenHelper(this.context);
        db = p.getWritableDatabase();
        db1 = new MyOpenHelper(this.context);
    }
    //**************************** User Section ************************************//

    public boolean putUser(UserModel userModel){
        try{
            ContentValues v = new ContentValues();
            v.put("UserId", userModel.getUserId());
            v.put("FirstName", userModel.getFirstName());
            v.put("Lastname", userModel.getLastName());
            v.put("EmailId", userModel.getEmailId());
            v.put("MobileNo", userModel.getMobileNo());
            v.put("Username", userModel.getUserName());
            v.put("Password", userModel.getPassword());
            UserModel obj = db1.getUser();
            if(obj == null){
                db.insert(MyOpenHelper.TABLE_NAME, null, v);
                return true;
            }
            else{
                String whereClaus = "UserId = " + obj.getUserId();
                db.update(MyOpenHelper.TABLE_NAME, v, whereClaus, null);
                return true;
            }

        }
        catch (Exception e){
            String msg = e.getMessage();
        }
        return false;
    }
    public boolean LogOutUser(int userId){
        try{
            String whereClaus = "UserId = " + userId;
            db.delete(MyOpenHelper.TABLE_NAME, whereClaus, null);
            return true;
        }
        catch (Exception e){
            String msg = e.getMessage();
        }
        return false;
    }
    public void dbClose(SQLiteDatabase db) {
        db.close();
    }

    //**************************** Fav Books Section ************************************//

    public boolean putFavBook(int bookId){
        try{
            ContentValues v = new ContentValues();
            v.put("BookId", bookId);
            db.insert(MyOpenHelper.TABLE_NAME1, null, v);
            return true;
        }
        catch (Exception e){
            String msg = e.getMessage();
        }
        return false;
    }
    public boolean removeFavBook(int bookId){
        try{
            String whereClaus = "BookId = " + bookId;
            db.delete(MyOpenHelper.TABLE_NAME1, whereClaus, null);
            return true;
        }
        catch (Exception e){
            String msg = e.getMessage();
        }
        return false;
    }
}
