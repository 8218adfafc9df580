/*
 * Base for an immutable hash set whose equals and hashCode are handed to a3_2 helpers, and whose
 * list view is built once and then cached. createFromArray checks each element and drops
 * duplicates by probing a power-of-two table sized by chooseTableSize. It then rebuilds with a
 * smaller table, or trims the element array, when many inputs were duplicates.
 */
package ads.internal;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSetBase extends com.google.android.gms.internal.ads.p0_2 implements Set {
    public static final int SERIAL_FLAG = 0;
    /**
     * Filled by the first call to i() and reused after that; being transient, it is skipped by
     * Java serialization.
     */
    public transient com.google.android.gms.internal.ads.r0_2 cachedAsList;

    public com.google.android.gms.internal.ads.r0_2 buildAsList() {
        Object[] objArrArray = toArray();
        FutureSource futureSource = com.google.android.gms.internal.ads.r0_2.x;
        return com.google.android.gms.internal.ads.r0_2.t(objArrArray, objArrArray.length);
    }

    public static int chooseTableSize(int i) {
        int iMax = Math.max(i, 2);
        // Counts at or above this threshold return 1073741824 when the argument check passes.
        if (iMax >= 751619276) {
            checks.Conditions.checkArgument(iMax < 1073741824, "collection too large");
            return 1073741824;
        }
        // Starts at the highest power of two not above max(i, 2) - 1 and doubles it until 0.7
        // times the size reaches the count. For 3 this goes 2, then 4 (2.8 < 3), then 8, so 8 is
        // returned.
        int iHighestOneBit = Integer.highestOneBit(iMax - 1);
        do {
            iHighestOneBit += iHighestOneBit;
        } while (iHighestOneBit * 0.7d < iMax);
        return iHighestOneBit;
    }

    public static ImmutableSetBase createFromArray(int i, Object... objArr) {
        // Zero and one elements skip the table: 0 returns z0_2.F and 1 wraps the lone element in
        // a1_2.
        if (i == 0) {
            return com.google.android.gms.internal.ads.z0_2.F;
        }
        if (i == 1) {
            Object obj = objArr[0];
            Objects.requireNonNull(obj);
            return new com.google.android.gms.internal.ads.a1_2(obj);
        }
        int iChooseTableSize = chooseTableSize(i);
        Object[] objArr2 = new Object[iChooseTableSize];
        int i2 = iChooseTableSize - 1;
        int i3 = 0;
        int i4 = 0;
        for (int i5 = 0; i5 < i; i5++) {
            Object element = objArr[i5];
            ElementChecks.checkElementNotNull(element, i5);
            int iHashCode = element.hashCode();
            int iA = com.google.android.gms.internal.ads.w1_2.a(iHashCode);
            while (true) {
                // The mask keeps the index inside the power-of-two table. chooseTableSize keeps
                // the table at most 70 percent full, so this probe loop always finds a free slot.
                int i6 = iA & i2;
                Object obj2 = objArr2[i6];
                if (obj2 == null) {
                    // Unique elements are compacted to the front of the caller's array, which is
                    // overwritten. i4 never passes i5, so no element still waiting to be read is
                    // lost.
                    objArr[i4] = element;
                    objArr2[i6] = element;
                    i3 += iHashCode;
                    i4++;
                    break;
                }
                if (obj2.equals(element)) {
                    break;
                }
                iA++;
            }
        }
        Arrays.fill(objArr, i4, i, (Object) null);
        if (i4 == 1) {
            Object obj3 = objArr[0];
            Objects.requireNonNull(obj3);
            return new com.google.android.gms.internal.ads.a1_2(obj3);
        }
        // Example: six inputs with two distinct values used a 16-slot table, but two values need
        // only 4 slots, which is under half of 16. The set is therefore rebuilt from the compacted
        // prefix.
        if (chooseTableSize(i4) < iChooseTableSize / 2) {
            return createFromArray(i4, objArr);
        }
        // The array is copied down to i4 entries when fewer than three quarters of it is used; for
        // length 8, that means fewer than 6 entries.
        if (i4 < (objArr.length >> 1) + (objArr.length >> 2)) {
            objArr = Arrays.copyOf(objArr, i4);
        }
        return new com.google.android.gms.internal.ads.z0_2(objArr, i3, objArr2, i2, i4);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImmutableSetBase) {
            ImmutableSetBase immutableSetBase = (ImmutableSetBase) obj;
            // When both sets are z0_2 and their hash codes differ, this returns false at once;
            // every other case goes to a3_2.o.
            if ((this instanceof com.google.android.gms.internal.ads.z0_2) && (immutableSetBase instanceof com.google.android.gms.internal.ads.z0_2) && hashCode() != obj.hashCode()) {
                return false;
            }
        }
        return com.google.android.gms.internal.ads.a3_2.o(this, obj);
    }

    @Override
    public int hashCode() {
        return com.google.android.gms.internal.ads.a3_2.b(this);
    }

    @Override
    public com.google.android.gms.internal.ads.r0_2 i() {
        com.google.android.gms.internal.ads.r0_2 builtList = this.cachedAsList;
        if (builtList != null) {
            return builtList;
        }
        com.google.android.gms.internal.ads.r0_2 builtList2 = buildAsList();
        this.cachedAsList = builtList2;
        return builtList2;
    }

    @Override
    public Iterator iterator() {
        return l_4();
    }
}
