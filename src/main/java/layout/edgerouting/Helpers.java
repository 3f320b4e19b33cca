/*
 * Holds no members, and the private constructor blocks creating instances.
 */
package layout.edgerouting;

class Helpers
{
    private Helpers()
    {
    }
}
