/*
 * Sample sink that accepts stream data and drops it. Reads land in a 4096-byte scratch buffer that
 * each read overwrites, skips only move the cursor forward, and format and sample-metadata calls
 * do nothing.
 */
package ads.internal;

import java.io.EOFException;
import java.io.IOException;

public final class DiscardingSampleSink implements SampleSink {
	/**
	 * Reused by every read; its contents are never looked at.
	 */
	public final byte[] buffer = new byte[4096];

	@Override public final void setFormat(final FormatInfo format) {
	}

	@Override public final int read(final InputReader input, final int length, final boolean allowEndOfInput) throws IOException {
		return this.readInto(input, length, allowEndOfInput, 0);
	}

	@Override public final void skipBytes(final ByteCursor data, final int length) {
		this.advance(data, length, 0);
	}

	@Override public final void advance(final ByteCursor data, final int length, final int offset) {
		// The offset is ignored; the cursor simply moves forward by length.
		data.setPosition(data.position + length);
	}

	// Reads up to the buffer size and throws away what was read.
	@Override public final int readInto(final InputReader input, final int length, final boolean allowEndOfInput, final int offset) throws IOException {
		// Caps each read at the buffer size. For example, a length of 10000 reads at most 4096
		// bytes, so the caller must loop using the returned count.
		int count = Math.min(4096, length);
		int read = input.read(this.buffer, 0, count);
		// A result of -1 means end of input: it is returned when allowed, otherwise an
		// EOFException is thrown.
		if(read == -1) {
			if(!allowEndOfInput) {
				throw new EOFException();
			}
			return -1;
		}
		return read;
	}

	@Override public final void sampleMetadata(final long timeUs, final int sampleFlags, final int size, final int offset, final EncryptionData encryptionData) {
	}
}
