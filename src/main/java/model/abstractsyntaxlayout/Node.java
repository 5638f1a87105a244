/*
 * Layout record of one symbol type's box: position, size, kind, and two owned lists of anchors and
 * attributes. The didAdd and didRemove hooks of each list keep the child's node back-reference in
 * step, so adding a child to a node's list points the child at that node and removing it nulls the
 * reference. The scalar setters notify adapters with their feature numbers. The Container holding
 * the node writes its container field the same way.
 */
package model.abstractsyntaxlayout;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EObjectEList;

import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;

/**
 * The box of a symbol type in the diagram, with the anchors of its edges and its shown
 * attributes.
 */
public class Node extends LayoutElement {

	/**
	 * Package-private; Container's node list writes it on add and clears it on remove.
	 */
	Container container;

	private Location location = new Location(0, 0);

	/**
	 * -1 by -1 means the figure's preferred size until a real size is set.
	 */
	private Dimension dimension = new Dimension(-1, -1);

	private SymbolType symbolType;

	private NodeKind kind = NodeKind.NODE_SYMBOL_TYPE;

	private EList<Anchor> anchors = new EObjectEList<Anchor>(Anchor.class, this,
			AbstractsyntaxlayoutPackage.NODE__ANCHORS) {
		protected void didAdd(int index, Anchor newObject) {
			newObject.node = Node.this;
		}

		protected void didRemove(int index, Anchor oldObject) {
			oldObject.node = null;
		}
	};

	private EList<Attribute> attributes = new EObjectEList<Attribute>(
			Attribute.class, this, AbstractsyntaxlayoutPackage.NODE__ATTRIBUTES) {
		protected void didAdd(int index, Attribute newObject) {
			newObject.node = Node.this;
		}

		protected void didRemove(int index, Attribute oldObject) {
			oldObject.node = null;
		}
	};

	public Container getContainer() {
		return container;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Location is immutable, so moving a node means replacing the object; both old and new values
	 * go into the notification.
	 */
	public void setLocation(Location newLocation) {
		Location oldLocation = location;
		location = newLocation;
		notify(AbstractsyntaxlayoutPackage.NODE__LOCATION, oldLocation, newLocation);
	}

	public Dimension getDimension() {
		return dimension;
	}

	public void setDimension(Dimension newDimension) {
		Dimension oldDimension = dimension;
		dimension = newDimension;
		notify(AbstractsyntaxlayoutPackage.NODE__DIMENSION, oldDimension, newDimension);
	}

	public SymbolType getSymbolType() {
		return symbolType;
	}

	public void setSymbolType(SymbolType newSymbolType) {
		SymbolType old = symbolType;
		symbolType = newSymbolType;
		notify(AbstractsyntaxlayoutPackage.NODE__SYMBOL_TYPE, old, newSymbolType);
	}

	public NodeKind getKind() {
		return kind;
	}

	public void setKind(NodeKind newKind) {
		NodeKind oldKind = kind;
		kind = newKind;
		notify(AbstractsyntaxlayoutPackage.NODE__KIND, oldKind, newKind);
	}

	public EList<Anchor> getAnchors() {
		return anchors;
	}

	public EList<Attribute> getAttributes() {
		return attributes;
	}

	/**
	 * The attribute that shows the given attribute type, or null.
	 */
	public Attribute getAttribute(AttributeType attributeType) {
		// Linear scan comparing by identity that returns the first match, so with duplicates the
		// later entries are never found; an empty list gives null.
		for (Attribute attribute : attributes)
			if (attribute.getAttributeType() == attributeType)
				return attribute;
		return null;
	}
}
