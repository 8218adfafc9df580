package app.di.component;

import app.habit.crud.ColorPickerAdapter;

/**
 * Generated injector of ColorPickerAdapter; its Hilt base casts the fragment component to it.
 */
public interface ColorAdapterInjector {
    void injectColorAdapter(ColorPickerAdapter colorAdapter);
}
