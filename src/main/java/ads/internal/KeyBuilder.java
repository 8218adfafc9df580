/*
 * Builder that starts from the KeyParams default instance; the ElementChecks constructor ignores
 * its argument.
 */
package ads.internal;

public final class KeyBuilder extends GeneratedProtoBuilder implements ProtoValueOrBuilder {
    public KeyBuilder() {
        super(KeyParams.defaultInstance());
    }

    public KeyBuilder(ElementChecks checks) {
        super(KeyParams.defaultInstance());
    }
}
