/*
 * Creates the cursor for SqliteDatabaseAdapter.rawQuery: the database compiles the SQL and calls
 * newCursor, where the stored query binds its arguments onto that compiled program before a plain
 * SQLiteCursor wraps it.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A cursor factory that lets a SupportSQLiteQuery bind its arguments to the compiled program.
 */
public class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    public final SupportSQLiteQuery callback;

    public QueryCursorFactory(SqliteDatabaseAdapter adapter, SupportSQLiteQuery callback) {
        this.callback = callback;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase database,
                            SQLiteCursorDriver driver,
                            String sql,
                            SQLiteQuery query) {
        // Binding must come before the cursor is built, because rawQuery passes no selection
        // arguments and this call is their only source.
        callback.bindTo(new SqliteProgramAdapter(query));
        return new SQLiteCursor(driver, sql, query);
    }
}
