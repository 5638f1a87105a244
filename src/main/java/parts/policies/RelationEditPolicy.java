/*
 * Builds the delete command for an edge connection, choosing the command by the edge's kind.
 * understandsRequest also accepts the custom "candelete" request type.
 */
package parts.policies;

import designer.command.designer.DeleteContainmentEdgeCommand;
import designer.command.designer.DeleteGeneralisationCommand;

import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * This edit policy handles deletion of association
 *
 */
public class RelationEditPolicy extends ConnectionEditPolicy {
	@Override
	protected Command getDeleteCommand(GroupRequest request) {
		Edge edge = getEdge(); 
		// GEN edges get a generalisation delete and CONTAIN edges a containment delete. Other
		// kinds yield null and cannot be deleted here.
		if(edge.getKind()==EdgeKind.GEN){
			DeleteGeneralisationCommand deleteGeneralisation = new DeleteGeneralisationCommand();
			deleteGeneralisation.setEdge(edge);
			return deleteGeneralisation;
		}
		else if(edge.getKind()== EdgeKind.CONTAIN){
			DeleteContainmentEdgeCommand deleteContainement = new DeleteContainmentEdgeCommand();
			deleteContainement.setEdge(edge);
			return deleteContainement;
		}
		return null;		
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

	private Edge getEdge(){
		return (Edge) getHost().getModel();
	}
}
