/*
 * Maps NewsDao history entries to the nine-column NEWS_DAO table for greenDAO. Properties fixes
 * each column's ordinal, which is its position in a cursor row after the offset and, plus one, its
 * bind index in statements. bindValues copies an entity into a reused statement, and readEntity
 * builds a new entity from a cursor or refills an existing one. updateKeyAfterInsert hands the new
 * row id back to the entity. The base DAO drives these calls, and queries name columns through
 * Properties.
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
 * DAO for table "NEWS_DAO", the reading history (the greenDAO form: one Property per column).
 */
public class NewsDaoDao extends AbstractDao<NewsDao, Long> {

    public static final String TABLENAME = "NEWS_DAO";

    /**
     * Properties of entity NewsDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset+n and bind index n+1; for example, Url is ordinal 6
         * and is bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoryId = new Property(1, String.class, "storyId", false, "STORY_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Source = new Property(3, String.class, "source", false, "SOURCE");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        /**
         * The int and boolean properties map to NOT NULL columns because a primitive field always
         * has a value.
         */
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property IsChecked = new Property(7, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property ReadTime = new Property(8, String.class, "readTime", false, "READ_TIME");
    }

    public NewsDaoDao(DaoConfig config) {
        super(config);
    }

    public NewsDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Property ordinals, since readEntity reads columns
        // by position.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_DAO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"STORY_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"SOURCE\" TEXT," +
                "\"TIME\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"URL\" TEXT," +
                "\"IS_CHECKED\" INTEGER NOT NULL," +
                "\"READ_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsDao entity) {
        // The base DAO reuses its statements, so the previous entity's bindings are cleared first.
        stmt.clearBindings();
        Long id = entity.getId();
        // Unbound parameters stay NULL, and a null id makes SQLite assign the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storyId = entity.getStoryId();
        if (storyId != null) {
            stmt.bindString(2, storyId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        // type and isChecked are bound every time, matching their NOT NULL columns.
        stmt.bindLong(6, entity.getType());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getIsChecked() ? 1L : 0L);
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(9, readTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsDao entity) {
        // Same bindings as above, for a raw SQLiteStatement that the base DAO may pass instead of
        // its wrapper.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storyId = entity.getStoryId();
        if (storyId != null) {
            stmt.bindString(2, storyId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getType());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        stmt.bindLong(8, entity.getIsChecked() ? 1L : 0L);
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(9, readTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose entity columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsDao readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's column order; with offset 0, column 4 becomes time
        // and column 8 becomes readTime. type and isChecked skip the null check because their
        // columns are NOT NULL.
        return new NewsDao(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getShort(offset + 7) != 0,
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, NewsDao entity, int offset) {
        // Refills the given object in place with the same column mapping, so existing references
        // to it see the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as true.
        entity.setIsChecked(cursor.getShort(offset + 7) != 0);
        entity.setReadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsDao entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates and deletes by
        // key find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsDao entity) {
        // Returns null for a null entity instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NewsDao entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells the base DAO that the entity object may be modified, so the new key is
        // written back after insert.
        return true;
    }
}
