// Stand-in for the Icepick library (not served by Maven Central here): only the members this app calls.
package icepick;

/** A custom way to put a value of type T into a Bundle; the app names the type only in its injector's map. */
public interface Bundler<T> {
}
