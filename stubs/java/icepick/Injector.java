// Stand-in for the Icepick library (not served by Maven Central here): only the members this app calls.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

/** The base of the generated {@code <Class>$$Icepick} injectors, and the Bundle access they use. */
public class Injector {

    /**
     * The injector of a class with {@code @State} fields. A generated injector overrides save and restore for its
     * class's fields and calls {@code super}, which reaches this do-nothing base, or a superclass's injector.
     */
    public static class Object<T> {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Reads and writes a generated injector's values in a Bundle, each under the injector's key prefix. */
    public static class Helper {

        private final String baseKey;
        private final Map<String, Bundler<?>> bundlers;

        /**
         * @param baseKey  the prefix of every key, the injector's class name and a dot
         * @param bundlers the injector's custom bundlers by field name
         */
        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
            this.bundlers = bundlers;
        }

        // The typed Bundle getter needs API 33; the app runs from API 23.
        @SuppressWarnings("deprecation")
        public <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle state, String key) {
            return state.getParcelableArrayList(baseKey + key);
        }

        public void putParcelableArrayList(Bundle state, String key, ArrayList<? extends Parcelable> value) {
            state.putParcelableArrayList(baseKey + key, value);
        }
    }
}
