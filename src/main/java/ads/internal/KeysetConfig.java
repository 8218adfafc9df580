/*
 * Message type holding an int version and an es1 payload on the wv1 base. A shared default
 * instance is registered with the base class when the class loads, parseFrom and newBuilder start
 * from it, and u answers the base class's numbered requests. The static setters change the given
 * instance in place.
 */
package ads.internal;

import java.util.Objects;

public final class KeysetConfig extends wv1 implements cx1 {
    private static final KeysetConfig DEFAULT_INSTANCE = new KeysetConfig();
    // Field names are resolved reflectively by the message schema.
    private int zzg;
    private int zzf;
    private es1 zze;

    public static KeysetConfig parseFrom(vu1 bytes, jv1 extensionRegistry) {
        return (KeysetConfig) wv1.l(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static KeysetConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.zzf;
    }

    public static void setVersion(KeysetConfig config, int version) {
        config.zzf = version;
    }

    public final es1 getPayload() {
        es1 payload = this.zze;
        // An unset payload reads as es1.z() rather than null.
        return payload == null ? es1.z(): payload;
    }

    public static void setPayload(KeysetConfig config, es1 payload) {
        // A null payload throws here and leaves the field unchanged.
        Objects.requireNonNull(payload);
        config.zze = payload;
    }

    public static bs1 newBuilder() {
        return (bs1)DEFAULT_INSTANCE.s();
    }

    public static KeysetConfig getDefaultInstanceAlt() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object u(int methodToInvoke, Object argument, Object secondArgument) {
        // Offsets the request number by one. Case 2 supplies the default instance with the field
        // names; cases 3 to 5 give a new message, a new builder and the shared default; unlisted
        // numbers give null.
        switch(methodToInvoke - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] fieldNames = {"", "", ""};
                KeysetConfig defaultInstance = DEFAULT_INSTANCE;

                return new lx1(defaultInstance, "", fieldNames);

            case 3:
                return new KeysetConfig();

            case 4:
                return new bs1(null);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                return null;
        }
    }

    static {
        wv1.p(KeysetConfig.class, DEFAULT_INSTANCE);
    }
}
