/*
 * Hands out auth tokens and the current User2, with every method synchronized on the provider.
 * Each onTokenChanged call increments tokenVersion. getToken captures that version and hands it to
 * a RejectBatchTask continuation, which starts over if tokenVersion moved while the request was
 * pending. addListener keeps only the latest listener and sends it the current user at once.
 */
package auth.token;

import a6.i_2;

import g8.t_2;

import k9.l_2;

/**
 * Auth token provider.
 */
public final class AuthTokenProvider extends TokenProvider<User2> {

  public boolean refreshRequested;
  public final f8.a_2 listener2;
  public f8.b_2 authProvider;
  public l_2<User2> tokenListener2;
  public int tokenVersion;

  public AuthTokenProvider(m9.a_2<f8.b_2> provider) {
    listener2 = new AuthChangeListener(this);
    n0.b_2 listener = new n0.b_2(this);
    ((t_2) provider).a(listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public synchronized i_2<String> getToken() {
    if (authProvider == null) {
      return a6.l_2.d(new x7.b_2("auth is not available"));
    }
    i_2 task = authProvider.c(refreshRequested);
    refreshRequested = false;
    int currentVersion = tokenVersion;
    return task.i(k9.i_2.b, new RejectBatchTask(this, currentVersion));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public synchronized void forceRefresh() {
    refreshRequested = true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public synchronized void addListener(l_2<User2> listener) {
    tokenListener2 = listener;
    listener.b(getCurrentUser());
  }

  /**
   * Returns the signed-in user, or the unauthenticated user if there is none.
   */
  public final synchronized User2 getCurrentUser() {
    // A missing provider and a null uid both yield the shared ANONYMOUS user, so the result is
    // never null.
    String uid = authProvider != null ? authProvider.a() : null;
    return uid != null ? new User2(uid) : User2.ANONYMOUS;
  }

  public final synchronized void onTokenChanged() {
    ++tokenVersion;
    if (tokenListener2 != null) {
      tokenListener2.b(getCurrentUser());
    }
  }
}
