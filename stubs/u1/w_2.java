// Stands in for androidx.work.impl's DATABASE_EXTRA_FILES (obfuscated w_2), which is private in
// work-runtime's WorkDatabasePathHelper.kt.
package u1;

public class w_2 {
    public static final String[] DATABASE_EXTRA_FILES = {"-journal", "-shm", "-wal"};
}
