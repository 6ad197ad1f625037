package com.ixbenex.xiadefinestate.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "TODO_BEAN".
*/
public class TodoBeanDao extends AbstractDao<TodoBean, Long> {

    public static final String TABLENAME = "TODO_BEAN";

    /**
     * Properties of entity TodoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column "_id", marked as primary key by the true flag. Each ordinal
         * equals the column's position in createTable and its cursor offset below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TodoID = new Property(1, String.class, "todoID", false, "TODO_ID");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        /**
         * Declared as primitive boolean, so the column is never null and holds 1 or 0.
         */
        public final static Property IsFinish = new Property(3, boolean.class, "isFinish", false, "IS_FINISH");
        public final static Property DetailList = new Property(4, String.class, "detailList", false, "DETAIL_LIST");
    }

    /**
     * One converter instance serves every read and write of the DETAIL_LIST column.
     */
    private final DoBeanList_Converter detailListConverter = new DoBeanList_Converter();

    public TodoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TodoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TODO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TODO_ID\" TEXT UNIQUE ," + // 1: todoID
                "\"TEXT\" TEXT ," + // 2: text
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 3: isFinish
                "\"DETAIL_LIST\" TEXT );"); // 4: detailList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoBean entity) {
        // The statement is reused across entities. Clearing first makes any slot skipped below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite then assigns the next AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String todoID = entity.getTodoID();
        if (todoID != null) {
            stmt.bindString(2, todoID);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        stmt.bindLong(4, entity.getIsFinish() ? 1L: 0L);
 
        // The converter gives null for an empty list, so the converted value is checked.
        String detailList = detailListConverter.convertToDatabaseValue(entity.getDetailList());
        if (detailList != null) {
            stmt.bindString(5, detailList);
        }
    }

    /**
     * Same binding as the overload above, for a plain Android SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String todoID = entity.getTodoID();
        if (todoID != null) {
            stmt.bindString(2, todoID);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        stmt.bindLong(4, entity.getIsFinish() ? 1L: 0L);
 
        // The converter gives null for an empty list, so the converted value is checked.
        String detailList = detailListConverter.convertToDatabaseValue(entity.getDetailList());
        if (detailList != null) {
            stmt.bindString(5, detailList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's five columns begin in the cursor row; it is 0 for a plain
     * table query.
     */
    @Override
    public TodoBean readEntity(Cursor cursor, int offset) {
        // Any NULL column becomes null, except IS_FINISH, where any non-zero value reads as true.
        TodoBean entity = new TodoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // todoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.getShort(offset + 3) != 0, // isFinish
            cursor.isNull(offset + 4) ? null : detailListConverter.convertToEntityProperty(cursor.getString(offset + 4)) // detailList
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place from the same five columns as the constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, TodoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTodoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFinish(cursor.getShort(offset + 3) != 0);
        entity.setDetailList(cursor.isNull(offset + 4) ? null : detailListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TodoBean entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TodoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoBean entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run UPDATE statements for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
