package habit.list;

import app.util.ViewUtils;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;


/**
 * Click handler that hides the keyboard and then closes the held bottom
 * sheet. It always returns Unit.
 */
public final class DismissSheetClickListener extends Lambda implements Function1 {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public DismissSheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        super(1);
        this.sheet = bottomSheet;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        this.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
