/*
 * Collapses runaway repetition in a stack trace. A frame whose following run repeats the run since
 * that frame's last occurrence starts a cycle, and after ten consecutive occurrences further
 * copies are dropped. The input array itself is returned when nothing was dropped.
 */
package app.stacktrace

class StackTraceCycleFilter : StackTraceFilter {
    override fun removeRepeatedFrames(
            realFrames: Array<StackTraceElement>
    ): Array<StackTraceElement> {
        val lastEntry = HashMap<StackTraceElement, Int>()
        val cleaned = arrayOfNulls<StackTraceElement>(realFrames.size)
        // how many times in a row a cycle has been kept
        var cycleRepeats = 1
        var cleanedIndex = 0

        var i = 0
        while (i < realFrames.size) {
            val prev = lastEntry[realFrames[i]]
            var foundCycle = false
            if (prev != null) {
                // A cycle needs the next cycleSize frames to match those from prev on; e.g. for A
                // B A B with i=2 and prev=0, frames 0-1 are compared with frames 2-3.
                val cycleSize = i - prev
                if (i + cycleSize <= realFrames.size) {
                    foundCycle = true
                    for (k in 0 until cycleSize) {
                        if (realFrames[prev + k] != realFrames[i + k]) {
                            foundCycle = false
                            break
                        }
                    }
                }
            }
            lastEntry[realFrames[i]] = i

            if (foundCycle) {
                val toRead = i - prev!!
                if (cycleRepeats < 10) {
                    System.arraycopy(realFrames, i, cleaned, cleanedIndex, toRead)
                    cleanedIndex += toRead
                    cycleRepeats++
                }
                // Together with i++ this skips the whole cycle, so frames inside it leave
                // lastEntry unchanged.
                i += toRead - 1
            } else {
                cleaned[cleanedIndex++] = realFrames[i]
                cycleRepeats = 1
            }

            i++
        }

        val copy1 = arrayOfNulls<StackTraceElement>(cleanedIndex)
        System.arraycopy(cleaned, 0, copy1, 0, cleanedIndex)
        return if (cleanedIndex < realFrames.size) copy1.requireNoNulls() else realFrames
    }
}
