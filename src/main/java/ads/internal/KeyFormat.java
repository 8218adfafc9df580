/*
 * Key template factory that validates a key format's size and parameters and parses formats from
 * bytes. It creates keys that carry the format's parameters, fresh random bytes of the requested
 * size and a version.
 */
package ads.internal;

import java.security.GeneralSecurityException;

public final class KeyFormat extends KeyTemplateFactory {
    public static final GeneratedKey buildKey(KeyFormatMessage format) {
        GeneratedProtoBuilder builder = GeneratedKey.newBuilder();
        KeyParams params = format.getParams();
        // Every setter below is preceded by this check: a builder already marked built runs
        // copyOnWrite and clears the flag before its instance is changed.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        GeneratedKey.setParams((GeneratedKey) builder.instance, params);
        byte[] keyBytes = RandomBytes.generate(format.getKeySize());
        ByteData keyValue = ByteData.copyFrom(keyBytes, 0, keyBytes.length);
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        GeneratedKey.setKeyValue((GeneratedKey) builder.instance, keyValue);
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        GeneratedKey.setVersion((GeneratedKey) builder.instance);
        return (GeneratedKey) builder.build();
    }

    @Override
    public final ProtoValue createKey(ProtoValue value) {
        return buildKey((KeyFormatMessage) value);
    }

    @Override
    public final ProtoValue parseKeyFormat(ByteData data) {
        return KeyFormatMessage.parseFrom(data, ExtensionRegistryHolder.empty());
    }

    @Override
    public final void validateKeyFormat(ProtoValue value) throws GeneralSecurityException {
        KeyFormatMessage format = (KeyFormatMessage) value;
        // The size check runs before the parameter check.
        KeySizeValidator.validate(format.getKeySize());
        MacKeyManager.validateParams(format.getParams());
    }

    /**
     * The manager argument is not stored; only the class is passed on to the superclass.
     */
    public KeyFormat(MacKeyManager manager, Class c) {
        super(c);
    }
}
