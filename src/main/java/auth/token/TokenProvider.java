package auth.token;

import a6.i_2;

import k9.l_2;

/**
 * A TokenProvider hands out tokens on demand and notifies listeners of changes.
 *
 * @param <T> type of the value passed to listeners
 */
public abstract class TokenProvider<T> {

  /**
   * Get a future to the authentication token. To force a cache refresh, also call
   * {@link #forceRefresh()}.
   *
   * @return the token
   */
  public abstract i_2<String> getToken();

  /**
   * Force the token provider to refresh its token.
   */
  public abstract void forceRefresh();

  /**
   * Add a listener to be notified whenever the token changes.
   *
   * @param listener to notify
   */
  public abstract void addListener(l_2<T> listener);
}
