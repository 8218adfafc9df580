package dialog;

/**
 * HiltBaseFragment.injectOnce casts generatedComponent() to this type.
 */
public interface HabitDialogInjector {

    /**
     * Injects the dependencies of the given dialog.
     */
    void inject(HabitLongPressDialog hiltDialog);
}
