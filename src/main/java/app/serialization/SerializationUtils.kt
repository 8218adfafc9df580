/*
 * descriptorNames collects f(i) for every index below e() into a set, and returns h() directly for
 * bg.l_2. toDescriptorArray returns the shared EMPTY_DESCRIPTORS for a null or empty list.
 * kClassOf throws unless c() is an mf.b_2.
 */
package app.serialization

import zf.e_2

@JvmField
internal val EMPTY_DESCRIPTORS: Array<e_2> = arrayOf()

internal fun e_2.descriptorNames(): Set<String> {
    if (this is bg.l_2) return h()
    val names = HashSet<String>(e())
    for (i in 0 until e()) {
        names.add(f(i))
    }
    return names
}

internal fun List<e_2>?.toDescriptorArray(): Array<e_2> =
    takeUnless { it.isNullOrEmpty() }?.toTypedArray() ?: EMPTY_DESCRIPTORS

@Suppress("UNCHECKED_CAST")
internal fun mf.g_2.kClassOf(): mf.b_2<Any> {
    val classifier = c()
    return when (classifier) {
        is mf.b_2<*> -> classifier as mf.b_2<Any>
        else -> error("Only KClass supported as classifier, got $classifier")
    }
}
