package app.search;

import androidx.appcompat.widget.AppCompatEditText;

import app.common.UnitValue;
import app.functions.Callback;
import app.internal.FunctionBase;

public final class ClearButtonClickAction extends FunctionBase implements Callback {
    public final SearchBarController controller;

    public ClearButtonClickAction(SearchBarController build) {
        super(1);
        this.controller = build;
    }

    /**
     * Setting empty text fires the text watcher, which passes "" to onTextChanged and hides the
     * clear button.
     */
    @Override
    public Object invoke(Object obj) {
        ((AppCompatEditText) controller.binding.searchInput).setText("");
        return UnitValue.INSTANCE;
    }
}
