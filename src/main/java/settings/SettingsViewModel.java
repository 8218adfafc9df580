package settings;

import androidx.lifecycle.ViewModel;

import app.flow.FlowBuildersKt;

import f.ThemeModeHolder;

import sf.MutableStateFlow;
import sf.MutableStateFlowKt;
import sf.StateFlow;

public final class SettingsViewModel
        extends ViewModel{

    /**
     * Seeded once from ThemeModeHolder.defaultNightMode at construction; later changes there are
     * not picked up.
     */
    public final MutableStateFlow<Integer> themeState = MutableStateFlowKt.MutableStateFlow(ThemeModeHolder.defaultNightMode);
    public final StateFlow<Integer> themeStateFlow = FlowBuildersKt.asStateFlow(themeState);
}
