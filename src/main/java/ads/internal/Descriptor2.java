/*
 * Abstract type that exposes a name and an integer priority.
 */
package ads.internal;

public abstract class Descriptor2 {
	public abstract String getName();
	public abstract int getPriority();
}
