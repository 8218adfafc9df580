/*
 * Value pairing a variance with a type, where a null variance stands for the star projection "*".
 * equals and hashCode both use the variance and the type, and toString prints projection text such
 * as "in T".
 */
package mf;

public final class TypeProjection {
    public final Variance variance;
    public final TypeConstructorInfo type;

    static {
        new TypeProjection(null, null);
    }

    public TypeProjection(Variance variance, TypeConstructorInfo typeConstructorInfo) {
        this.variance = variance;
        this.type = typeConstructorInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeProjection)) {
            return false;
        }
        TypeProjection typeProjection = (TypeProjection) obj;
        if (this.variance != typeProjection.variance) {
            return false;
        }
        return d3.b_2.f(this.type, typeProjection.type);
    }

    @Override
    public int hashCode() {
        Variance variance = this.variance;
        int i = 0;
        // Example: variance hash h and type hash t give 31*h + t; a null part counts as 0.
        int hashCode = (variance == null ? 0 : variance.hashCode()) * 31;
        TypeConstructorInfo typeInfo = this.type;
        if (typeInfo != null) {
            i = typeInfo.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        String result;
        Variance variance = this.variance;
        if (variance == null) {
            result = "*";
        } else {
            // Ordinal 0 (INVARIANT) prints the bare type, 1 (IN) prefixes "in ", and any other
            // (OUT) prefixes "out "; e.g. OUT with type T gives "out T".
            int ordinal = variance.ordinal();
            result = ordinal != 0 ? ordinal != 1 ? new StringBuilder().append("out ").append(this.type).toString() : new StringBuilder().append("in ").append(this.type).toString() : String.valueOf(this.type);
        }
        return result;
    }
}
