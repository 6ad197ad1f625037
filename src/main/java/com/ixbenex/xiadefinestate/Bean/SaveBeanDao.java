/*
 * Maps SaveBean to the SAVE_BEAN table for greenDAO. Properties gives each column a fixed index,
 * and that index drives the schema in createTable, the 15 statement parameters filled by both
 * bindValues overloads, and the cursor columns read by readKey and both readEntity overloads.
 * These indexes must stay aligned across all of them, so a new field has to go in the same
 * position everywhere. After an insert, updateKeyAfterInsert copies the row id into the bean, and
 * hasKey and getKey then report it as stored.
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
 * DAO for table "SAVE_BEAN".
*/
public class SaveBeanDao extends AbstractDao<SaveBean, Long> {

    public static final String TABLENAME = "SAVE_BEAN";

    /**
     * Properties of entity SaveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The boolean true marks this property as the primary key. Its column is named _id, unlike
         * the upper-case names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SaveID = new Property(1, String.class, "saveID", false, "SAVE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Detail = new Property(4, String.class, "detail", false, "DETAIL");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        /**
         * Primitive types here (long, boolean, int) pair with NOT NULL columns in createTable;
         * String and Long pair with nullable ones.
         */
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property Flag1 = new Property(7, boolean.class, "flag1", false, "FLAG1");
        public final static Property Flag2 = new Property(8, boolean.class, "flag2", false, "FLAG2");
        public final static Property Img = new Property(9, String.class, "img", false, "IMG");
        public final static Property SortNum = new Property(10, int.class, "sortNum", false, "SORT_NUM");
        public final static Property Flag3 = new Property(11, boolean.class, "flag3", false, "FLAG3");
        public final static Property IsShow = new Property(12, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property Extra = new Property(13, String.class, "extra", false, "EXTRA");
        public final static Property Flag4 = new Property(14, boolean.class, "flag4", false, "FLAG4");
    }

    public SaveBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SaveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SAVE_ID is UNIQUE, so insertOrReplace with a duplicate saveID deletes the old row; when
        // the bean's id is null, the new row gets a fresh _id. SQLite does not count NULLs as
        // equal, so any number of rows may have no SAVE_ID. Booleans are stored as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVE_ID\" TEXT UNIQUE ," + // 1: saveID
                "\"NAME\" TEXT ," + // 2: name
                "\"TYPE\" TEXT ," + // 3: type
                "\"DETAIL\" TEXT ," + // 4: detail
                "\"DATE\" TEXT ," + // 5: date
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"FLAG1\" INTEGER NOT NULL ," + // 7: flag1
                "\"FLAG2\" INTEGER NOT NULL ," + // 8: flag2
                "\"IMG\" TEXT ," + // 9: img
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 10: sortNum
                "\"FLAG3\" INTEGER NOT NULL ," + // 11: flag3
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 12: isShow
                "\"EXTRA\" TEXT ," + // 13: extra
                "\"FLAG4\" INTEGER NOT NULL );"); // 14: flag4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveBean entity) {
        // Bindings are cleared first so that a skipped null field binds as NULL, not as a value
        // left over from an earlier entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String saveID = entity.getSaveID();
        if (saveID != null) {
            stmt.bindString(2, saveID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(5, detail);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        // Each parameter number is the column index plus one, because SQL parameters count from 1
        // and Properties from 0. For example, TIME at index 6 binds to parameter 7.
        stmt.bindLong(7, entity.getTime());
        // Booleans are written as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(8, entity.getFlag1() ? 1L: 0L);
        stmt.bindLong(9, entity.getFlag2() ? 1L: 0L);
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(10, img);
        }
        stmt.bindLong(11, entity.getSortNum());
        stmt.bindLong(12, entity.getFlag3() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsShow() ? 1L: 0L);
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(14, extra);
        }
        stmt.bindLong(15, entity.getFlag4() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveBean entity) {
        // Same mapping as the DatabaseStatement overload, but for a raw SQLiteStatement, so any
        // column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String saveID = entity.getSaveID();
        if (saveID != null) {
            stmt.bindString(2, saveID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(5, detail);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getFlag1() ? 1L: 0L);
        stmt.bindLong(9, entity.getFlag2() ? 1L: 0L);
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(10, img);
        }
        stmt.bindLong(11, entity.getSortNum());
        stmt.bindLong(12, entity.getFlag3() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsShow() ? 1L: 0L);
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(14, extra);
        }
        stmt.bindLong(15, entity.getFlag4() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is added to every column index, so the same code can read an entity whose columns
        // start anywhere in the cursor. The key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SaveBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that a NULL _id stays null instead of
        // becoming 0. NOT NULL columns are read directly. For example, an IS_SHOW of 1 becomes
        // true and 0 becomes false.
        SaveBean entity = new SaveBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // saveID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // detail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.getLong(offset + 6), // time
            cursor.getShort(offset + 7) != 0, // flag1
            cursor.getShort(offset + 8) != 0, // flag2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // img
            cursor.getInt(offset + 10), // sortNum
            cursor.getShort(offset + 11) != 0, // flag3
            cursor.getShort(offset + 12) != 0, // isShow
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extra
            cursor.getShort(offset + 14) != 0 // flag4
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SaveBean entity, int offset) {
        // Refills an existing bean in place from the same columns, overwriting every field, id
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSaveID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setFlag1(cursor.getShort(offset + 7) != 0);
        entity.setFlag2(cursor.getShort(offset + 8) != 0);
        entity.setImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSortNum(cursor.getInt(offset + 10));
        entity.setFlag3(cursor.getShort(offset + 11) != 0);
        entity.setIsShow(cursor.getShort(offset + 12) != 0);
        entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFlag4(cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SaveBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SaveBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SaveBean entity) {
        // A bean without an id counts as not stored. A null bean throws here, whereas getKey
        // returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because every row has a key, so greenDAO may update rows by id.
        return true;
    }
    
}
