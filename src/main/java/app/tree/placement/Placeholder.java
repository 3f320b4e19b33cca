/*
 * Empty class that declares no fields, constructors or methods.
 */
package app.tree.placement;

class Placeholder {
}
