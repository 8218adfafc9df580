/*
 * Holds app-bar and floating-button state shared between a host and its BaseDialogFragment
 * screens, exposing read-only views of mutable flows. Updates from emitEvent and
 * updateFabVisibility are accepted only from the fragment equal to currentDestination, so that
 * field must be set before a screen sends updates. updateFabVisibility records each location's
 * visibility in a map, recomputes anyVisible, then forwards the update on fabEvents. The title and
 * count flows replay their latest value to new collectors, while the event flows replay nothing.
 */
package app.fab;

import app.account.BaseDialogFragment;

import androidx.lifecycle.ViewModel;

import appbar.AppBarButtonUpdate;


import app.zalberen.ZalbeRenButtonUpdate;
import app.zalberen.ZalbeRenLocation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FabViewModel extends ViewModel {
    /**
     * replay 1 and one extra buffer slot: a new collector gets the last title, and with no
     * collectors tryEmit just replaces the replayed value.
     */
    public final MutableSharedFlow<String> titleSource = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
    public final SharedFlow<String> title = FlowKt.asSharedFlow(titleSource);
    public final MutableSharedFlow<Integer> countSource = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
    public final SharedFlow<Integer> count = FlowKt.asSharedFlow(countSource);
    /**
     * Replay 0, so an event emitted while nothing collects is lost rather than delivered later.
     */
    public final MutableSharedFlow<AppBarButtonUpdate> eventSource = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final SharedFlow<AppBarButtonUpdate> events = FlowKt.asSharedFlow(eventSource);
    public final MutableSharedFlow<ZalbeRenButtonUpdate> fabSource = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final SharedFlow<ZalbeRenButtonUpdate> fabEvents = FlowKt.asSharedFlow(fabSource);
    /**
     * All three locations start hidden, matching the initial false of anyVisible.
     */
    public final HashMap<ZalbeRenLocation, Boolean> visibleFabButtons = MapsKt.hashMapOf(new Pair<>(ZalbeRenLocation.Start, Boolean.FALSE), new Pair<>(ZalbeRenLocation.Center, Boolean.FALSE), new Pair<>(ZalbeRenLocation.End, Boolean.FALSE));
    public final MutableStateFlow<Boolean> anyVisibleSource = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow<Boolean> anyVisible = FlowKt.asStateFlow(anyVisibleSource);
    public final MutableSharedFlow<Integer> fabCountSource;
    public final SharedFlow<Integer> fabCount;
    /**
     * Until set, only a null destination passes the equality checks, since Objects.equals(null,
     * null) is true.
     */
    public BaseDialogFragment currentDestination;

    public FabViewModel() {
        this.fabCountSource = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        this.fabCount = FlowKt.asSharedFlow(fabCountSource);
    }

    public final void emitEvent(BaseDialogFragment destination, AppBarButtonUpdate appBarButtonUpdate) {
        if (Objects.equals(destination, this.currentDestination)) {
            // tryEmit never suspends; its result is ignored, so an event is dropped if a collector
            // has not yet taken the one already buffered.
            this.eventSource.tryEmit(appBarButtonUpdate);
        }
    }

    /**
     * Unlike the other emitters, this one has no currentDestination check.
     */
    public final void emitFabCount(int n) {
        this.fabCountSource.tryEmit(n);
    }

    public final void updateFabVisibility(BaseDialogFragment destination, ZalbeRenButtonUpdate zalbeRenButtonUpdate) {
        if (!Objects.equals(destination, this.currentDestination)) return;
        // the update type with ordinal 1 hides the button, every other type shows it
        switch (zalbeRenButtonUpdate.type.ordinal()) {
            case 1: {
                this.visibleFabButtons.put(zalbeRenButtonUpdate.location, Boolean.FALSE);
                break;
            }
            default: {
                this.visibleFabButtons.put(zalbeRenButtonUpdate.location, Boolean.TRUE);
            }
        }
        // Example: Start true, Center and End false; hiding Start leaves all false, so anyVisible
        // becomes false, and showing End afterwards makes it true.
        boolean visible = false;
        Collection<Boolean> collection = this.visibleFabButtons.values();
        if (!collection.isEmpty()) {
            Iterator<Boolean> iterator = collection.iterator();
            while (iterator.hasNext()) {
                Boolean buttonVisible = iterator.next();
                if (buttonVisible) {
                    visible = true;
                    break;
                }
            }
        }
        // Set before emitting, so a fabEvents collector that reads anyVisible already sees the
        // recomputed value.
        this.anyVisibleSource.setValue(visible);
        this.fabSource.tryEmit(zalbeRenButtonUpdate);
    }
}
