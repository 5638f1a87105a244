package editor;

import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette entry whose tool is an AbstractNodeCreationTool for the entry's factory.
 */
public class AbstractNodeCreationToolEntry extends CreationToolEntry {

	public AbstractNodeCreationToolEntry(String label, String shortDesc,
			CreationFactory factory, ImageDescriptor iconSmall,
			ImageDescriptor iconLarge) {
		super(label, shortDesc, factory, iconSmall, iconLarge);
		setToolClass(AbstractNodeCreationTool.class);
	}
}
