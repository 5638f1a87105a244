/*
 * Command that moves or resizes a node to a given rectangle and can restore it; setNode and
 * setRectangle must be called before it runs.
 */
package designer.command.designer;

import model.abstractsyntaxlayout.Dimension;
import model.abstractsyntaxlayout.Location;
import model.abstractsyntaxlayout.Node;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Moves or resizes a node.
 */
public class SetConstraintForSymbol extends ModelChangeCommand {

	private Node node;

	private Rectangle rectangle;

	public SetConstraintForSymbol() {
		super("Move symbol");
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public void setRectangle(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	protected void run() {
		// Location and dimension are read before change runs, so the undo action puts back the
		// values from before place applied the rectangle.
		final Location l = node.getLocation();
		final Dimension d = node.getDimension();
		change(() -> place(node, rectangle), () -> {
			node.setLocation(l);
			node.setDimension(d);
		});
	}
}
