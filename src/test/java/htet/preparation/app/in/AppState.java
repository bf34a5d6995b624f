package htet.preparation.app.in;

import htet.preparation.app.in.database.DatabaseWrapper;
import htet.preparation.app.in.util.SharedPrefWrapper;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields from one test to the next, while each test gets a new
 * application with empty storage: dropping the singletons after a test lets App set them up again
 * over the next test's storage.
 */
public final class AppState {

    private AppState() {
    }

    public static void reset() throws Exception {
        clear(DatabaseWrapper.class, "databaseWrapper");
        clear(SharedPrefWrapper.class, "sharedPrefWrapper");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
