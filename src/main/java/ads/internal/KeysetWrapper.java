/*
 * Adapts a key type manager and its public counterpart into a KeyManagerSource. It builds a
 * KeyManagerAdapter over both, either for the default primitive or for a requested one, and
 * reports the runtime class of each manager.
 */
package ads.internal;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class KeysetWrapper implements KeyManagerSource {
    public final KeyTypeManager keyset;
    public final PublicKeyTypeManager keysetInfo;

    public KeysetWrapper(KeyTypeManager keyTypeManager, PublicKeyTypeManager publicKeyTypeManager) {
        this.keyset = keyTypeManager;
        this.keysetInfo = publicKeyTypeManager;
    }

    @Override
    public final KeyManagerHandle defaultManager() {
        KeyTypeManager keyTypeManager = this.keyset;
        // The default handle uses the first primitive class recorded on the key type manager.
        return new KeyManagerAdapter(keyTypeManager, this.keysetInfo, keyTypeManager.firstPrimitiveClass);
    }

    @Override
    public final Set supportedPrimitives() {
        return this.keyset.supportedPrimitives();
    }

    @Override
    public final Class implementingClass() {
        return this.keyset.getClass();
    }

    @Override
    public final KeyManagerHandle managerFor(Class cls) throws GeneralSecurityException {
        // An IllegalArgumentException from the adapter's constructor is rethrown as a
        // GeneralSecurityException, with the original kept as its cause.
        try {
            return new KeyManagerAdapter(this.keyset, this.keysetInfo, cls);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override
    public final Class publicManagerClass() {
        return this.keysetInfo.getClass();
    }
}
