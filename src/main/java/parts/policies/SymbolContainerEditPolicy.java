/*
 * Adds attributes into a symbol's toolbar-layout list. getCreateCommand answers only creation
 * requests whose object type is Attribute, building a CreateAttributeTypeCommand with the host
 * node, the new attribute, and an insertion index taken from the drop position. Each child gets an
 * AttributeResizeableEditPolicy. The add, move, orphan and dependant-delete hooks all return null,
 * so this policy creates attributes but never moves or reparents them.
 */
package parts.policies;

import designer.command.designer.CreateAttributeTypeCommand;

import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Node;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

/**
 * 在符号层次添加属性，当前容器类型是ToolBarLayoutEditPolicy<br>
 * 
 */
public class SymbolContainerEditPolicy extends ToolbarLayoutEditPolicy {

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.FlowLayoutEditPolicy#createAddCommand(org.eclipse.gef.EditPart, org.eclipse.gef.EditPart)
	 */
	protected Command createAddCommand(EditPart child, EditPart after) {
		// Null means this policy contributes no command for adding a child from another container.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#createChildEditPolicy(org.eclipse.gef.EditPart)
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {
		// A new policy instance is created for each child.
		return new AttributeResizeableEditPolicy();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.FlowLayoutEditPolicy#createMoveChildCommand(org.eclipse.gef.EditPart, org.eclipse.gef.EditPart)
	 */
	protected Command createMoveChildCommand(EditPart child, EditPart after) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(org.eclipse.gef.requests.CreateRequest)
	 */
	protected Command getCreateCommand(CreateRequest request){		
		Object objType = request.getNewObjectType();
		CreateAttributeTypeCommand command = null;

		if( objType == Attribute.class){
			Node node = (Node) getHost().getModel();
			command = new CreateAttributeTypeCommand();
			command.setLayoutContainer(node.getContainer().getLayoutContainer());
			command.setNode(node);
			command.setAttribute((Attribute)request.getNewObject());
			int index = -1;
			//-- Get location to insert from request
			EditPart referenceEP = getInsertionReference(request);
			// The index is the position of the child the drop comes before. Example: dropping
			// above the third attribute gives index 2. With no reference child, for instance when
			// dropping after the last one, the index stays at -1.
			if (referenceEP != null){
				index = getHost().getChildren().indexOf(referenceEP);
			}
			command.setIndex(index);
		}
		return command;
	}

	/**
	 * Null means this policy contributes nothing when a dependant child is deleted.
	 */
	@Override
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getOrphanChildrenCommand(org.eclipse.gef.Request)
	 */
	protected Command getOrphanChildrenCommand(Request request) {				
		// Null means this policy contributes nothing when children leave this container.
		return null;
	}

}
