/*
 * Coroutine body that sets the label of the settings theme button from a night-mode number. create
 * stores the number, invoke builds a fresh instance for each value and runs it, and invokeSuspend
 * maps the mode to a string. It has no suspension points, so each run finishes in one call.
 */
package settings;


import android.os.Build;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings;

import kotlin.coroutines.Continuation;

import com.pritedor.time.tracker.databinding.FragmentSettingsBinding;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings$updateThemeButtonLabel$1",
        f = "FragmentSettings.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateThemeButtonLabelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // create copies this from its value; the numbers follow AppCompatDelegate's night-mode
    // constants.
    public int themeMode;

    public UpdateThemeButtonLabelCoroutine(FragmentSettings fragment,Continuation<? super UpdateThemeButtonLabelCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    public final FragmentSettings fragment;

    @Override
    public final Continuation<Unit> create(Object value,Continuation<?> completion) {
        UpdateThemeButtonLabelCoroutine coroutine = new UpdateThemeButtonLabelCoroutine(this.fragment,(Continuation) completion);
        // The value must be a Number; anything else fails this cast.
        coroutine.themeMode = ((Number) value).intValue();
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
       return ((UpdateThemeButtonLabelCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        int themeMode = this.themeMode;
        // resolve the unspecified mode (-100) to a concrete one
        if (themeMode == -100) {
            // Example: -100 becomes -1 on API 28 and later, which shows as Automatic, and becomes
            // 1 below API 28, which shows as Light.
            if (Build.VERSION.SDK_INT >= 28) {
                themeMode = -1;
            } else {
                themeMode = 1;
            }
        }

        FragmentSettingsBinding binding = this.fragment.binding;
        // Throws NullPointerException if the fragment's binding is null.
        Intrinsics.checkNotNull(binding);
        // 1 shows Light, 2 shows Dark, and every other value, including -1, shows Automatic.
        binding.buttonTheme.setText(themeMode != 1
                ? themeMode != 2 ? R.string.fragment_settings_button_theme_automatic
                : R.string.fragment_settings_button_theme_dark
                : R.string.fragment_settings_button_theme_light);
        return Unit.INSTANCE;
    }
}
