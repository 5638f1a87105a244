package designer;

import model.LayoutContainer;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the VlspecTreeEditor: a layout container with its specification. Nothing saves it.
 */
public class VlspecEditorInput implements IEditorInput {

	private final LayoutContainer layoutContainer;

	public VlspecEditorInput(LayoutContainer layoutContainer) {
		this.layoutContainer = layoutContainer;
	}

	public LayoutContainer getLayoutContainer() {
		return layoutContainer;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	/**
	 * The specification's name, "" if it has none.
	 */
	public String getName() {
		String name = layoutContainer.getVlspec().getName();
		return name == null ? "" : name;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return getName();
	}

	public Object getAdapter(Class adapter) {
		return null;
	}
}
