/*
 * Message type whose shared default instance is created and registered for this class when the
 * class loads. dynamicMethod answers numbered requests with that instance, a new instance, a
 * builder or schema information.
 */
package ads.internal;

public final class ConfigMessage extends GeneratedProto implements ProtoValueOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private ConfigEntry config_;
    private int count_;
    private String label_ = "";

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedProto.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ConfigMessageVerifier.INSTANCE, ""});
        }
        if (i2 == 3) {
            return new ConfigMessage();
        }
        if (i2 == 4) {
            return new ConfigMessageBuilder(2);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
