/*
 * Holds the attribute type that one node shows; the node's attribute list keeps the
 * back-reference, and changing the type notifies adapters.
 */
package model.abstractsyntaxlayout;

import vlspec.abstractsyntax.AttributeType;

/**
 * An attribute type shown in its symbol type's node.
 */
public class Attribute extends LayoutElement {

	/**
	 * Package-private so Node's attribute list can set it on add and clear it on remove.
	 */
	Node node;

	private AttributeType attributeType;

	public Node getNode() {
		return node;
	}

	public AttributeType getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(AttributeType newAttributeType) {
		AttributeType old = attributeType;
		attributeType = newAttributeType;
		notify(AbstractsyntaxlayoutPackage.ATTRIBUTE__ATTRIBUTE_TYPE, old, newAttributeType);
	}
}
