package callback;

/**
 * {@code ValueListener} receives a value on one of two outcomes.
 *
 * @param <S> type of the value passed to the callbacks
 */
public interface ValueListener<S> {
  /**
   * Called on success.
   *
   * @param value the value passed on success
   */
  void onSuccess(S value);

  /**
   * Called on failure.
   *
   * @param value the value passed on failure
   */
  void onFailure(S value);
}
