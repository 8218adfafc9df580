/*
 * Returns a value chosen by kind: a ValueHolder(5), the string banner or native, a CodeTriple(11,
 * 12, 1007), or a DefaultEntry for any other kind. The objects are created anew on each call.
 */
package ads.internal;

public final class SwitchProvider implements ValueFactory {

	public final int kind;

	public SwitchProvider(final int kind) {
		this.kind = kind;
	}

	@Override public final Object get() {
		switch (this.kind) {
			case 0:
				return new ValueHolder(5);
			case 1:
				return "banner";
			case 2:
				return "native";
			case 3:
				return new CodeTriple(11, 12, 1007);
			default:
				return new DefaultEntry();
		}
	}
}
