// Stands in for androidx.work.impl.Api21Impl (obfuscated a_2; a = INSTANCE / getNoBackupFilesDir).
package u1;

import android.content.Context;

import java.io.File;

public class a_2 {
    public static final a_2 a = new a_2();

    public File a(Context context) {
        return context.getNoBackupFilesDir();
    }
}
