package parts.policies;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Selection policy of an attribute: handles around its label that only select it. Attributes are
 * neither dragged nor resized; their order and size come from the symbol's compartment.
 */
public class AttributeResizeableEditPolicy extends NonResizableEditPolicy {

	public AttributeResizeableEditPolicy() {
		setDragAllowed(false);
	}
}
