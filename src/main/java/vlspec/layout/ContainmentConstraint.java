package vlspec.layout;

/**
 * A constraint that places a child figure inside a parent figure.
 */
public class ContainmentConstraint extends Constraint {

	private final CompartmentFigure parent;

	private final CompartmentFigure child;

	public ContainmentConstraint(CompartmentFigure parent, CompartmentFigure child) {
		this.parent = parent;
		this.child = child;
	}

	public CompartmentFigure getParent() {
		return parent;
	}

	public CompartmentFigure getChild() {
		return child;
	}
}
