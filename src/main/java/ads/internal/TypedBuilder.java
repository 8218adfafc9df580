/*
 * Builder whose default instance depends on i: 1 picks MetricsMessage, 2 picks ReportMessage, and
 * any other value picks ConfigMessage.
 */
package ads.internal;

public final class TypedBuilder extends ProtoBuilder implements Buildable {
    public TypedBuilder(int i) {
        super(i != 1 ? i != 2 ? ConfigMessage.getDefaultInstance() : ReportMessage.getDefaultInstance() : MetricsMessage.getDefaultInstance());
    }
}
