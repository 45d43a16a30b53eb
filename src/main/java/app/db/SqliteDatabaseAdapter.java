package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import storage.SqlDatabase;

/**
 * Adapts an Android SQLiteDatabase to SqlDatabase. The wrapped database is public, and close()
 * closes it for every user.
 */
public class SqliteDatabaseAdapter implements SqlDatabase {

    /**
     * No selection arguments are passed to rawQueryWithFactory, because each SupportSQLiteQuery
     * binds its own arguments in the cursor factory.
     */
    public static final String[] NO_ARGS = new String[0];

    public final SQLiteDatabase database;

    public SqliteDatabaseAdapter(SQLiteDatabase database) {
        this.database = database;
    }

    public String getPath() {
        return database.getPath();
    }

    public Cursor query(String sql) {
        // Plain SQL goes through SimpleSQLiteQuery so it follows the same binding path as every
        // other query.
        return rawQuery(new SimpleSQLiteQuery(sql));
    }

    @Override
    public void close() {
        database.close();
    }

    public Cursor rawQuery(final SupportSQLiteQuery sqlQuery) {
        // The query binds its arguments to the compiled program before the cursor is created
        return database.rawQueryWithFactory(new QueryCursorFactory(this, sqlQuery), sqlQuery.getSql(), NO_ARGS, null);
    }
}
