package ads.internal;

public final class KeyMessage extends GeneratedProto implements ProtoValueOrBuilder {
    private static final KeyMessage DEFAULT_INSTANCE;
    private int bitField;
    private String name_ = "";
    private String label_ = "";
    private int version_;
    private IconInfo privacyIcon_;

    static {
        KeyMessage keyMessage = new KeyMessage();
        DEFAULT_INSTANCE = keyMessage;
        GeneratedProto.registerDefaultInstance(KeyMessage.class, keyMessage);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", KeyMessageVerifier.INSTANCE, "", "", ""});
        }
        if (i2 == 3) {
            return new KeyMessage();
        }
        if (i2 == 4) {
            return new KeyMessageBuilder(2);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static KeyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
