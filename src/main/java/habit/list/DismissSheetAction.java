/*
 * No-argument callback that dismisses the bottom sheet it was built with and returns Unit.
 * SaveHabitClickListener hands one to resetProgress.
 */
package habit.list;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DismissSheetAction extends Lambda implements Function0 {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public DismissSheetAction(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        super(0);
        this.sheet = bottomSheet;
    }

    @Override
    public Object invoke() {
        this.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
