/*
 * Converts between SearchDao objects and rows of SEARCH_DAO for greenDAO. Each Property's ordinal
 * is the column's position after the cursor offset and, plus one, its bind index. bindValues fills
 * insert and update statements, and the readEntity forms rebuild objects from cursor rows.
 * updateKeyAfterInsert stores the row id SQLite assigned, and callers use Properties to name
 * columns in queries.
 */
package com.fenvinia.news.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_DAO" (the greenDAO form: one Property per column).
 */
public class SearchDaoDao extends AbstractDao<SearchDao, Long> {

    public static final String TABLENAME = "SEARCH_DAO";

    /**
     * Properties of entity SearchDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is ordinal 0, the key column _id, bound at index 1; Keyword follows at ordinal 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
    }

    public SearchDaoDao(DaoConfig config) {
        super(config);
    }

    public SearchDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is the SQLite row id, and AUTOINCREMENT keeps the ids of removed rows from being
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_DAO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEYWORD\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchDao entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving id unbound inserts NULL, so SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchDao entity) {
        // Twin of the method above, for a raw SQLiteStatement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // For example, offset 3 reads the key from cursor column 3, and readEntity reads the
        // keyword from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchDao readEntity(Cursor cursor, int offset) {
        return new SearchDao(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, SearchDao entity, int offset) {
        // Overwrites the fields of an existing object instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchDao entity, long rowId) {
        // rowId is the id SQLite assigned; returning it lets the base DAO use it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchDao entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchDao entity) {
        // A null entity throws NullPointerException here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
