/*
 * A protobuf-style message that holds only EciesParams. createKey in the private key manager
 * builds it, and EciesPrivateKeyFactory uses it as its key format.
 */
package ads.internal;

public final class EciesKeyData extends GeneratedProtoMessage implements ProtoMessageOrBuilder {
    private static final EciesKeyData DEFAULT_INSTANCE;
    private EciesParams params;

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                Object[] fieldInfo = {""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new EciesKeyData();
            case 4:
                return new EciesKeyDataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }

        return null;
    }

    public static void setParams(EciesKeyData keyData, EciesParams params) {
        // A null params argument throws NullPointerException here instead of being stored.
        params.getClass();
        keyData.params = params;
    }

    public static EciesKeyDataBuilder newBuilder() {
        return (EciesKeyDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EciesKeyData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EciesKeyData parseFrom(ByteString bytes, ExtensionRegistry registry) {
        return (EciesKeyData) GeneratedProtoMessage.parseMessage(DEFAULT_INSTANCE, bytes, registry);
    }

    public final EciesParams getParams() {
        EciesParams params = this.params;
        // Unset params read as EciesParams' default instance.
        return params == null ? EciesParams.getDefaultInstance() : params;
    }

    static {
        EciesKeyData defaultInstance = new EciesKeyData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedProtoMessage.registerDefaultInstance(EciesKeyData.class, defaultInstance);
    }
}
