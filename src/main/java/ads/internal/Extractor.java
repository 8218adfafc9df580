/*
 * Reads media from an ExtractorInput into the output given to init; seek moves to a new position
 * and time.
 */
package ads.internal;

import java.io.EOFException;
import java.io.IOException;

public interface Extractor {
    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder positionHolder) throws IOException;

    boolean readSample(ExtractorInput input) throws EOFException;

    void seek(long position, long timeUs);
}
