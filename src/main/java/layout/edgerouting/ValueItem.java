/*
 * Layer item of kind 6 that carries one arbitrary value for the given lane group.
 */
package layout.edgerouting;

class ValueItem extends LayerItem
{
    private Object value;

    ValueItem(Object value, LaneGroup side)
    {
        super(null, side);
        this.value = value;
    }

    public Object getValue()
    {
        return value;
    }

    public byte getKind()
    {
        return 6;
    }
}
