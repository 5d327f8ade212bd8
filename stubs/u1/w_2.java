// Stands in for androidx.work.impl.WorkDatabasePathHelper (obfuscated w_2; a = DATABASE_EXTRA_FILES).
package u1;

public class w_2 {
    public static final String[] a = {"-journal", "-shm", "-wal"};
}
