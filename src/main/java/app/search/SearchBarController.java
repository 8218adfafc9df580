/*
 * Drives the search bar views held in a binding. Typing stores the text in searchText, passes it
 * to onTextChanged and refreshes the clear button. The clear button empties the input, and the
 * order button runs onOrderClick.
 */
package app.search;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.pritedor.time.tracker.databinding.LayoutSearchBlockBinding;
import ui.text.EditableTextWatcher;
import app.ui.click.ViewExtensionsKt;

public final class SearchBarController {
    public final LayoutSearchBlockBinding binding;
    public final Function1<String, Unit> onTextChanged;
    public final Function0<Unit> onOrderClick;
    /**
     * Starts empty and is replaced on every change the watcher reports.
     */
    public String searchText;
    public final EditableTextWatcher textWatcher;

    public SearchBarController(LayoutSearchBlockBinding binding,
                        Function1<? super String, Unit> onTextChanged,
                        Function0<Unit> onOrderClick)
    {
        super();
        this.binding = binding;
        this.onTextChanged = (Function1<String, Unit>) onTextChanged;
        this.onOrderClick = onOrderClick;
        this.searchText = "";
        final class TextChangeHandler extends Lambda implements Function1 {
            TextChangeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                String text = String.valueOf((Editable) obj);
                // searchText is assigned before the callback runs, so the callback can read the
                // new value from the controller.
                searchText = text;
                onTextChanged.invoke(searchText);
                updateClearButton();
                return Unit.INSTANCE;
            }
        }
        this.textWatcher = new EditableTextWatcher(new TextChangeHandler());
        // Must follow the textWatcher assignment, since it registers that instance.
        refreshTextWatcher();
        AppCompatImageButton buttonClearButton = (AppCompatImageButton) binding.buttonClear;
        ViewExtensionsKt.setDebouncedClickListener(buttonClearButton, 0L, new ClearButtonClickAction(this), 1);
        AppCompatImageButton buttonSetOrder = (AppCompatImageButton) binding.buttonSetOrder;
        ViewExtensionsKt.setDebouncedClickListener(buttonSetOrder, 0L, new OrderButtonClickAction(this), 1);
        // Sets the clear button's starting visibility from any text already in the input.
        updateClearButton();
    }

    /**
     * Removing before adding keeps the watcher registered at most once, so repeated calls do not
     * fire the handler twice per edit.
     */
    public final void refreshTextWatcher() {
        ((AppCompatEditText) binding.searchInput).removeTextChangedListener(this.textWatcher);
        ((AppCompatEditText) binding.searchInput).addTextChangedListener(this.textWatcher);
    }

    /**
     * Clear button is visible only when text is not empty.
     */
    public final void updateClearButton() {
        CharSequence text = ((AppCompatEditText) binding.searchInput).getText();
        // A null Editable counts as empty. GONE also frees the button's layout space.
        boolean condition = text == null || text.length() == 0;
        ((AppCompatImageButton) binding.buttonClear).setVisibility(condition ? View.GONE : View.VISIBLE);
    }

}
