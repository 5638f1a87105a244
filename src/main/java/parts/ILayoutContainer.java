package parts;

import model.abstractsyntaxlayout.Container;

/**
 * An interface for EditParts that can contain layout figures
 * <p>
 */
public interface ILayoutContainer {

	/** 
	 * Returns the <code>Container</code> the current model trying to get the layout
	 */
	public Container getLayoutContainer();
}
