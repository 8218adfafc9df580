/*
 * Turns load lifecycle calls into notification objects and hands each one to dispatch. Start uses
 * a shared instance, while a request error and a message are each wrapped with the tag 1.
 */
package ads.internal;

import java.util.Set;

import client.AdErrorInfo;

public final class LoadEventNotifier extends ListenerCollection implements AdLoadEvents {
	public LoadEventNotifier(Set eventListeners) {
		super(eventListeners);
	}

	@Override public final void notifyStart() {
		this.dispatch(StartNotification.INSTANCE);
	}

	@Override public final void notifyRequest(AdErrorInfo clientError) {
		this.dispatch(new ErrorNotification(clientError, 1));
	}

	@Override public final void notifyMessage(AdMessage payload) {
		this.dispatch(new MessageNotification(payload, 1));
	}
}
