package app.di.component;

import color.ColorAdapter;

/**
 * Generated injector of ColorAdapter; its Hilt base casts the fragment component to it.
 */
public interface ColorAdapterInjector {
    void injectColorAdapter(ColorAdapter colorAdapter);
}
