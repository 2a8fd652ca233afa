package de.raldevan.kaeltetoolbox.core.data

/**
 * Linear table interpolation for the property module.
 */
object Interpolation {

    /**
     * Evaluate a piecewise-linear interpolant of `(x, y)` at `query`.
     *
     * Returns null when:
     *  – `x` and `y` differ in length, or
     *  – `x` has fewer than two entries, or
     *  – `query` lies outside `x[0]..x.last()` (with a small tolerance).
     *
     * Outside-range queries return null; the caller decides whether to clamp.
     */
    fun linear(x: List<Double>, y: List<Double>, query: Double): Double? {
        if (x.size != y.size || x.size < 2) return null
        if (query < x.first() - 1e-9 || query > x.last() + 1e-9) return null

        // Binary search for the bracketing interval.
        var lo = 0
        var hi = x.size - 1
        // Keeps x[lo] <= query < x[hi] for ascending x, and ends with hi = lo + 1.
        while (hi - lo > 1) {
            val mid = (lo + hi) / 2
            if (x[mid] <= query) lo = mid else hi = mid
        }

        val x0 = x[lo]
        val x1 = x[hi]
        val y0 = y[lo]
        val y1 = y[hi]
        val span = x1 - x0
        // Duplicate x values give a zero span, so y0 is returned instead of dividing by zero.
        if (span <= 1e-9) return y0
        val w = (query - x0) / span
        // For x 0..10, y 2..4 and query 5: w = 0.5, result 3.
        return y0 + (y1 - y0) * w
    }

    /**
     * Same as [linear] but clamps `query` to `x[0]..x.last()`, so values beyond the
     * table snap to its edges instead of yielding null.
     */
    fun linearClamped(x: List<Double>, y: List<Double>, query: Double): Double? {
        if (x.isEmpty()) return null
        // coerceIn throws if x.first() > x.last(), so x must ascend.
        val clamped = query.coerceIn(x.first(), x.last())
        return linear(x, y, clamped)
    }
}
