/*
 * Checked exception whose message lists the rate, channel count and encoding, for example "44100
 * Hz, 2 channels in encoding 3".
 */
package ads.internal;

public final class UnhandledFormatException extends Exception {
    public UnhandledFormatException(int sampleRate, int channelCount, int encoding) {
        super("Unhandled format: " + sampleRate + " Hz, " + channelCount + " channels in encoding " + encoding);
    }
}
