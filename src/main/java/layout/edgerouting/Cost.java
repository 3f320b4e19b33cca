/*
 * Holds a double cost and an int tie-break, ordered by value first and by tie-break only when the
 * values are equal.
 */
package layout.edgerouting;

class Cost
{
    private final double value;
    private final int tieBreak;

    /**
     * Uses the largest value for both parts, so every cost with a smaller value, or an equal value
     * and a smaller tie-break, compares less.
     */
    Cost()
    {
        this(Double.MAX_VALUE, Integer.MAX_VALUE);
    }

    Cost(double val, int tb)
    {
        this.value = val;
        this.tieBreak = tb;
    }

    double getValue()
    {
        return value;
    }

    int getTieBreak()
    {
        return tieBreak;
    }

    boolean isLessThan(Cost other)
    {
        if (this.value < other.value) {
            return true;
        } else if (this.value == other.value) {
            return this.tieBreak < other.tieBreak;
        }
        return false;
    }

    boolean isPositive()
    {
        return value > 0 || tieBreak > 0;
    }
}
