package app.config;

/**
 * An item whose location can be read and set.
 */
public interface Locatable {
    double getX();

    double getY();

    void setLocation(double x, double y);

    void setChanged(boolean changed);
}
