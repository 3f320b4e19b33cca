package layout.edgerouting;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered layers of a layered graph. A node's layer is kept in its LayoutData node data.
 */
class Layers
{
    private final List<Layer> layers = new ArrayList<>();
    final LayoutData data;

    Layers(LayoutData data)
    {
        this.data = data;
    }

    int size()
    {
        return layers.size();
    }

    Layer getLayer(int index)
    {
        return layers.get(index);
    }

    Layer layer(int index)
    {
        return getLayer(index);
    }

    /**
     * Inserts a new empty layer at index; type 0 is a normal layer.
     */
    Layer addLayer(byte type, int index)
    {
        Layer layer = new Layer(this, type);
        layers.add(index, layer);
        return layer;
    }

    /**
     * Removes the layer at index; its node list stays readable.
     */
    void removeLayer(int index)
    {
        layers.remove(index);
    }

    int indexOf(Layer layer)
    {
        return layers.indexOf(layer);
    }
}
