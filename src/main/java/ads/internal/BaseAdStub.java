/*
 * Abstract binder base for an ad interface, built with a null descriptor; DEFAULT_VERSION is 0.
 */
package ads.internal;

public abstract class BaseAdStub extends BinderBase implements BaseAdApi {
    public static final int DEFAULT_VERSION;

    protected BaseAdStub() {
        super(null);
    }

    static {
        DEFAULT_VERSION = 0;
    }
}
