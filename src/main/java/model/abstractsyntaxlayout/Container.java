package model.abstractsyntaxlayout;

import model.LayoutContainer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EObjectEList;

import vlspec.abstractsyntax.SymbolType;

/**
 * The abstract syntax diagram: the nodes of the shown symbol types.
 */
public class Container extends LayoutElement {

	private LayoutContainer layoutContainer;

	private EList<Node> nodes = new EObjectEList<Node>(Node.class, this,
			AbstractsyntaxlayoutPackage.CONTAINER__NODES) {
		protected void didAdd(int index, Node newObject) {
			newObject.container = Container.this;
		}

		protected void didRemove(int index, Node oldObject) {
			oldObject.container = null;
		}
	};

	public LayoutContainer getLayoutContainer() {
		return layoutContainer;
	}

	public void setLayoutContainer(LayoutContainer newLayoutContainer) {
		layoutContainer = newLayoutContainer;
	}

	public EList<Node> getNodes() {
		return nodes;
	}

	/**
	 * The node that shows the given symbol type, or null.
	 */
	public Node getNode(SymbolType symbolType) {
		for (Node node : nodes)
			if (node.getSymbolType() == symbolType)
				return node;
		return null;
	}
}
