/*
 * Describes a type by its parameter projections, star-projection flag and classifier.
 */
package mf;

import java.util.List;

public interface TypeConstructorInfo {
    List<TypeProjection> getParameters();

    boolean isStarProjection();

    c_2 getClassifier();
}
