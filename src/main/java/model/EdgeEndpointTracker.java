/*
 * A GEF connection endpoint tracker that both edge handles create for drags; executing the current
 * command only delegates to the superclass.
 */
package model;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.tools.ConnectionEndpointTracker;

public class EdgeEndpointTracker extends ConnectionEndpointTracker{

	public EdgeEndpointTracker(ConnectionEditPart cep) {
		super(cep);
	}

	@Override
	protected void executeCurrentCommand() {
		super.executeCurrentCommand();
	}

}
