/*
 * Each public method opens the database through getReadableDatabase or getWritableDatabase and
 * closes it with try-with-resources, so no handle lives between calls. The two cartoon tables
 * share one layout and the private insertRow and getRow, which take the table by name. Reads by
 * position run the whole ordered query and step a cursor to the row. Installation is only tested
 * for having rows, and ADS is held to one row by insertADS.
 */
package com.torravan.extremetoys.Device;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torravan.extremetoys.Classes.CartoonInfo;
import com.torravan.extremetoys.MYADS.MYADS;

/**
 * The app's SQLite store: the cartoon list, the video lists per category, the installation record
 * and the one stored house ad. Rows are read back in insertion order. Each call closes the database
 * it opened, since API/DataBase opens a new LocalDataBase for every call.
 */
public class LocalDataBase extends SQLiteOpenHelper {
    /**
     * Kept only for isInstallOrUpdate, which needs the package manager and this app's package
     * name.
     */
    private Context context;

    public LocalDataBase(Context context) {
        // SQLiteOpenHelper calls onCreate only when the file does not exist yet, so while the
        // version stays 1 an existing install keeps its old tables whatever onCreate says.
        super(context, "extremetoys.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT _id grows with each insert and getRow orders by it, which is what
        // gives insertion order; e.g. "cars", "trucks", "cars" come back at positions 0, 1 and 2.
        db.execSQL("CREATE TABLE CartoonInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, viewCategory TEXT)");
        db.execSQL("CREATE TABLE CartoonVideoInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, viewCategory TEXT)");
        // No key and one column: isAppInstalled only counts the rows.
        db.execSQL("CREATE TABLE Installation (installedAt INTEGER)");
        // No key either; insertADS deletes before it inserts, so the table holds at most one row.
        db.execSQL("CREATE TABLE ADS (id TEXT, link TEXT, imageLink TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertRecordIntoCartoonInfoTable(String category, String viewCategory) {
        insertRow("CartoonInfo", category, viewCategory);
    }

    public void insertRecordIntoCartoonVideoInfoTable(String category, String viewCategory) {
        insertRow("CartoonVideoInfo", category, viewCategory);
    }

    /**
     * Serves both cartoon tables, whose column names are the same; the table is picked by the
     * string passed in.
     */
    private void insertRow(String table, String category, String viewCategory) {
        ContentValues values = new ContentValues();
        values.put("category", category);
        values.put("viewCategory", viewCategory);
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert(table, null, values);
        }
    }

    public int getCountOfRowInCartoonInfoTable() {
        try (SQLiteDatabase db = getReadableDatabase()) {
            return (int) DatabaseUtils.queryNumEntries(db, "CartoonInfo");
        }
    }

    public int getCountOfRowInCartoonVideoInfoTable(String category) {
        try (SQLiteDatabase db = getReadableDatabase()) {
            return (int) DatabaseUtils.queryNumEntries(db, "CartoonVideoInfo", "category = ?", new String[]{category});
        }
    }

    /** The number-th row from 0, or null past the last one. */
    public CartoonInfo getCartoonFromCartoonInfoTable(int number) {
        return getRow("CartoonInfo", null, null, number);
    }

    /** The category's number-th video from 0, or null past the last one. */
    public CartoonInfo getCartoonFromCartoonVideoTable(int number, String category) {
        return getRow("CartoonVideoInfo", "category = ?", new String[]{category}, number);
    }

    private CartoonInfo getRow(String table, String selection, String[] selectionArgs, int number) {
        // The cursor is declared after the database, so try-with-resources closes it first, and
        // the strings are copied into CartoonInfo before either closes. Every call queries all
        // matching rows, so reading n rows one by one runs n queries.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.query(table, new String[]{"category", "viewCategory"}, selection, selectionArgs, null, null, "_id")) {
            // moveToPosition is false for a negative number or one at or past the count: with two
            // "cars" videos, 1 gives the second and 2 gives null. Column 0 is category and 1
            // viewCategory, in projection order.
            return cursor.moveToPosition(number) ? new CartoonInfo(cursor.getString(0), cursor.getString(1)) : null;
        }
    }

    /** Removes the cartoon rows of that category. */
    public void deleteRow(String name) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Matches category, not viewCategory, and removes every such row; the video table is
            // left alone.
            db.delete("CartoonInfo", "category = ?", new String[]{name});
        }
    }

    public void DeleteAllVideos() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // No where clause, so the videos of every category go.
            db.delete("CartoonVideoInfo", null, null);
        }
    }

    public boolean isAppInstalled() {
        try (SQLiteDatabase db = getReadableDatabase()) {
            // Any row counts, so a second insertInstallation still gives true.
            return DatabaseUtils.queryNumEntries(db, "Installation") > 0;
        }
    }

    public void insertInstallation() {
        ContentValues values = new ContentValues();
        values.put("installedAt", System.currentTimeMillis());
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert("Installation", null, values);
        }
    }

    /** True on a fresh install, false when the app was installed over an older version. */
    public boolean isInstallOrUpdate() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The two times stay equal until the package is installed over an older one; AppTest
            // gets an update by setting lastUpdateTime to 1000.
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be looked up counts as a fresh install.
            return true;
        }
    }

    /** Keeps one stored ad: this one replaces the one before. */
    public void insertADS(String id, String link, String imageLink) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("link", link);
        values.put("imageLink", imageLink);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Both steps run on the same open database but not in a transaction; if the insert
            // fails after the delete, the table is left empty and getADS falls back to the "." ad.
            db.delete("ADS", null, null);
            db.insert("ADS", null, values);
        }
    }

    /** The stored ad, or MYADS(".", ".", ".") when there is none. */
    public MYADS getADS() {
        try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.query("ADS", new String[]{"id", "link", "imageLink"}, null, null, null, null, null)) {
            // The fallback has "." in all three fields, the value ShareData.myads also starts
            // with.
            return cursor.moveToFirst() ? new MYADS(cursor.getString(0), cursor.getString(1), cursor.getString(2)) : new MYADS(".", ".", ".");
        }
    }

    public void DeleteADS() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("ADS", null, null);
        }
    }

    /** True when no real ad is stored: none, or one with id ".". */
    public boolean needToAskServer() {
        // Only the id is compared; link and imageLink are not looked at.
        return getADS().id.equals(".");
    }
}
