/*
 * Encrypter that runs the primary primitive of a PrimitiveGroup, then passes the primary's
 * identifier and the encrypt output to a3_2.q and returns what that call produces.
 */
package ads.internal;

import java.security.GeneralSecurityException;

public final class MacWrapper implements Encrypter {
    public final PrimitiveGroup wrapped;

    public MacWrapper(PrimitiveGroup primitiveGroup) {
        this.wrapped = primitiveGroup;
    }

    @Override
    public final byte[] encrypt(byte[] bArr, byte[] bArr2) throws GeneralSecurityException {
        return com.google.android.gms.internal.ads.a3_2.q(this.wrapped.primary.identifier(), ((Encrypter) this.wrapped.primary.primitive).encrypt(bArr, bArr2));
    }
}
