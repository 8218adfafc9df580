/*
 * Groups a key encoder, a value encoder and encoder options, plus a reference count that starts at
 * 0 and that this class never changes itself.
 */
package ads.internal;

public final class ComponentSet {
	public final EncoderOptions options;
	public final KeyEncoder keyEncoder;
	public final ValueEncoder valueEncoder;
	public int refCount;

	public ComponentSet(KeyEncoder keyEncoder, ValueEncoder valueEncoder, EncoderOptions options) {
		this.keyEncoder = keyEncoder;
		this.valueEncoder = valueEncoder;
		this.options = options;
	}
}
