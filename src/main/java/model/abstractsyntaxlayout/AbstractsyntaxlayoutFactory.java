/*
 * Factory for the layout model's element kinds: each create method returns a new instance, and
 * callers go through the shared eINSTANCE.
 */
package model.abstractsyntaxlayout;

/**
 * Creates the elements of the abstract syntax layout.
 */
public class AbstractsyntaxlayoutFactory {

	/** The single factory. */
	public static final AbstractsyntaxlayoutFactory eINSTANCE = new AbstractsyntaxlayoutFactory();

	public Container createContainer() {
		return new Container();
	}

	public Node createNode() {
		return new Node();
	}

	public Anchor createAnchor() {
		return new Anchor();
	}

	public Edge createEdge() {
		return new Edge();
	}

	public Link createLink() {
		return new Link();
	}

	public Attribute createAttribute() {
		return new Attribute();
	}
}
