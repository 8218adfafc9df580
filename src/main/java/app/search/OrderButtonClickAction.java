package app.search;

import app.common.UnitValue;
import app.functions.Callback;
import app.internal.FunctionBase;

public final class OrderButtonClickAction extends FunctionBase implements Callback {
    public final SearchBarController controller;

    public OrderButtonClickAction(SearchBarController build) {
        super(1);
        this.controller = build;
    }

    @Override
    public Object invoke(Object obj) {
        // Only forwards the click. The onOrderClick supplied by the owner decides what happens
        // next.
        controller.onOrderClick.invoke();
        return UnitValue.INSTANCE;
    }
}
