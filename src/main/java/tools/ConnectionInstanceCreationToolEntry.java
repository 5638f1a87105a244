/*
 * Palette entry that keeps the standard connection entry's label, icons and factory but swaps the
 * tool, so the palette builds a ConnectionInstanceCreationTool.
 */
package tools;

import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette entry whose tool is a ConnectionInstanceCreationTool for the entry's factory.
 */
public class ConnectionInstanceCreationToolEntry extends ConnectionCreationToolEntry {

	public ConnectionInstanceCreationToolEntry(String label, String shortDesc,
			CreationFactory factory, ImageDescriptor iconSmall,
			ImageDescriptor iconLarge) {
		super(label, shortDesc, factory, iconSmall, iconLarge);
		// Must come after super, which installs ConnectionCreationTool as the tool class.
		setToolClass(ConnectionInstanceCreationTool.class);
	}
}
