/*
 * Click action for the search bar's order button. invoke ignores its argument, runs the
 * controller's onOrderClick callback and returns Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderButtonClickAction extends Lambda implements Function1 {
    public final SearchBarController controller;

    public OrderButtonClickAction(SearchBarController build) {
        super(1);
        this.controller = build;
    }

    @Override
    public Object invoke(Object obj) {
        controller.onOrderClick.invoke();
        return Unit.INSTANCE;
    }
}
