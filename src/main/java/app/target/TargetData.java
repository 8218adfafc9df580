/*
 * Immutable record of one query target and its bookkeeping: numeric id, sequence number, purpose,
 * two snapshot versions and a resume token. Each with method returns a new instance that copies
 * every other field. equals and hashCode cover all seven fields.
 */
package app.target;

import app.model.SnapshotVersion;
import app.query.Target;
import app.remote.ResumeTokens;

import java.util.Objects;

public final class TargetData {

    public final Target target;

    public final int targetId;

    public final long sequenceNumber;

    public final QueryPurpose purpose;

    public final SnapshotVersion snapshotVersion;

    public final SnapshotVersion lastLimboFreeSnapshotVersion;

    public final com.google.protobuf.g_2 resumeToken;

    /**
     * Short form for a new target. Both snapshot versions start at SnapshotVersion.NONE and the
     * resume token at ResumeTokens.DEFAULT.
     */
    public TargetData(Target target, int targetId, long sequenceNumber,
                      QueryPurpose purpose) {
        this(target, targetId, sequenceNumber, purpose,
                SnapshotVersion.NONE,
                SnapshotVersion.NONE,
                ResumeTokens.DEFAULT);
    }

    public TargetData(Target target, int targetId, long sequenceNumber,
                      QueryPurpose purpose, SnapshotVersion snapshotVersion,
                      SnapshotVersion lastLimboFreeSnapshotVersion,
                      com.google.protobuf.g_2 resumeToken) {
        // target, snapshotVersion and resumeToken go through requireNonNull and fail with
        // NullPointerException at construction. purpose and lastLimboFreeSnapshotVersion are
        // stored without a check.
        this.target = Objects.requireNonNull(target);
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;

        this.purpose = purpose;
        this.snapshotVersion = Objects.requireNonNull(snapshotVersion);
        this.resumeToken = Objects.requireNonNull(resumeToken);
    }

    /**
     * Replaces only the limbo-free version; the id, sequence number, token and main snapshot
     * version carry over.
     */
    public TargetData withLastLimboFreeSnapshotVersion(
            SnapshotVersion lastLimboFreeSnapshotVersion) {
        return new TargetData(target, targetId, sequenceNumber, purpose,
                snapshotVersion, lastLimboFreeSnapshotVersion, resumeToken);
    }

    /**
     * Takes the token first and the version second, the reverse of the constructor's order. The
     * types differ, so a swapped call does not compile.
     */
    public TargetData withResumeTokenAndSnapshotVersion(
            com.google.protobuf.g_2 resumeToken, SnapshotVersion snapshotVersion) {
        return new TargetData(target, targetId, sequenceNumber, purpose,
                snapshotVersion, lastLimboFreeSnapshotVersion, resumeToken);
    }

    public TargetData withSequenceNumber(long sequenceNumber) {
        return new TargetData(target, targetId, sequenceNumber, purpose,
                snapshotVersion, lastLimboFreeSnapshotVersion, resumeToken);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof; since the class is final, the two
        // agree.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TargetData that = (TargetData) o;

        return target.equals(that.target) &&
                targetId == that.targetId &&
                sequenceNumber == that.sequenceNumber &&
                purpose.equals(that.purpose) &&
                snapshotVersion.equals(that.snapshotVersion) &&
                lastLimboFreeSnapshotVersion.equals(that.lastLimboFreeSnapshotVersion) &&
                resumeToken.equals(that.resumeToken);
    }

    @Override
    public int hashCode() {
        int result = target.hashCode();
        result = 31 * result + targetId;
        // The cast keeps only the low 32 bits. Sequence numbers 5 and 4294967301 (2^32 + 5) add
        // the same amount here, though equals still tells them apart.
        result = 31 * result + (int) sequenceNumber;
        result = 31 * result + purpose.hashCode();
        result = 31 * result + snapshotVersion.hashCode();
        result = 31 * result + lastLimboFreeSnapshotVersion.hashCode();
        result = 31 * result + resumeToken.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TargetData{" +
                "target=" + target +
                ", targetId=" + targetId +
                ", sequenceNumber=" + sequenceNumber +
                ", purpose=" + purpose +
                ", snapshotVersion=" + snapshotVersion +
                ", lastLimboFreeSnapshotVersion=" + lastLimboFreeSnapshotVersion +
                ", resumeToken=" + resumeToken +
                '}';
    }
}
