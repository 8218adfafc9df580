/*
 * Forwards every auth-state callback to AuthTokenProvider.onTokenChanged, which bumps its token
 * version and notifies its listener.
 */
package auth.token;

/**
 * Listens for changes to authentication state.
 */
public final class AuthChangeListener implements f8.a_2 {
  public final AuthTokenProvider provider;

  public AuthChangeListener(AuthTokenProvider provider) {
    this.provider = provider;
  }

  @Override
  public final void a(r9.b_2 firebaseAuthTokenResult) {
    provider.onTokenChanged();
  }
}
