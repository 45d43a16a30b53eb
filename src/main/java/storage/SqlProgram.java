package storage;

/**
 * A compiled SQL program that a query binds its arguments to.
 */
public interface SqlProgram {

    void close();
}
