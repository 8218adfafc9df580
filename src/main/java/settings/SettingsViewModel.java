package settings;

import androidx.lifecycle.ViewModel;

import androidx.appcompat.app.AppCompatDelegate;

import app.flow.FlowBuildersKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class SettingsViewModel
        extends ViewModel{

    /**
     * Seeded once from AppCompatDelegate's default night mode at construction; later changes there are
     * not picked up.
     */
    public final MutableStateFlow<Integer> themeState = StateFlowKt.MutableStateFlow(AppCompatDelegate.getDefaultNightMode());
    public final StateFlow<Integer> themeStateFlow = FlowBuildersKt.asStateFlow(themeState);
}
