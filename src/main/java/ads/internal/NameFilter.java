/*
 * File name filter with two modes. Mode 0 accepts names that fully match a regex, and mode 1
 * accepts names that start with a prefix plus a dash and end in .apk.
 */
package ads.internal;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Objects;
import java.util.regex.Pattern;

public final class NameFilter implements FilenameFilter {
    public final Object criteria;
    public final int mode;

    public NameFilter(String prefix) {
        this.mode = 1;
        this.criteria = prefix;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.mode) {
            case 0:
                return ((Pattern) this.criteria).matcher(str).matches();
            default:
                // With prefix base, the name base-1.apk passes, while base.apk and base-1.zip do
                // not.
                String string = String.valueOf((String) this.criteria).concat("-");
                return str.startsWith(string) && str.endsWith(".apk");
        }
    }

    public NameFilter(Pattern pattern) {
        this.mode = 0;
        Objects.requireNonNull(pattern);
        this.criteria = pattern;
    }
}
