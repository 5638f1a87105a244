package designer.command.designer;

import model.abstractsyntaxlayout.Attribute;

import vlspec.abstractsyntax.AttributeType;

/**
 * Deletes an attribute from its node and its attribute type, if it has one, from its symbol type.
 */
public class DeleteAttributeTypeCommand extends ModelChangeCommand {

	private Attribute attribute;

	public DeleteAttributeTypeCommand() {
		super("Delete attribute type");
	}

	public void setAttribute(Attribute attribute) {
		this.attribute = attribute;
	}

	protected void run() {
		AttributeType t = attribute.getAttributeType();
		remove(attribute.getNode().getAttributes(), attribute);
		if (t != null)
			remove(t.getSymbolType().getAttributeType(), t);
	}
}
