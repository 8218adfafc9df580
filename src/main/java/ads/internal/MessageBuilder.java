/*
 * Builder for a TrackedMessage, starting from its default instance.
 */
package ads.internal;

public final class MessageBuilder extends ProtoBuilder implements Buildable {
    public MessageBuilder() {
        super(TrackedMessage.getDefaultInstance());
    }

    /**
     * The tag only selects this overload and is not used.
     */
    public MessageBuilder(ConstructorTag tag) {
        super(TrackedMessage.getDefaultInstance());
    }

    public final MessageBuilder withDefaults() {
        // When isBuilt is set, copyOnWrite runs and the flag is cleared before applyDefaults
        // changes the instance; the method returns this for chaining.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        TrackedMessage.applyDefaults((TrackedMessage) this.instance);
        return this;
    }
}
