/*
 * Lane group carrying directly accessible weight and offset values.
 */
package layout.edgerouting;

class WeightedEntry extends LaneGroup
{
    double weight;
    double offset;

    WeightedEntry(Comparable c)
    {
        super(c);
    }
}
