package parts.policies;

import designer.command.designer.MoveLinkLabelCommand;

import model.abstractsyntaxlayout.Link;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

import parts.graphicals.EdgeEditPart;
import parts.graphicals.LinkEditPart;

/**
 * move link label when drag<br>
 * 
 */
public class LinkMovePolicy extends NonResizableEditPolicy {

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#getMoveCommand(org.eclipse.gef.requests.ChangeBoundsRequest)
	 */
	public Command getMoveCommand(ChangeBoundsRequest request) {
		// Only the first selected part is checked; the host's model is then cast to Link.
		if (request.getEditParts().get(0) instanceof LinkEditPart){
			Link link = (Link)getHost().getModel();
			// The request's move delta is handed unchanged to the command, which moves the label
			// relative to where it is now.
			Point delta = request.getMoveDelta();  	
			MoveLinkLabelCommand move = new MoveLinkLabelCommand();  				 
			move.setDelta(delta);  		
			
			move.setLink(link);  				
			return move;
		}
		return null;
	}	
	
	/**
	 * Returns the figure of the edge edit part that is the parent of the host.
	 *
	 * @return   figure of the owning edge
	 */
	public Figure getParentFigure() {  
		// The host's parent must be an EdgeEditPart; anything else throws ClassCastException.
		EdgeEditPart edge = (EdgeEditPart) getHost().getParent();
		return (Figure)edge.getFigure();
	} 
}
