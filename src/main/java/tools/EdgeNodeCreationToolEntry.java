/*
 * Palette entry whose tools are always EdgeNodeCreationTool instances, and which users cannot
 * modify in the palette.
 */
package tools;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

public class EdgeNodeCreationToolEntry extends CreationToolEntry {

	public EdgeNodeCreationToolEntry(String label) {
		// Uses the label as the short description too, with no creation factory and no icons.
		super(label, label, null, null,null);
		this.setToolClass(EdgeNodeCreationTool.class);
		this.setUserModificationPermission(PERMISSION_NO_MODIFICATION);
	}
	
	public EdgeNodeCreationToolEntry(String label, String shortDesc,
			 CreationFactory factory, ImageDescriptor iconSmall,
			ImageDescriptor iconLarge) {
		super(label, shortDesc, factory, iconSmall, iconLarge);
		this.setToolClass(EdgeNodeCreationTool.class);
		this.setUserModificationPermission(PERMISSION_NO_MODIFICATION);
	}
	
	/**
	 * Builds the tool directly instead of through the parent, copying over the entry's tool
	 * properties so settings such as the factory still reach it.
	 */
	public Tool createTool() {
		Tool tool = new EdgeNodeCreationTool();
        tool.setProperties(getToolProperties());
		return tool;
	
	}
}
