package designer.command.designer;

import model.LayoutContainer;
import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Node;

import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;

/**
 * Shows an attribute in a node: a palette attribute gets a new attribute type of the node's
 * symbol type, a dropped one keeps its attribute type.
 */
public class CreateAttributeTypeCommand extends ModelChangeCommand {

	private LayoutContainer layoutContainer;

	private Node node;

	private Attribute attribute;

	private int index = -1;

	public CreateAttributeTypeCommand() {
		super("Create attribute type");
	}

	public void setLayoutContainer(LayoutContainer layoutContainer) {
		this.layoutContainer = layoutContainer;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public void setAttribute(Attribute attribute) {
		this.attribute = attribute;
	}

	/** The insertion index; -1 or out of range: at the end. */
	public void setIndex(int index) {
		this.index = index;
	}

	/** A dropped attribute type must be the node's own and not shown yet. */
	public boolean canExecute() {
		if (node == null || attribute == null || node.getSymbolType() == null)
			return false;
		AttributeType t = attribute.getAttributeType();
		return t == null || t.getSymbolType() == node.getSymbolType()
				&& node.getAttribute(t) == null;
	}

	protected void run() {
		SymbolType s = node.getSymbolType();
		if (attribute.getAttributeType() == null) {
			AttributeType t = new AttributeType();
			t.setName(newName("attribute", s.getAttributeType()));
			t.setType("String");
			attribute.setAttributeType(t);
			add(s.getAttributeType(), -1, t);
		}
		add(node.getAttributes(), index, attribute);
	}
}
