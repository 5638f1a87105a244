/*
 * Handles symbol creation and moves inside an XY-layout container. getCreateCommand answers only
 * creation requests whose object type is Node: it builds a CreateNodeSymbolTypeCommand with the
 * container's layout container, the new node, and the rectangle the XY layout policy computes for
 * the drop. createChangeConstraintCommand turns a move or resize of a NodeAEditPart child into a
 * SetConstraintForSymbol command carrying the new rectangle.
 */
package parts.policies;

import designer.command.designer.CreateNodeSymbolTypeCommand;
import designer.command.designer.SetConstraintForSymbol;

import model.abstractsyntaxlayout.Node;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

import parts.graphicals.ContainerGraphicalEditPart;
import parts.graphicals.NodeAEditPart;

/**
 * 添加符号类型时候，对应的控制器类；<br>
 * 
 */
public class ContainerXYLayoutEditPolicy extends XYLayoutEditPolicy {

	private ContainerGraphicalEditPart getPart() {
		return (ContainerGraphicalEditPart)getHost();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(org.eclipse.gef.requests.CreateRequest)
	 */
	protected Command getCreateCommand(CreateRequest request){
		CreateNodeSymbolTypeCommand command = null;
		Object objType = request.getNewObjectType();
			
			// Object types are compared by class identity, so a subclass of Node yields a null
			// command.
			if( objType == Node.class){
				command = new CreateNodeSymbolTypeCommand();
				command.setLayoutContainer(this.getPart().getContainer().getLayoutContainer());
				command.setNode((Node)request.getNewObject());
				// getConstraintFor turns the request's location and size into a rectangle relative
				// to the container's layout.
				Rectangle r = (Rectangle)getConstraintFor(request);
				command.setRectangle(r);
			}			
		
		return command;
	}
	
	/**
	 * 修改符号位置图形限制
	 */
	@Override
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		if( child instanceof NodeAEditPart){						
			SetConstraintForSymbol command = new SetConstraintForSymbol();		
			command.setNode((Node)child.getModel());
			command.setRectangle((Rectangle)constraint);		
			return command;
		}
		// Children that are not NodeAEditPart cannot be moved or resized by this policy.
		return null;
	}
}
