/*
 * Adds execution to the binding adapter: the same statement is bound through the parent and then
 * run, returning the affected row count.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

public class SqliteStatementAdapter extends SqliteProgramAdapter {

    public final SQLiteStatement statement;

    public SqliteStatementAdapter(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public int executeUpdate() {
        return statement.executeUpdateDelete();
    }
}
