/*
 * Picks formats from a group by index, sorts them with FormatComparator(1), and records where each
 * chosen format sits in the group. Equality and hashing depend on the group's identity and those
 * recorded positions.
 */
package ads.internal;

import java.util.Arrays;
import java.util.Objects;

import v4.FormatComparator;

public class FormatSelection {
	public final FormatGroup group;
	public final int[] indices;
	public final FormatEntry[] formats;
	public int hash;

	public FormatSelection(FormatGroup group, int ...indices) {
		this.group = Objects.requireNonNull(group);

		int i;
		// Both arrays have size 1 and both loops run only for i = 0, so only indices[0] is read;
		// an empty index list throws ArrayIndexOutOfBoundsException.
		this.formats = new FormatEntry[1];

		for(i = 0; i <= 0; i++) {
			this.formats[i] = group.formats[indices[i]];
		}

		Arrays.sort(this.formats, new FormatComparator(1));
		this.indices = new int[1];

		for(i = 0; i <= 0; i++) {
			FormatEntry format = this.formats[i];
			int index = -1;

			// Finds the position by reference identity. If the same object sits at positions 0 and
			// 2, a request for index 2 records 0; when nothing matches, the position is -1.
			for(int j = 0; j < group.formats.length; j++) {
				if(format == group.formats[j]) {
					index = j;
					break;
				}
			}

			this.indices[i] = index;
		}
	}

	public final int getLength() {
		return indices.length;
	}

	public final FormatEntry getFormat(int index) {
		return formats[index];
	}

	@Override
	public final int hashCode() {
		int hash = this.hash;
		// Zero marks the hash as not yet cached, so a selection whose real hash is 0 recomputes it
		// on each call.
		if (hash == 0) {
			return this.hash = (31 * System.identityHashCode(this.group) + Arrays.hashCode(this.indices));
		}
		return hash;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		FormatSelection other = (FormatSelection) obj;
		// Compares the group by reference, which matches the identityHashCode used in hashCode.
		return this.group == other.group && Arrays.equals(this.indices, other.indices);
	}
}
