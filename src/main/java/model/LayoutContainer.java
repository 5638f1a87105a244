package model;

import model.abstractsyntaxlayout.Container;

import org.eclipse.emf.ecore.impl.EObjectImpl;

import vlspec.VLSpec;

/**
 * The layout of a specification: the specification and its abstract syntax diagram.
 */
public class LayoutContainer extends EObjectImpl {

	private VLSpec vlspec;

	private Container abstractSyntaxContainer;

	public VLSpec getVlspec() {
		return vlspec;
	}

	public void setVlspec(VLSpec newVlspec) {
		vlspec = newVlspec;
	}

	public Container getAbstractSyntaxContainer() {
		return abstractSyntaxContainer;
	}

	/**
	 * Also makes this the container's layout container.
	 */
	public void setAbstractSyntaxContainer(Container newContainer) {
		abstractSyntaxContainer = newContainer;
		if (newContainer != null)
			newContainer.setLayoutContainer(this);
	}
}
