package app.core;

public final class HashCombiner {

    /**
     * Adds the offset to the string's hash code and multiplies the sum by the factor.
     */
    public static int combineHash(String nodeId, int domainHash, int prime) {
        return (nodeId.hashCode() + domainHash) * prime;
    }
}
