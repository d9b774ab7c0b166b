package app.alignment

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import app.ui.drawdelegate.LayoutNode

/**
 * AlignmentUtils
 * Handles alignment line calculations and collection helpers.
 * Dependencies: LayoutNode
 */
object AlignmentUtils {

    /**
     * Returns the position of alignmentLine for node, or Integer.MIN_VALUE when neither the node's
     * own lines nor its parent provides it. A node with no parent throws.
     */
    fun calculateAlignmentLine(node: LayoutNode, alignmentLine: AlignmentLine): Int {
        // Use the node's own measured line if present, otherwise place the child and offset its line by its position
        val parent = node.parent
            ?: throw IllegalStateException("Child of $node cannot be null when calculating alignment line")

        var positionFromParent = Integer.MIN_VALUE
        if (node.alignmentLines.map.containsKey(alignmentLine)) {
            // If the key maps to null, the result stays Integer.MIN_VALUE.
            positionFromParent = node.alignmentLines.map[alignmentLine] ?: positionFromParent
        } else {
            val lookup = parent.getAlignmentLine(alignmentLine)
            if (lookup != Integer.MIN_VALUE) {
                // These flags are set only for the invalidateLayout call and cleared straight
                // after.
                parent.isPlacedByParent = true
                node.isMeasuring = true
                node.invalidateLayout()
                parent.isPlacedByParent = false
                node.isMeasuring = false
                // position packs two 32-bit values into one Long. Horizontal lines use the low
                // half and vertical lines the high half. For 0x0000000500000003, low is 3 and high
                // is 5.
                val offset = if (alignmentLine is HorizontalAlignmentLine) {
                    parent.position and 0xFFFFFFFFL
                } else {
                    (parent.position shr 32)
                }
                // For example, a lookup of 10 plus a low half of 3 gives 13.
                positionFromParent = lookup + offset.toInt()
            }
        }
        return positionFromParent
    }

    /** Throws NPE if any of the first [count] elements is null */
    inline fun checkNotNullElements(count: Int, array: Array<*>) {
        // Only indices below count are checked. A count larger than the array size throws an index
        // exception.
        var i = 0
        while (i < count) {
            if (array[i] == null) throw NullPointerException("at index $i")
            i++
        }
    }

    /** Appends [items] between [begin] and [end], joined by [separator] and mapped by [transform] */
    fun StringBuilder.region(items: List<*>, begin: String, end: String, separator: String, transform: ((Any?) -> CharSequence)? = null) {
        // The separator goes before every element except the first. An empty list yields just
        // begin followed by end.
        append(begin)
        var idx = 0
        for (i in 0 until items.size) {
            val elem = items[i]
            idx++
            if (idx > 1) append(separator)
            // transform takes precedence. Without it, a null element matches CharSequence? and is
            // appended as "null".
            if (transform != null) append(transform(elem))
            else if (elem is CharSequence?) append(elem as CharSequence?)
            else if (elem is Char) append(elem as Char)
            else append(elem.toString())
        }
        append(end)
    }

    /** Join collection to string (simple) */
    fun List<*>.joinToString(
        separator: String = ", ",
        transform: ((Any?) -> CharSequence)? = null
    ): String =
        buildString { region(this@joinToString, "", "", separator, transform) }
}
