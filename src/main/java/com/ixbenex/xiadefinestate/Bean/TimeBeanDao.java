/*
 * Maps TimeBean to the TIME_BEAN table for greenDAO in seven columns, indexed 0 to 6. The schema
 * methods create and drop the table, the bindValues overloads write a bean into statement
 * parameters 1 to 7, and readKey and readEntity read a row back from a cursor starting at a given
 * offset. Column indexes must stay aligned across Properties, createTable, both bindValues and
 * both readEntity. After an insert, updateKeyAfterInsert stores the row id in the bean.
 */
package com.ixbenex.xiadefinestate.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "TIME_BEAN".
*/
public class TimeBeanDao extends AbstractDao<TimeBean, Long> {

    public static final String TABLENAME = "TIME_BEAN";

    /**
     * Properties of entity TimeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeID = new Property(1, String.class, "timeID", false, "TIME_ID");
        public final static Property TimeStart = new Property(2, String.class, "timeStart", false, "TIME_START");
        /**
         * START_MS and END_MS are primitive longs in NOT NULL columns, so an unset value is stored
         * as 0. The three text columns may be null.
         */
        public final static Property StartMs = new Property(3, long.class, "startMs", false, "START_MS");
        public final static Property TimeEnd = new Property(4, String.class, "timeEnd", false, "TIME_END");
        public final static Property EndMs = new Property(5, long.class, "endMs", false, "END_MS");
        public final static Property Color = new Property(6, String.class, "color", false, "COLOR");
    }

    public TimeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME_ID is UNIQUE, so adding a bean with an existing timeID replaces that row. SQLite
        // does not treat NULLs as equal, so several rows may still have a null TIME_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_ID\" TEXT UNIQUE ," + // 1: timeID
                "\"TIME_START\" TEXT ," + // 2: timeStart
                "\"START_MS\" INTEGER NOT NULL ," + // 3: startMs
                "\"TIME_END\" TEXT ," + // 4: timeEnd
                "\"END_MS\" INTEGER NOT NULL ," + // 5: endMs
                "\"COLOR\" TEXT );"); // 6: color
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeBean entity) {
        // Clearing first makes any skipped null field bind as NULL instead of a value left from an
        // earlier bean.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String timeID = entity.getTimeID();
        if (timeID != null) {
            stmt.bindString(2, timeID);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(3, timeStart);
        }
        // Parameter n binds the column at index n-1; for example, START_MS at index 3 is parameter
        // 4.
        stmt.bindLong(4, entity.getStartMs());
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(5, timeEnd);
        }
        stmt.bindLong(6, entity.getEndMs());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(7, color);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeBean entity) {
        // Same mapping as the DatabaseStatement overload, so both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String timeID = entity.getTimeID();
        if (timeID != null) {
            stmt.bindString(2, timeID);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(3, timeStart);
        }
        stmt.bindLong(4, entity.getStartMs());
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(5, timeEnd);
        }
        stmt.bindLong(6, entity.getEndMs());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(7, color);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column in the cursor, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TimeBean readEntity(Cursor cursor, int offset) {
        // isNull checks keep a NULL _id as null rather than 0. The NOT NULL millisecond columns
        // are read directly.
        TimeBean entity = new TimeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // timeID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // timeStart
            cursor.getLong(offset + 3), // startMs
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timeEnd
            cursor.getLong(offset + 5), // endMs
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // color
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TimeBean entity, int offset) {
        // Overwrites every field of the given bean, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeStart(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartMs(cursor.getLong(offset + 3));
        entity.setTimeEnd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndMs(cursor.getLong(offset + 5));
        entity.setColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TimeBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TimeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimeBean entity) {
        // A bean with no id counts as not stored. A null bean throws here, whereas getKey returns
        // null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
