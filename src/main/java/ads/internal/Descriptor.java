/*
 * Abstract name and value pair, each exposed as a String.
 */
package ads.internal;

public abstract class Descriptor {
    public abstract String getName();

    public abstract String getValue();
}
