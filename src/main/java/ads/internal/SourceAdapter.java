/*
 * Reads entries from an ItemSource by index: kind 0 yields the key at that index, and every other
 * kind yields the value. Every constructor branch stores the same source, so kind alone changes
 * what a returns.
 */
package ads.internal;

public final class SourceAdapter extends com.google.android.gms.internal.ads.n0_2 {

	public final int kind;
	public final ItemSource source;

	public SourceAdapter(ItemSource source, final int kind) {
		super(source);
		this.kind = kind;
		switch(kind) {
			case 0:
				this.source = source;
				break;
			case 1:
				this.source = source;
				break;
			default:
				this.source = source;
		}
	}

	@Override public final Object a(int index) {
		switch(this.kind) {
			case 0:
				return ItemSource.keyAt(this.source, index);
			case 1:
				return ItemSource.valueAt(this.source, index);
			default:
				return ItemSource.valueAt(this.source, index);
		}
	}
}
