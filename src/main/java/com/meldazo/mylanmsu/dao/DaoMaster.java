/*
 * Defines the greenDAO database schema for four entity tables and hands out sessions over it. The
 * constructor registers each DAO class so its config ends up in daoConfigMap, which DaoSession
 * later clones. OpenHelper creates all tables when the database is new. DevOpenHelper handles a
 * version change by dropping every table and recreating them, so stored rows are lost.
 */
package com.meldazo.mylanmsu.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 43): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Opening a database stored at a lower version, say 42, makes the helper call onUpgrade with
     * 42 and 43.
     */
    public static final int SCHEMA_VERSION = 43;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false an existing table makes its creation fail; true leaves the table
        // in place.
        MyConstantsDao.createTable(db, ifNotExists);
        MyMediaDao.createTable(db, ifNotExists);
        MyWorkDao.createTable(db, ifNotExists);
        MyInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MyConstantsDao.dropTable(db, ifExists);
        MyMediaDao.dropTable(db, ifExists);
        MyWorkDao.dropTable(db, ifExists);
        MyInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens the database through DevOpenHelper, so a version change wipes it, and returns a
     * session with Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO must be registered here, because DaoSession looks each config up in daoConfigMap.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MyConstantsDao.class);
        registerDaoClass(MyMediaDao.class);
        registerDaoClass(MyWorkDao.class);
        registerDaoClass(MyInfoDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches loaded entities by key for this session, so loading one key twice
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)} 
    */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs for a new database and after onUpgrade has dropped everything, so no
            // table exists yet.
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
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
