/*
 * Maps ContinuousWheatEntity objects to the CONTINUOUS_WHEAT_ENTITY SQLite table for greenDAO,
 * keyed by a nullable Long id. One column order ties everything together: id, sendUserId,
 * receiveUserId, status. The Property ordinals, the CREATE TABLE columns, the statement bind
 * indexes (ordinal plus one) and the cursor offsets all follow it. The AbstractDao base class
 * fills insert and update statements through bindValues. It turns cursor rows back into objects
 * through readKey and readEntity, and writes the generated row id into a newly inserted entity
 * through updateKeyAfterInsert.
 */
package com.caltenex.strangerchat.entity.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ContinuousWheatEntityDao extends AbstractDao<ContinuousWheatEntity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since those build their
     * SQL from literal strings rather than from this constant.
     */
    public static final String TABLENAME = "CONTINUOUS_WHEAT_ENTITY";

    /**
     * Properties of entity ContinuousWheatEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key stored in the "_id" column, read at cursor offset + 0 and
         * bound at statement index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SendUserId = new Property(1, String.class, "sendUserId", false, "SEND_USER_ID");
        public final static Property ReceiveUserId = new Property(2, String.class, "receiveUserId", false, "RECEIVE_USER_ID");
        /**
         * Status is a primitive int, so its column is NOT NULL and it is always bound and read
         * without a null check, unlike the three nullable columns.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
    }


    public ContinuousWheatEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ContinuousWheatEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS
        // "CONTINUOUS_WHEAT_ENTITY" (...), so calling this again on an existing table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTINUOUS_WHEAT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEND_USER_ID\" TEXT," + // 1: sendUserId
                "\"RECEIVE_USER_ID\" TEXT," + // 2: receiveUserId
                "\"STATUS\" INTEGER NOT NULL );"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTINUOUS_WHEAT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContinuousWheatEntity entity) {
        // Statements can be reused across entities, so bindings are cleared first; any nullable
        // field skipped below is then sent as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite's AUTOINCREMENT assigns the
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sendUserId = entity.getSendUserId();
        if (sendUserId != null) {
            stmt.bindString(2, sendUserId);
        }
 
        String receiveUserId = entity.getReceiveUserId();
        if (receiveUserId != null) {
            stmt.bindString(3, receiveUserId);
        }
        // Index 4 is status, bound on every call because the int can never be null.
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContinuousWheatEntity entity) {
        // Same binding order as the DatabaseStatement overload, for callers that work with
        // Android's own SQLiteStatement; the two must stay in step if a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sendUserId = entity.getSendUserId();
        if (sendUserId != null) {
            stmt.bindString(2, sendUserId);
        }
 
        String receiveUserId = entity.getReceiveUserId();
        if (receiveUserId != null) {
            stmt.bindString(3, receiveUserId);
        }
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the cursor column where this entity's columns begin, so with offset 0 the key
        // is read from column 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContinuousWheatEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from four consecutive columns starting at offset; with offset 2,
        // for example, status is read from column 5.
        ContinuousWheatEntity entity = new ContinuousWheatEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sendUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // receiveUserId
            cursor.getInt(offset + 3) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContinuousWheatEntity entity, int offset) {
        // Overwrites every field of an existing entity in the same column order as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSendUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReceiveUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ContinuousWheatEntity entity, long rowId) {
        // Stores the generated row id in the entity so hasKey then returns true and later updates
        // or deletes can address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContinuousWheatEntity entity) {
        // Null-safe, returning null for a null entity; hasKey below instead requires a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ContinuousWheatEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Entities of this type can have their fields set after construction, as the
        // three-argument readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
