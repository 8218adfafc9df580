/*
 * A zero-argument Kotlin function that, when run, sends its reminder editor owner to the question
 * flow's success-end destination and returns Unit.
 */
package app.reminder2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import habit.mediator.question.BaseMediatorQuestionFragment;

import kotlin.jvm.internal.Lambda;

public final class DialogDismissLambda extends Lambda<Unit> implements Function0<Unit> {

    public final ReminderEditorBase owner;

    @Override
    public Unit invoke() {
        int flags = ReminderEditorBase.DEFAULT_FLAGS;
        ((BaseMediatorQuestionFragment)owner)
                .navigateToQuestionEndSuccess();
        return Unit.INSTANCE;
    }

    public DialogDismissLambda(ReminderEditorBase owner) {
        super(0);
        this.owner = owner;
    }
}
