package app.reminder2;

import core.Unit;

import functions.Function0;

import habit.mediator.question.BaseMediatorQuestionFragment;

import lambdas.Lambda;

/**
 * No-argument callback that ends the question flow as successful.
 */
public final class DialogDismissLambda extends Lambda implements Function0 {

    public final ReminderEditorBase owner;

    @Override
    public Object invoke() {
        ((BaseMediatorQuestionFragment)owner)
                .navigateToQuestionEndSuccess();
        return Unit.INSTANCE;
    }

    public DialogDismissLambda(ReminderEditorBase owner) {
        super(0);
        this.owner = owner;
    }
}
