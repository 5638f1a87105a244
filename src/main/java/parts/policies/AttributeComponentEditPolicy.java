/*
 * Builds the delete command for an attribute. When GEF asks the host for a delete command,
 * createDeleteCommand casts the host's model to Attribute and wraps it in a
 * DeleteAttributeTypeCommand. understandsRequest also accepts the custom "candelete" request type.
 */
package parts.policies;

import designer.command.designer.DeleteAttributeTypeCommand;

import model.abstractsyntaxlayout.Attribute;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * 删除属性时，对应的控制器类<br>
 * 
 */
public class AttributeComponentEditPolicy extends ComponentEditPolicy {

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.ComponentEditPolicy#createDeleteCommand(org.eclipse.gef.requests.GroupRequest)
	 */
	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		// The host's model must be an Attribute, or the cast in getAttribute throws.
		Attribute attr = getAttribute();
		DeleteAttributeTypeCommand command = new DeleteAttributeTypeCommand();
		command.setAttribute(attr);
		return command;
	}
	
	private Attribute getAttribute(){
		return (Attribute) getHost().getModel();
	}

	/* 
	 * understands the candelete request
	 */
	public boolean understandsRequest(Request req) {
		// The "candelete" type is answered true here and is not passed to the superclass.
		if (req.getType().equals("candelete"))
		{
			return true;
		}
		return super.understandsRequest(req);
	}	

}
