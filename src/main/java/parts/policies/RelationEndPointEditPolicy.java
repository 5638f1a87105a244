/*
 * Controls how a selected connection looks. Selecting it adds custom start and end handles and
 * widens its line from 1 to 2. Deselecting it resets the width to 1. The host figure must be an
 * AssociationRoleFigure.
 */
package parts.policies;

import figures.AssociationRoleFigure;

import java.util.ArrayList;
import java.util.List;

import model.EdgeEndHandle;
import model.EdgeStartHandle;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gef.handles.ConnectionHandle;

/**
 * 当选中连线时，连线起点和终点图形的附加图形<br>
 * 
 */
public class RelationEndPointEditPolicy extends ConnectionEndpointEditPolicy {
	 /**
	  * Returns the custom end and start handles in place of the default connection endpoint
	  * handles.
	  */
	 protected List<ConnectionHandle> createSelectionHandles() {
	        List<ConnectionHandle> list = new ArrayList<ConnectionHandle>();
	        list.add(new EdgeEndHandle((ConnectionEditPart)getHost()));
	        list.add(new EdgeStartHandle((ConnectionEditPart)getHost()));
	        return list; 
	    }
	 
	 @Override
		protected void addSelectionHandles() {
			super.addSelectionHandles();
			// The width is set after the handles are added and is reset to 1 in
			// removeSelectionHandles, so a connection is drawn thicker only while selected.
			getConnectionFigure().setLineWidth(2);
		}
		
		private AssociationRoleFigure getConnectionFigure(){
			return (AssociationRoleFigure)((GraphicalEditPart)getHost()).getFigure();
		}
		
		@Override
		protected void removeSelectionHandles() {
			super.removeSelectionHandles();
			getConnectionFigure().setLineWidth(1);
		}

	    public ConnectionEditPart getConnectionEditPart(){
	    	return (ConnectionEditPart) getHost();
	    }
}
