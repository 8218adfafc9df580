/*
 * Builds a PendingRequest from a FutureCombiner made over the item futures. It carries the config,
 * tag and items, plus two results of the combiner. One comes from NoOpCallable on the worker
 * executor, the other from the caller's callable on the config's executor.
 */
package ads.internal;

import java.util.List;
import java.util.concurrent.Callable;

public final class RequestBuilder {
	public final RequestContext config;
	public final Object tag;
	public final List items;

	public RequestBuilder(RequestContext config, Object tag, List items) {
		this.config = config;
		this.tag = tag;
		this.items = items;
	}

	public final PendingRequest build(final Callable callable) {
		FutureCombiner futures = com.google.android.gms.internal.ads.w1_2.l(items);
		return new PendingRequest(this.config, this.tag, futures.call(NoOpCallable.INSTANCE, AdExecutors.workerExecutor), this.items, futures.call(callable, this.config.executor));
	}
}
