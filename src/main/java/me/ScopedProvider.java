/*
 * Provider wrapper that calls the wrapped provider at most once and caches the result, using
 * double-checked locking on volatile fields.
 */
package me;

public final class ScopedProvider<T> implements xe.a_2<T> {
  /**
   * Sentinel distinct from every real value, null included, marking the instance as not yet built.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile xe.a_2<T> provider;
  public volatile Object instance = UNINITIALIZED;

  public ScopedProvider(xe.a_2<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          instance = checkRecursion(instance, result);

          // The provider is not used again once the instance is stored.
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * If provider.get() re-entered get and already stored a value, the outer result must be that
   * same object or this throws.
   */
  public static Object checkRecursion(Object one, Object two) {
    boolean isInitialized = one != UNINITIALIZED;
    if (isInitialized && one != two) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + one + " & " + two + ". This is likely due to a "
          + "circular dependency.");
    }

    return two;
  }
}
