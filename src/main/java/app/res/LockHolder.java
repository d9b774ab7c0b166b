/*
 * Gives each instance its own fresh Object, held in a final field.
 */
package app.res;

public final class LockHolder {
    public final Object lock;

    public LockHolder() {
        this.lock = new Object();
    }
}
