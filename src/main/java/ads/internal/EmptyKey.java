/*
 * Field-less key type whose equals treats any two instances as equal.
 */
package ads.internal;

import android.text.TextUtils;

public final class EmptyKey {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EmptyKey.class != obj.getClass()) {
            return false;
        }
        EmptyKey other = (EmptyKey) obj;
        // Both TextUtils.equals calls compare null with null and return true, so only the class
        // check above decides the result.
        return TextUtils.equals(null, null) && TextUtils.equals(null, null);
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
