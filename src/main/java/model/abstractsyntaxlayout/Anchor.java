package model.abstractsyntaxlayout;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EObjectEList;

/**
 * The point of a node where its edges begin and end.
 */
public class Anchor extends LayoutElement {

	Node node;

	private EList<Edge> sourceEdge = new EObjectEList<Edge>(Edge.class, this,
			AbstractsyntaxlayoutPackage.ANCHOR__SOURCE_EDGE);

	private EList<Edge> targetEdge = new EObjectEList<Edge>(Edge.class, this,
			AbstractsyntaxlayoutPackage.ANCHOR__TARGET_EDGE);

	public Node getNode() {
		return node;
	}

	/**
	 * The edges that begin here; Edge.setSourceAnchor keeps it.
	 */
	public EList<Edge> getSourceEdge() {
		return sourceEdge;
	}

	/**
	 * The edges that end here; Edge.setTargetAnchor keeps it.
	 */
	public EList<Edge> getTargetEdge() {
		return targetEdge;
	}
}
