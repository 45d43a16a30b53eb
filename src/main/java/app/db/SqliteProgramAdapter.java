package app.db;

import android.database.sqlite.SQLiteProgram;

import storage.SqlProgram;

/**
 * Wraps a compiled SQLiteProgram as a SqlProgram. Closing the adapter closes the program.
 */
public class SqliteProgramAdapter implements SqlProgram {

    public final SQLiteProgram program;

    public SqliteProgramAdapter(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void close() {
        program.close();
    }
}
