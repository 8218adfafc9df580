package habit.list;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import ui.ViewUtils;

/**
 * Click handler that passes the view to ViewUtils.handleClick and then closes the held bottom
 * sheet. It always returns Unit.
 */
public final class DismissSheetClickListener extends Lambda implements Function1 {
    public final com.google.android.material.bottomsheet.a_2 sheet;

    public DismissSheetClickListener(com.google.android.material.bottomsheet.a_2 bottomSheet) {
        super(1);
        this.sheet = bottomSheet;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.handleClick(view);
        this.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
