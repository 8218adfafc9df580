/*
 * Proto builder seeded with RequestProto's default instance; the marker constructor ignores its
 * argument.
 */
package ads.internal;

public final class DefaultAdRequest extends ProtoBuilder implements ProtoView {

	public DefaultAdRequest() {
		super(RequestProto.defaultInstance());
	}

	public DefaultAdRequest(InitMarker marker) {
		super(RequestProto.defaultInstance());
	}
}
