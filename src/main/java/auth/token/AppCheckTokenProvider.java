/*
 * Hands out App Check tokens from a d8.a_2 that a CacheUpdateListener, registered on the
 * constructor's provider, stores in token under this object's lock.
 */
package auth.token;

import a6.i_2;
import a6.l_2;

import g8.r_2;
import g8.t_2;

/** App Check token provider. */
public final class AppCheckTokenProvider extends TokenProvider<String> {

  public boolean refreshRequested;
  public d8.a_2 token;
  public final CacheUpdateListener listener = new CacheUpdateListener(this, 0);

  public AppCheckTokenProvider(m9.a_2<d8.a_2> provider) {
    final CacheUpdateListener listener = new CacheUpdateListener(this, 1);
    ((t_2) provider).a(listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public synchronized i_2<String> getToken() {
    // With no token stored yet, or a null one stored, the call ends here with an x7.b_2 error
    // task.
    if (token == null) {
      return l_2.d(new x7.b_2("AppCheck is not available"));
    }
    i_2 task = token.b(refreshRequested);
    // Reset after being read, so each forceRefresh affects only the next request.
    refreshRequested = false;
    return task.i(k9.i_2.b, r_2.y);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public synchronized void forceRefresh() {
    refreshRequested = true;
  }

  /**
   * Listeners are not registered.
   */
  @Override
  public synchronized void addListener(k9.l_2<String> listener) {
  }
}
