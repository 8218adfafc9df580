/*
 * Holds a zero defaultFlags constant; the static block looks up a class-named Logger without
 * keeping it.
 */
package ads.internal;

import java.util.logging.Logger;

public final class LoggerConstants {

	public static final int defaultFlags;

	static {
		defaultFlags = 0;
		Logger.getLogger(LoggerConstants.class.getName());
	}
}
