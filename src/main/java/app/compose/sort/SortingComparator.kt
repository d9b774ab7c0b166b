package app.compose.sort

import androidx.compose.ui.node.e_2

class SortingComparator(
    val mode: Int,
) : Comparator<Any?> {

    /**
     * Every element must match the type the mode casts to, or compare throws ClassCastException:
     * SortItem for mode 0, e_2 for any other mode.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (mode) {

        // Ascending by sort key
        0 -> ((a as SortItem).sortKey).compareTo((b as SortItem).sortKey)

        // Ascending by the nodes' float value, equal values ordered by v()
        else -> {
            val left = a as e_2
            val right = b as e_2
            val leftValue = left.M.o.L_3
            val rightValue = right.M.o.L_3
            // Equal values fall back to v() so that ties still get an order.
            if (leftValue == rightValue) {
                left.v().compareTo(right.v())
            } else {
                leftValue.compareTo(rightValue)
            }
        }
    }
}
