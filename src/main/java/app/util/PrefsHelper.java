/*
 * Static helpers shared across the app for preferences, date formats, window size, Kotlin runtime
 * checks, coroutine context merging and moving the work database files. The four preference
 * helpers all open the same private SharedPreferences file, so a value saved by saveIntPref or
 * saveStringPref is read back through getIntPref or getStringPref with the same key. The Kotlin
 * checks form a chain: asFunction2 calls isFunctionOfArity, and a failed check calls
 * throwClassCast, which always throws. throwOnFailure, recoverResult and failure convert between
 * thrown exceptions and Result.Failure values. The class itself is abstract and leaves only
 * execute to subclasses.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.DisposableHandle;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.MutexImpl;

import app.serialization.r_2;

import okhttp3.HttpUrl;

import androidx.work.Logger;
import androidx.work.impl.Api21Impl;

import u1.w_2;

public abstract class PrefsHelper {
    /**
     * Upper-case hex digits, indexed by nibble value, so index 10 gives 'A'.
     */
    public static final char[] HEX_DIGITS =
            new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Named marker symbols that can be compared by identity; LOCKED and UNLOCKED also seed the two
     * shared lock states below.
     */
    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");
    public static final Symbol UNLOCK_FAIL = new Symbol("UNLOCK_FAIL");
    public static final Symbol LOCKED = new Symbol("LOCKED");
    public static final Symbol UNLOCKED = new Symbol("UNLOCKED");
    public static final kotlinx.coroutines.sync.a_2 EMPTY_LOCKED = new kotlinx.coroutines.sync.a_2(PrefsHelper.LOCKED);
    public static final kotlinx.coroutines.sync.a_2 EMPTY_UNLOCKED = new kotlinx.coroutines.sync.a_2(PrefsHelper.UNLOCKED);
    public static final q2.e_2 KIND_15_INSTANCE = new q2.e_2(15);
    public static final q2.e_2 KIND_17_INSTANCE = new q2.e_2(17);

    /**
     * A Result.Failure is unwrapped and its stored exception is thrown as is, checked or not; any
     * other value returns normally.
     */
    public static final void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            throw PrefsHelper.<RuntimeException>rethrow(((Result.Failure) result).exception);
        }
    }

    public static final void validateRadix() {
        // The range 2..36 ends at 36, so the test 10 <= 36 holds and this method returns without
        // throwing.
        if (!(10 <= new IntRange(2, 36).getLast())) {
            throw new IllegalArgumentException("radix 10 was not in valid range " + new IntRange(2, 36));
        }
    }

    /**
     * On API 30 and above the current window metrics give the bounds. Older versions use the
     * display's real size, so left and top stay 0; for example, a 1080 x 2340 display gives a Rect
     * of (0, 0, 1080, 2340).
     */
    public static Rect getWindowBounds(final Context activity) {

        final WindowManager mWindowManager =
                (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics windowMetrics = mWindowManager.getCurrentWindowMetrics();

            return windowMetrics.getBounds();
        }

        else {

            final Display mDefaultDisplay = mWindowManager.getDefaultDisplay();
            final Point realSize = new Point();
            mDefaultDisplay.getRealSize(realSize);
            final Rect bounds = new Rect();
            bounds.right = realSize.x;
            bounds.bottom = realSize.y;
            return bounds;
        }
    }


    /**
     * A missing key yields 0, so a stored 0 can't be told apart from an absent value.
     */
    public static int getIntPref(final Context context,final String key) {
        SharedPreferences mPrefs = context.getSharedPreferences("SARA3SEVEN777IN", Context.MODE_PRIVATE);
        return mPrefs.getInt(key, 0);
    }

    /**
     * A missing key yields an empty default string rather than null.
     */
    public static String getStringPref(final Context context,final String key) {
        SharedPreferences mPrefs = context.getSharedPreferences("SARA3SEVEN777IN", Context.MODE_PRIVATE);
        return mPrefs.getString(key, "");
    }

    /**
     * The date and time patterns are joined with one space. For example, style 1 with timeStyle 3
     * gives "MMMM d, yyyy h:mm a". timeStyle 0 and 1 both give the pattern with the zone, and any
     * value outside 0..3 throws IllegalArgumentException. Locale.US keeps month names and the
     * AM/PM marker in English.
     */
    public static SimpleDateFormat getDateTimeFormat(final int style, final int timeStyle) {
        final StringBuilder builder = new StringBuilder();
        String date_pattern;
        if (style == 0) {
            date_pattern = "EEEE, MMMM d, yyyy";
        } else if (style == 1) {
            date_pattern = "MMMM d, yyyy";
        } else if (style == 2) {
            date_pattern = "MMM d, yyyy";
        } else if (style == 3) {
            date_pattern = "M/d/yy";
        } else {
            throw new IllegalArgumentException("Unknown DateFormat style: " + style);
        }

        String date_part = builder.append(date_pattern).append(" ").toString();
        String time_pattern;
        if (timeStyle == 0 || timeStyle == 1) {
            time_pattern = "h:mm:ss a z";
        } else if (timeStyle == 2) {
            time_pattern = "h:mm:ss a";
        } else if (timeStyle == 3) {
            time_pattern = "h:mm a";
        } else {
            throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }

        String pattern = date_part + time_pattern;

        return new SimpleDateFormat(pattern,Locale.US);
    }

    /**
     * Hands the task to the coroutine default delay; the returned handle can be disposed to cancel
     * it before it runs.
     */
    public static DisposableHandle scheduleDelayedTask(final long timeMillis, final Runnable r, final CoroutineContext context) {
        return DefaultExecutorKt.getDefaultDelay().invokeOnTimeout(timeMillis, r, context);
    }


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
    {
        throw (T)throwable;
    }

    public static void saveIntPref(final int value, final Activity activity, final String key) {
        // commit() writes synchronously on the calling thread, and its success flag is ignored.
        activity.getSharedPreferences("SARA3SEVEN777IN", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Unlike saveIntPref, the key comes before the value, and the context may be any Context
     * rather than an Activity.
     */
    public static void saveStringPref(final Context context, final String key, final String value) {
        context.getSharedPreferences("SARA3SEVEN777IN", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static boolean isFunctionOfArity(final int arity, Object any) {
        // Values that aren't a kotlin.Function never match. A Function of none of the listed kinds
        // matches only arity -1.
        if (any instanceof Function) {
            // FunctionBase is tested first, so an object that reports its own arity is judged by
            // that number even if it also implements one of the fixed-arity interfaces.
            if (any instanceof FunctionBase) {
                return ((FunctionBase) any).getArity() == arity;
            }
            if (any instanceof Function0) {
                return 0 == arity;
            }
            if (any instanceof Function1) {
                return 1 == arity;
            }
            if (any instanceof Function2) {
                return 2 == arity;
            }
            if (any instanceof Function4) {
                return 4 == arity;
            }
            return -1 == arity;
        }
        return false;
    }


    /**
     * Nothing happens unless the database exists at its default path. Each file is renamed into
     * the no-backup directory under the same name.
     */
    public static final void migrateWorkDatabase(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final File databasePath = context.getDatabasePath("androidx.work.workdb");
        Intrinsics.checkNotNullExpressionValue(databasePath, "context.getDatabasePath(WORK_DATABASE_NAME)");
        if (databasePath.exists()) {
            final Logger logger = Logger.get();
            final String[] extraSuffixes = w_2.DATABASE_EXTRA_FILES;
            logger.getClass();
            final File databasePath2 = context.getDatabasePath("androidx.work.workdb");
            Intrinsics.checkNotNullExpressionValue(databasePath2, "context.getDatabasePath(WORK_DATABASE_NAME)");
            final File newDatabaseFile = new File(Api21Impl.INSTANCE.getNoBackupFilesDir(context), "androidx.work.workdb");
            final String[] suffixes = w_2.DATABASE_EXTRA_FILES;
            // mapCapacity sizes the map for the suffix count, and at least 16 buckets are used.
            final int capacity = MapsKt.mapCapacity(suffixes.length);
            Map map= new LinkedHashMap(capacity<16?16:capacity);
            for (String suffix : suffixes) {
                map.put(new File(databasePath2.getPath() + suffix),new File(newDatabaseFile.getPath() + suffix));
            }


                // The main database pair is added after the extra files, so in the linked map the
                // extra files come first and are moved before the main file.
                final Pair pair = new Pair(databasePath2, newDatabaseFile);

                Map migrationMap;
                if (map.isEmpty()) {
                    migrationMap = MapsKt.mapOf(pair);
                } else {
                    LinkedHashMap copy = new LinkedHashMap(map);
                    copy.put(databasePath2, newDatabaseFile);
                    migrationMap = copy;
                }

                for (Map.Entry entry : (Set<Map.Entry>) migrationMap.entrySet()) {
                    final File sourceFile = (File) entry.getKey();
                    final File targetFile = (File) entry.getValue();
                    // A missing source is skipped. An existing target only fetches a logger, so
                    // the rename is still attempted, and its boolean result is ignored.
                    if (sourceFile.exists()) {
                        if (targetFile.exists()) {
                            Logger overwriteLogger = Logger.get();
                            final String[] tagSuffixes = w_2.DATABASE_EXTRA_FILES;
                            overwriteLogger.getClass();
                        }
                        sourceFile.renameTo(targetFile);

                        Logger movedLogger = Logger.get();
                        final String[] tagSuffixes = w_2.DATABASE_EXTRA_FILES;
                        movedLogger.getClass();
                    }
                }
            }
        }


    /**
     * A CompletedExceptionally outcome becomes a Result.Failure that carries its cause; any other
     * value passes through unchanged.
     */
    public static final Object recoverResult(Object result) {
        if (result instanceof CompletedExceptionally) {
            return failure(((CompletedExceptionally) result).cause);
        }
        return result;
    }


    public static Collection asMutableCollection(final Collection collection) {
        // A Kotlin read-only collection carries KMappedMarker without KMutableCollection and is
        // rejected; plain Java collections and mutable Kotlin ones are returned as given.
        if (collection instanceof KMappedMarker && !(collection instanceof KMutableCollection)) {
            throwClassCast(collection, "kotlin.collections.MutableCollection");
            throw null;
        }
        return collection;
    }


    public static void asFunction2(final Object value) {
        // null passes the check, as does any function whose arity is 2.
        if (value != null && !PrefsHelper.isFunctionOfArity(2, value)) {
            throwClassCast(value, "kotlin.jvm.functions.Function2");
            throw null;
        }
    }

    public static void throwClassCast(final Object value, final String typeName) {
        // The message names the runtime class, for example "java.lang.String cannot be cast to
        // kotlin.jvm.functions.Function2", and a null value is written as "null". The exception
        // passes through r_2.sanitizeStackTrace with this class's name before being thrown.
        final String name = (value == null ? "null" : value.getClass().getName());
        final ClassCastException ex = new ClassCastException(name + " cannot be cast to " + typeName);
        r_2.sanitizeStackTrace(PrefsHelper.class.getName(), ex);
        throw ex;
    }

    public static MutexImpl createMutex() {
        // The false argument creates the mutex unlocked.
        return new MutexImpl(false);
    }


    /**
     * Reads a 24-hour date and time with the year first and writes it day first with a 12-hour
     * clock and an AM/PM marker.
     */
    public static String convertDateFormat(final String date) {
        final Locale locale = Locale.ENGLISH;
        final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",locale);
        final SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a",locale);

        String formatted = "";
        try {
            formatted = outputFormat.format(inputFormat.parse(date));
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        return formatted;
    }


    public static final Result.Failure failure(final Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final boolean charEqualsIgnoreCase(final char a, final char b, final boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        if (ignoreCase) {
            // The lower-case pass after upper-casing catches characters whose upper-case forms
            // differ but whose lower-case forms match.
            char char1 = Character.toUpperCase(a);
            char char2 = Character.toUpperCase(b);
            return char1 == char2 || Character.toLowerCase(char1) == Character.toLowerCase(char2);
        }
        return false;
    }

    public static final int lastIndex(final List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final boolean isWhitespaceChar(final char c) {
        // isSpaceChar adds Unicode space separators such as the no-break space, which isWhitespace
        // leaves out.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Returns an unmodifiable list holding just the given element, which may be null.
     */
    public static final List singletonListOf(final Object o) {
        final List singletonList = Collections.singletonList(o);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }

    public static final List listOfArgs(final Object... array) {
        Intrinsics.checkNotNullParameter(array, "elements");
        // An empty argument list returns the shared EmptyList.INSTANCE instead of a new list.
        List list = (array.length > 0) ? ArraysKt.asList(array) : EmptyList.INSTANCE;
        return list;
    }

    /**
     * When context isn't EmptyCoroutineContext.INSTANCE, its elements are folded into base one by
     * one with ua.c_2.INSTANCE.
     */
    public static CoroutineContext newCoroutineContext( CoroutineContext base, final CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // When context is EmptyCoroutineContext.INSTANCE, base is returned unchanged.
        return (context != EmptyCoroutineContext.INSTANCE) ? context.fold(base, ua.c_2.INSTANCE) : base;
    }

    /**
     * Both parts stay percent-encoded. For example, path "/a/b" with query "x=1" gives "/a/b?x=1",
     * and a null query gives just "/a/b".
     */
    public static String urlToString(HttpUrl url) {
        final String path = url.encodedPath();
        final String queryString = url.encodedQuery();
        return (queryString != null) ? (path + "?" + queryString) : path;
    }



    public abstract void execute();

}
