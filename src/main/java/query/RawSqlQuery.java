package query;

import storage.SqlProgram;
import storage.SqlQuery;

/**
 * Plain SQL with no arguments to bind.
 */
public final class RawSqlQuery implements SqlQuery {

    private final String sql;

    public RawSqlQuery(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqlProgram program) {
        // Nothing to bind.
    }
}
