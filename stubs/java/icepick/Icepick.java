// Stand-in for the Icepick library (not served by Maven Central here): only the members this app calls.
package icepick;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saves and restores a target's {@code @State} fields through its class's generated {@code <Class>$$Icepick}
 * injector, found by reflection on the class or its nearest superclass that has one.
 */
public final class Icepick {

    private static final String SUFFIX = "$$Icepick";
    private static final Injector.Object<Object> NO_FIELDS = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new LinkedHashMap<>();

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    /** The injector for the class, or a do-nothing one when neither it nor a superclass has @State fields. */
    private static synchronized Injector.Object<Object> injectorFor(Class<?> targetClass) {
        Injector.Object<Object> injector = INJECTORS.get(targetClass);
        if (injector != null) {
            return injector;
        }
        String name = targetClass.getName();
        if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
            injector = NO_FIELDS;
        } else {
            injector = generatedInjector(targetClass);
            if (injector == null) {
                Class<?> superclass = targetClass.getSuperclass();
                injector = superclass == null ? NO_FIELDS : injectorFor(superclass);
            }
        }
        INJECTORS.put(targetClass, injector);
        return injector;
    }

    /** A new instance of the class's generated injector, or null when the class has none. */
    @SuppressWarnings("unchecked")
    private static Injector.Object<Object> generatedInjector(Class<?> targetClass) {
        Class<?> injectorClass;
        try {
            injectorClass = Class.forName(targetClass.getName() + SUFFIX, true, targetClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return (Injector.Object<Object>) injectorClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create the state injector " + injectorClass.getName(), e);
        }
    }
}
