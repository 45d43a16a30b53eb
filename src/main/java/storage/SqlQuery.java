package storage;

/**
 * A SQL query that binds its own arguments to the compiled program.
 */
public interface SqlQuery {

    String getSql();

    void bindTo(SqlProgram program);
}
