/*
 * Turns selected text spans into a Base64 string of shingle hashes. The text of each span is
 * normalized, lower-cased and split into lines and tokens. Runs of consecutive tokens become
 * shingles, collected in a set capped at maxHashes, and the hash bytes of each shingle are written
 * through a Base64 stream.
 */
package ads.internal;

import android.util.Base64OutputStream;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

public final class TextHasher {
    public final int maxHashes;
    public final int windowSize;
    public final StringHasher tokenizer;

    public TextHasher(int i, int i2, int i3) {
        this.maxHashes = i;
        // A hash size above 64 or below 0 falls back to 64, and a window size of zero or less
        // becomes 1.
        i2 = (i2 > 64 || i2 < 0) ? 64 : i2;
        i3 = i3 <= 0 ? 1 : i3;
        this.windowSize = i3;
        this.tokenizer = new SizedHasher(i2);
    }

    public final String computeHashes(ArrayList arrayList, ArrayList arrayList2) {
        // Sorts the caller's span list in place before reading it.
        Collections.sort(arrayList2, new TextSpanComparator());
        HashSet<String> hashSet = new HashSet<>();
        outer:
        for (int i = 0; i < arrayList2.size(); i++) {
            for (String str : Normalizer.normalize((CharSequence) arrayList.get(((TextSpan) arrayList2.get(i)).textIndex), Normalizer.Form.NFKC).toLowerCase(Locale.US).split("\n")) {
                if (str.contains("'")) {
                    // Apostrophes become spaces; a trailing "'s" gets a space inserted before it instead.
                    StringBuilder sb = new StringBuilder(str);
                    boolean z = false;
                    // The scan skips the first and last characters, so it's becomes it 's and
                    // don't becomes don t.
                    for (int i2 = 1; i2 + 2 <= sb.length(); i2++) {
                        if (sb.charAt(i2) == '\'') {
                            if (sb.charAt(i2 - 1) != ' ' && ((sb.charAt(i2 + 1) == 's' || sb.charAt(i2 + 1) == 'S') && (i2 + 2 == sb.length() || sb.charAt(i2 + 2) == ' '))) {
                                sb.insert(i2, ' ');
                                i2 += 2;
                                z = true;
                            } else {
                                sb.setCharAt(i2, ' ');
                                z = true;
                            }
                        }
                    }
                    String string = z ? sb.toString() : null;
                    if (string != null) {
                        str = string;
                    }
                }
                String[] tokens = TextSplitter.split(str, true);
                // A line with fewer tokens than the window yields nothing. With a window of 2, the
                // tokens a b c d yield a b, b c and c d.
                if (tokens.length >= this.windowSize) {
                    StringBuilder sb2 = new StringBuilder();
                    for (int i3 = 0; i3 < tokens.length; i3++) {
                        // A window running past the last token ends this line.
                        if (i3 + this.windowSize > tokens.length) {
                            break;
                        }
                        for (int i4 = 0; i4 < this.windowSize; i4++) {
                            if (i4 > 0) {
                                sb2.append(" ");
                            }
                            sb2.append(tokens[i3 + i4]);
                        }
                        hashSet.add(sb2.toString());
                        sb2.setLength(0);
                        // The cap is checked after each add, so a maxHashes of zero or less still
                        // lets one shingle in.
                        if (hashSet.size() >= this.maxHashes) {
                            break outer;
                        }
                    }
                    if (hashSet.size() >= this.maxHashes) {
                        break outer;
                    }
                }
            }
        }
        // The holder's value serves as the Base64OutputStream, and the holder's toString is the
        // text returned.
        VideoPlayerHost videoPlayerHost = new VideoPlayerHost(8);
        // HashSet order is unspecified, so the hashes are written in no fixed order. An
        // IOException is logged and stops any further writes.
        for (String shingle : hashSet) {
            try {
                byte[] bytes = this.tokenizer.hash(shingle);
                ((Base64OutputStream) videoPlayerHost.value).write(bytes);
            } catch (IOException e) {
                Log2.error("Error while writing hash to byteStream", e);
                break;
            }
        }
        return videoPlayerHost.toString();
    }
}
