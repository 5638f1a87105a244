package vlspec.layout;

/**
 * A layout constraint that a link type carries.
 */
public abstract class Constraint {
}
