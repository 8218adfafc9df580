/*
 * Holds one shared ObjectFactory constructed with the argument 0.
 */
package ads.internal;

final public class Empty {
	public static final ObjectFactory EMPTY = new ObjectFactory(0);
}
