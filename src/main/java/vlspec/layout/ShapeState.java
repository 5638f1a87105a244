package vlspec.layout;

/**
 * The state in which a figure is shown.
 */
public enum ShapeState {
	PRIMARY, SECONDARY
}
