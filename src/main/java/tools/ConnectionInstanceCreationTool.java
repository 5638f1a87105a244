/*
 * GEF connection creation tool that unloads once each connection is finished, with or without a
 * creation factory.
 */
package tools;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;

public class ConnectionInstanceCreationTool extends ConnectionCreationTool{

	public ConnectionInstanceCreationTool(CreationFactory factory) {
		super(factory);
		// Setting unload-when-finished makes GEF drop this tool after one completed creation, so
		// the palette returns to its default tool.
		this.setUnloadWhenFinished(true);	
	}
	public ConnectionInstanceCreationTool() {
		super();
		this.setUnloadWhenFinished(true);	
	}
	
}
