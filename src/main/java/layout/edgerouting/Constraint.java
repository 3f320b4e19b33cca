package layout.edgerouting;

/**
 * An ordering constraint of its owner node towards target, the original node. Kinds: 0 keep
 * together, -1 owner before target, 1 owner after target, 2 and -2 keep the siblings now after
 * (before) the owner there. The distance weighs the constraint.
 */
record Constraint(Object target, byte kind, double distance)
{
}
