/*
 * A protobuf-style message for an ECIES public key that holds PublicKeyParams, the key bytes and a
 * bit field. newBuilder and parseFrom both start from its single registered default instance.
 */
package ads.internal;

public final class EciesAeadHkdfPublicKey extends GeneratedProtoMessage implements ProtoMessageOrBuilder {
    private static final EciesAeadHkdfPublicKey DEFAULT_INSTANCE;
    private int bitField;
    private PublicKeyParams params;
    /**
     * The key starts as ByteString.EMPTY, so an unset key reads as zero bytes rather than null.
     */
    private ByteString keyValue = ByteString.EMPTY;

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                Object[] fieldInfo = {"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new EciesAeadHkdfPublicKey();
            case 4:
                return new EciesAeadHkdfPublicKeyBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }

        return null;
    }

    public static void clearBitField(EciesAeadHkdfPublicKey key) {
        key.bitField = 0;
    }

    public static void setParams(EciesAeadHkdfPublicKey key, PublicKeyParams params) {
        // getClass() throws NullPointerException on null, so params cannot be set to null through
        // this method.
        params.getClass();
        key.params = params;
    }

    public static void setKeyValue(EciesAeadHkdfPublicKey key, ByteString keyValue) {
        key.keyValue = keyValue;
    }

    public static EciesAeadHkdfPublicKeyBuilder newBuilder() {
        return (EciesAeadHkdfPublicKeyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EciesAeadHkdfPublicKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EciesAeadHkdfPublicKey parseFrom(ByteString bytes, ExtensionRegistry registry) {
        return (EciesAeadHkdfPublicKey) GeneratedProtoMessage.parseMessage(DEFAULT_INSTANCE, bytes, registry);
    }

    public final PublicKeyParams getParams() {
        PublicKeyParams params = this.params;
        // Unset params read as the default instance, so this getter does not return null.
        return params == null ? PublicKeyParams.getDefaultInstance() : params;
    }

    public final ByteString getKeyValue() {
        return this.keyValue;
    }

    public final int getBitField() {
        return this.bitField;
    }

    static {
        // The default instance is created and registered once, when the class initializes.
        EciesAeadHkdfPublicKey defaultInstance = new EciesAeadHkdfPublicKey();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedProtoMessage.registerDefaultInstance(EciesAeadHkdfPublicKey.class, defaultInstance);
    }
}
