package app.callback;

/**
 * For anything that only needs to know that a change happened, with no data passed.
 */
public interface Listener {
    /**
     Callback without arguments.
     */
    void onChanged();
}
