package storage;

/**
 * A database that SQL queries run against.
 */
public interface SqlDatabase {

    void close();
}
