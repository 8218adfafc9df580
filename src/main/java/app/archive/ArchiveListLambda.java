/*
 * A zero-argument Kotlin function object that asks the archive list fragment's view model to load
 * archives again. It returns Unit, so any caller expecting a Kotlin () -> Unit can run it.
 */
package app.archive;

import com.pritedor.time.tracker.presentation.feature.archive_list.FragmentArchiveList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArchiveListLambda
        extends Lambda
        implements Function0 {

    public final FragmentArchiveList fragment;


    @Override
    public Object invoke() {
        fragment.getViewModel()
                .loadArchives();
        return Unit.INSTANCE;
    }

    public ArchiveListLambda(FragmentArchiveList argument) {
        // The 0 passed to Lambda is the function's arity, which matches Function0.
        super(0);
        fragment = argument;
    }
}
