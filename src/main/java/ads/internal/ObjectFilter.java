/*
 * Predicate over an arbitrary object, answered by matches.
 */
package ads.internal;

public interface ObjectFilter {
    boolean matches(Object obj);
}
