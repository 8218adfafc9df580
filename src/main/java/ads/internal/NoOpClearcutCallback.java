/*
 * Implements every logging operation as an empty method, so calls are accepted and ignored.
 */
package ads.internal;

import dynamic.ObjectWrapper;

public final class NoOpClearcutCallback extends ClearcutLoggerStub {
    @Override
    public final void setEventCode(int i) {
    }

    @Override
    public final void setExperimentIds(int[] ids) {
    }

    @Override
    public final void log() {
    }

    @Override
    public final void setPayload(byte[] payload) {
    }

    @Override
    public final void initialize(ObjectWrapper wrapper, String first, String second) {
    }

    @Override
    public final void setEventValue(int i) {
    }
}
