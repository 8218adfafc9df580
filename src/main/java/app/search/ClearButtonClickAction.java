/*
 * Click action for the search bar's clear button. It empties the search input, ignores its
 * argument and returns Unit.
 */
package app.search;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearButtonClickAction extends Lambda implements Function1 {
    public final SearchBarController controller;

    public ClearButtonClickAction(SearchBarController build) {
        super(1);
        this.controller = build;
    }

    @Override
    public Object invoke(Object obj) {
        ((AppCompatEditText) controller.binding.searchInput).setText("");
        return Unit.INSTANCE;
    }
}
