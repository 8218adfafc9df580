/*
 * Abstract base that records a Class at construction and leaves subclasses to turn a key message
 * into a primitive object, which may throw GeneralSecurityException.
 */
package ads.internal;

import java.security.GeneralSecurityException;

public abstract class PrimitiveFactory {
    public final Class primitiveClass;

    public PrimitiveFactory(Class cls) {
        this.primitiveClass = cls;
    }

    public abstract Object getPrimitive(ProtoValue key) throws GeneralSecurityException;
}
