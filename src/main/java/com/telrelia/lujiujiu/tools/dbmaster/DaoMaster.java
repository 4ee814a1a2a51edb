package com.telrelia.lujiujiu.tools.dbmaster;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import i.a.a.b;
import i.a.a.i.g_2;
import i.a.a.j.d_2;

/**
 * Registers the four DAO classes under schema version 1. A new entity must be added here, to
 * createAllTables and to dropAllTables.
 */
public class DaoMaster extends b {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Uses DevOpenHelper, so raising SCHEMA_VERSION deletes every row in every table on the next
     * open.
     */
    public static DaoSession newDevSession(Context context, String name) {
        i.a.a.i.a db = new DaoMaster.DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new g_2(db));
    }
    public DaoMaster(i.a.a.i.a db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FileDBDao.class);
        registerDaoClass(PictureDBDao.class);
        registerDaoClass(PictureSelectDBDao.class);
        registerDaoClass(SelectDBDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d_2.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(d_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static void createAllTables(i.a.a.i.a db, boolean ifNotExists) {
        FileDBDao.createTable(db, ifNotExists);
        PictureDBDao.createTable(db, ifNotExists);
        PictureSelectDBDao.createTable(db, ifNotExists);
        SelectDBDao.createTable(db, ifNotExists);
    }

    /**
     * ifExists lets the drop go on when some tables were never created.
     */
    public static void dropAllTables(i.a.a.i.a db, boolean ifExists) {
        FileDBDao.dropTable(db, ifExists);
        PictureDBDao.dropTable(db, ifExists);
        PictureSelectDBDao.dropTable(db, ifExists);
        SelectDBDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends i.a.a.i.b {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(i.a.a.i.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // No IF NOT EXISTS here. onCreate is reached for a new database or right after
            // dropAllTables, so the tables are absent.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(i.a.a.i.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping comes before onCreate so the plain CREATE TABLE statements never meet
            // existing tables. Upgrading loses all stored data.
            dropAllTables(db, true);
            onCreate(db);
        }
    }



}
