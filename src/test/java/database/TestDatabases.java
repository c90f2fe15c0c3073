package database;

import java.lang.reflect.Field;

import cc.seltavik.com.chefchili.database.ChefDatabase;
import cc.seltavik.com.chefchili.database.ImageDatabase;

/**
 * The database singletons outlive a test under Robolectric (all tests share the classes), so a
 * test that changes stored content forgets them before and after: the next use opens the seeded
 * databases of the running test.
 */
public final class TestDatabases {

    private TestDatabases() {
    }

    public static void forget() throws Exception {
        for (Class<?> type : new Class<?>[]{AppDatabase.class, UserDatabase.class, ChefDatabase.class, ImageDatabase.class,
                PlannedMealStore.class}) {
            // Each class must declare a static field named instance, or getDeclaredField throws
            // NoSuchFieldException. The null receiver works only because the field is static.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
