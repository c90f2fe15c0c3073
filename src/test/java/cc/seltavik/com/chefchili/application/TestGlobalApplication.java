package cc.seltavik.com.chefchili.application;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.activity.HomeActivity;
import cc.seltavik.com.chefchili.database.ChefDatabase;
import cc.seltavik.com.chefchili.database.ImageDatabase;
import database.AppDatabase;
import database.PlannedMealStore;
import database.UserDatabase;

/**
 * Robolectric gives each test a new Application but keeps the classes loaded, so the app's static
 * state (cached preferences, login flag, database helpers) would carry over from the test before,
 * where Android starts each process with it cleared. Robolectric runs this class in place of the
 * manifest's GlobalApplication (its name with "Test" before it); it clears that state first.
 */
public class TestGlobalApplication extends GlobalApplication {

    @Override
    public void onCreate() {
        // Only these classes are cleared. A class that gains mutable static state must be added
        // here.
        for (Class<?> type : new Class<?>[]{BaseNavigationActivity.class, HomeActivity.class, AppDatabase.class,
                UserDatabase.class, ChefDatabase.class, ImageDatabase.class, PlannedMealStore.class}) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static final fields are skipped, because Field.set throws on them even after
                // setAccessible.
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    try {
                        field.setAccessible(true);
                        // Booleans get false and references get null. The boxed Integer 0 is
                        // widened by Field.set for int, long, float and double fields. It cannot
                        // be narrowed to byte, short or char.
                        field.set(null, field.getType() == boolean.class ? Boolean.FALSE
                                : field.getType().isPrimitive() ? (Object) 0 : null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Cleared before the app's own startup, so that startup sees fresh state.
        super.onCreate();
    }
}
