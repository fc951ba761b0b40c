/*
 * Saves the single local user record and the favourite book ids into the SQLite tables defined by
 * MyOpenHelper. All writes go through a database opened once in the constructor, while putUser
 * reads the existing user through a second helper instance. putUser stores the password as a
 * salted PBKDF2 hash and either inserts a new row or updates the stored one. Each boolean method
 * returns false only when an exception is caught, and true otherwise.
 */
package com.torroto.audiobooks.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.torroto.audiobooks.Models.UserModel;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DataHelp {
    Context context;
    SQLiteDatabase db;
    private MyOpenHelper db1;

    public DataHelp(Context context) {
        this.context = context;
        MyOpenHelper p = new MyOpenHelper(this.context);
        // Opened once here and used for every insert, update and delete in this class.
        db = p.getWritableDatabase();
        // Used only for the getUser lookup in putUser.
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
            // A fresh salt is drawn on each call, so saving the same password twice stores two
            // different strings; a null password is stored as null.
            v.put("Password", hash(userModel.getPassword()));
            // getUser returns null for an empty table, which picks insert; otherwise the existing
            // row is updated.
            UserModel obj = db1.getUser();
            if(obj == null){
                db.insert(MyOpenHelper.TABLE_NAME, null, v);
                return true;
            }
            else{
                // The update is keyed on the stored row's UserId, not the new one, so saving a
                // different user overwrites that single row, UserId included.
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
    /**
     * The password as "salt:key" (Base64, salted PBKDF2), so the database holds no plain text.
     */
    private static String hash(String password) throws GeneralSecurityException {
        if (password == null) {
            return null;
        }
        // A 16-byte salt and a 256-bit (32-byte) key give Base64 parts of 24 and 44 characters, so
        // the stored value is 69 characters including the colon.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 100000, 256)).getEncoded();
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
    }
    public boolean LogOutUser(int userId){
        try{
            String whereClaus = "UserId = " + userId;
            // Returns true even when no row has that UserId.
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
            // Each call adds a new row with no uniqueness check, so saving the same id twice
            // leaves two rows.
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
            // Deletes every row with that BookId, duplicates included.
            db.delete(MyOpenHelper.TABLE_NAME1, whereClaus, null);
            return true;
        }
        catch (Exception e){
            String msg = e.getMessage();
        }
        return false;
    }
}
