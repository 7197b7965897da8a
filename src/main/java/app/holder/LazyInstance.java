/*
 * Lazily creates one shared LazyInstance on first request, using double-checked locking over a
 * volatile field.
 */
package app.holder;

public final class LazyInstance {
    public static volatile LazyInstance instance;

    public static LazyInstance getInstance() {
        if (instance == null) {
            synchronized (LazyInstance.class) {
                // This second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new LazyInstance();
                }
            }
        }
        return instance;
    }
}
