/*
 * Holds one shared OptionHolder built with argument 2.
 */
package ads.internal;

public final class Constants {
    public static final OptionHolder DEFAULT_CONFIG = new OptionHolder(2);
}
