/*
 * Picks one of ten orderings by the type code given at construction, and compare casts both
 * arguments to the class its branch expects, so a code used with the wrong objects throws
 * ClassCastException. Codes 0 to 8 order cache spans, slow-motion segments, sortable items, timed
 * entries, files and detail holders, and any other code orders ranking values.
 */
package androidx.media3.datasource.cache

import androidx.media3.extractor.metadata.mp4.SlowMotionData
import app.support.DetailHolder
import storage.FileNameConfig
import sorting.SortableItem
import tracking.ClickTracker
import app.guard.ExceptionGuard
import ranking.Value
import entries.TimedEntry
import java.io.File
import java.util.Comparator

class c_2(val type: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {

        when (type) {
            //LeastRecentlyUsedCacheEvictor
            0 -> {
                val span1 = o1 as CacheSpan
                val span2 = o2 as CacheSpan
                // The older touch timestamp sorts first, and equal timestamps fall back to the
                // spans' own compareTo.
                return if (span1.lastTouchTimestamp == span2.lastTouchTimestamp) span1.compareTo(span2)
                else span1.lastTouchTimestamp.compareTo(span2.lastTouchTimestamp)
            }
            1 -> {
                val segment1 = o1 as SlowMotionData.Segment
                val segment2 = o2 as SlowMotionData.Segment
                return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare(segment1, segment2)
            }
            2 -> {
                val left = o1 as SortableItem
                val right = o2 as SortableItem
                val state = ClickTracker.enabledFlag
                // Returns 0, so the pair counts as equal, when ClickTracker is already guarded or
                // when compareWith throws, in which case the throwable goes to the guard first.
                return if (ExceptionGuard.isGuarded(
                        ClickTracker::class.java
                    )
                ) 0 else try {
                    left.compareWith(right)
                } catch (th: Throwable) {
                    ExceptionGuard.handle(ClickTracker::class.java, th)
                    0
                }
            }
            3 -> {
                val left = o1 as SortableItem
                val right = o2 as SortableItem
                // Same comparison as code 2 but without the guard, so a throwing compareWith
                // reaches the caller of the sort.
                return left.compareWith(right)
            }
            // Newest first; an entry without expiry sorts before one that has it
            4 -> {
                val firstKey = o1 as TimedEntry<*>
                val secondKey = o2 as TimedEntry<*>
                // For example, expiries 5 and 9 give 9.compareTo(5) > 0, so the entry expiring at
                // 9 sorts first, and two null expiries compare equal.
                return if (firstKey.expiry == null) (if (secondKey.expiry == null) 0 else -1) else if (secondKey.expiry == null) 1 else secondKey.expiry!!.compareTo(
                    firstKey.expiry!!
                )
            }
            5 -> {
                val left = o1 as File
                val right = o2 as File
                // The arguments are swapped, so the most recently modified file comes first.
                return right.lastModified().compareTo(left.lastModified())
            }
            6 -> {
                return (o1 as DetailHolder).sortKey.compareTo((o2 as DetailHolder).sortKey)
            }
            7 -> {
                val left = o1 as File
                val right = o2 as File
                // Only the first FileNameConfig.length characters are compared, so names sharing
                // that prefix tie, and a shorter name makes substring throw.
                val name1 = left.name.substring(0, FileNameConfig.length)
                val name2 = right.name.substring(0, FileNameConfig.length)
                return name1.compareTo(name2)
            }
            8 -> {
                val left = o1 as File
                val right = o2 as File
                val name1 = right.name
                val name2 = left.name
                return name1.compareTo(name2)
            }
            else -> {
                val o1 = o1 as Value
                val o2 = o2 as Value
                // Locked values come before unlocked ones, and within the same lock state a lower
                // rank comes first.
                if (o1.isLocked() && !o2.isLocked()) return -1
                else if (!o1.isLocked() && o2.isLocked()) return 1
                else {
                    return o1.meta().rank().compareTo(o2.meta().rank())
                }
            }
        }
    }
}
