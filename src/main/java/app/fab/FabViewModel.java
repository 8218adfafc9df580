package app.fab;

import app.account.BaseDialogFragment;

import androidx.lifecycle.p0_2;

import appbar.AppBarButtonUpdate;

import app.flow.q_2;

import app.zalberen.ZalbeRenButtonUpdate;
import app.zalberen.ZalbeRenLocation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import sf.m_2;
import sf.n_2;
import sf.s_2;
import sf.u_2;
import sf.w_2;

import ye.i_2;

import ze.t_2;

/**
 * Holds app-bar and FAB state for the current destination; updates sent from any other destination
 * are dropped.
 */
public final class FabViewModel extends p0_2 {
    public final m_2<String> titleSource = s_2.a(1, 1, null, 4);
    public final sf.q_2<String> title = q_2.b(titleSource);
    public final m_2<Integer> countSource = s_2.a(1, 1, null, 4);
    public final sf.q_2<Integer> count = q_2.b(countSource);
    public final m_2<AppBarButtonUpdate> eventSource = s_2.a(0, 1, null, 4);
    public final sf.q_2<AppBarButtonUpdate> events = q_2.b(eventSource);
    public final m_2<ZalbeRenButtonUpdate> fabSource = s_2.a(0, 1, null, 4);
    public final sf.q_2<ZalbeRenButtonUpdate> fabEvents = q_2.b(fabSource);
    /**
     * All three locations start hidden, which matches the false start value of anyVisibleSource.
     */
    public final HashMap<ZalbeRenLocation, Boolean> visibleFabButtons = t_2.e(new i_2<>(ZalbeRenLocation.Start, Boolean.FALSE), new i_2<>(ZalbeRenLocation.Center, Boolean.FALSE), new i_2<>(ZalbeRenLocation.End, Boolean.FALSE));
    public final n_2<Boolean> anyVisibleSource = w_2.a(Boolean.FALSE);
    public final u_2<Boolean> anyVisible = q_2.c(anyVisibleSource);
    public final m_2<Integer> fabCountSource;
    public final sf.q_2<Integer> fabCount;
    public BaseDialogFragment currentDestination;

    public FabViewModel() {
        this.fabCountSource = s_2.a(1, 1, null, 4);
        this.fabCount = q_2.b(fabCountSource);
    }

    public final void emitEvent(BaseDialogFragment destination, AppBarButtonUpdate appBarButtonUpdate) {
        // Objects.equals also matches when both are null, so updates pass while no destination is
        // set and null is sent.
        if (Objects.equals(destination, this.currentDestination)) {
            this.eventSource.o(appBarButtonUpdate);
        }
    }

    public final void emitFabCount(int n) {
        m_2<Integer> countSource = this.countSource;
        countSource.o(n);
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
        // True if at least one location is shown; e.g. Start hidden, Center shown, End hidden
        // gives true. The map is never empty, since entries are only added.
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
        // The aggregate is updated before the update is emitted, so anyVisible already holds the
        // new value when fabEvents delivers it.
        this.anyVisibleSource.setValue(visible);
        this.fabSource.o(zalbeRenButtonUpdate);
    }
}
