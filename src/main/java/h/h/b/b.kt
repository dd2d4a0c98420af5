/*
 * Copies a collection into a typed array. The caller's array is reused when it is large enough;
 * otherwise a new array of the same component type is made by reflection. Copying keeps going if
 * the iterator yields more elements than size reported.
 */
@file:JvmName("b")

package h.h.b

import java.util.Arrays

@JvmField
val a = arrayOf<Any>()

// Copies the collection into the given array, or into a new one when it does not fit
fun <T> a(collection: Collection<*>, array: Array<T?>): Array<T?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var resultArray = if (size <= array.size) {
        array
    } else {
        val reflectArray = java.lang.reflect.Array.newInstance(
            array.javaClass.componentType,
            size
        ) as Array<T?>
        reflectArray
    }
    var i = 0
    while (true) {
        resultArray[i++] = iterator.next() as T?
        if (i >= resultArray.size) {
            if (!iterator.hasNext()) {
                return resultArray
            }
            // Grows by about half: i = 10 gives 31 ushr 1 = 15. When that is not larger than i,
            // the fixed cap is used instead, and an array already at the cap throws.
            val newSize = (i * 3 + 1) ushr 1
            val resultSize = if (newSize > i) {
                newSize
            } else {
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
                2147483645
            }
            resultArray = Arrays.copyOf(resultArray, resultSize)
        } else if (!iterator.hasNext()) {
            // A caller-supplied array gets a null after the last element to mark the end; a fresh
            // array is trimmed to exactly i elements.
            return if (resultArray === array) {
                array[i] = null
                array
            } else {
                Arrays.copyOf(
                    resultArray,
                    i
                )
            }
        }
    }
}
