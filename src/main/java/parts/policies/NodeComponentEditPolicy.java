/*
 * Builds the delete command for a symbol node, choosing the command by the role of the node's
 * symbol type. Both commands receive the node and its container's layout container.
 * understandsRequest also accepts the custom "candelete" request type.
 */
package parts.policies;

import designer.command.designer.DeleteEdgeSymbolTypeCommand;
import designer.command.designer.DeleteNodeSymbolTypeCommand;

import model.abstractsyntaxlayout.Node;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import vlspec.abstractsyntax.SymbolRole;

/**
 * 删除图形符号时，对应的控制器类<br>
 * 
 */
public class NodeComponentEditPolicy extends ComponentEditPolicy {

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.ComponentEditPolicy#createDeleteCommand(org.eclipse.gef.requests.GroupRequest)
	 */
	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		Node node = getNode();
		// NODE role goes to the node-symbol delete and EDGE role to the edge-symbol delete. Any
		// other role yields null, so the node cannot be deleted through this policy.
		if(node.getSymbolType().getRole() == SymbolRole.NODE)
		{
			DeleteNodeSymbolTypeCommand command = new DeleteNodeSymbolTypeCommand();
			command.setNode(node);
			command.setLayoutContainer(node.getContainer().getLayoutContainer());
			return command;
		}
		else if(node.getSymbolType().getRole() == SymbolRole.EDGE)
		{
			DeleteEdgeSymbolTypeCommand command = new DeleteEdgeSymbolTypeCommand();
			command.setNode(node);
			command.setLayoutContainer(node.getContainer().getLayoutContainer());
			
			return command;
		}
		return null;
	}
	
	private Node getNode(){
		return (Node) getHost().getModel();
	}

	/* 
	 * understands the candelete request
	 */
	public boolean understandsRequest(Request req) {
		// The "candelete" type is answered true here without asking the superclass.
		if (req.getType().equals("candelete"))
		{
			return true;
		}
		return super.understandsRequest(req);
	}

}
