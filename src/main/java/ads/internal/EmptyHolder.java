/*
 * Exposes one shared EmptyHolder instance through a static field.
 */
package ads.internal;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
