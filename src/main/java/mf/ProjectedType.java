/*
 * Marker joining the a_2 and ye.c_2 contracts without adding members.
 */
package mf;

public interface ProjectedType<R> extends a_2<R>, ye.c_2<R> {
}
