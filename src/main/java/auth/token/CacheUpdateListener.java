package auth.token;

/**
 * Stores the App Check provider once it becomes available and registers the owner's listener on it.
 */
public final class CacheUpdateListener
    implements m9.a_2.a_3 {

  public final AppCheckTokenProvider owner;

  public CacheUpdateListener(AppCheckTokenProvider owner, int variant) {
    this.owner = owner;
  }

  @Override
  public void f(m9.b_2 provider) {
    // Locks on the owner so the token swap and listener registration cannot interleave with its
    // synchronized methods.
    synchronized (owner) {
      owner.token = (d8.a_2) provider.get();
      if (owner.token != null) {
        owner.token.a(owner.listener);
      }
    }
  }
}
