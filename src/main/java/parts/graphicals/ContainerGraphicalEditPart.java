/*
 * Root edit part of the layout diagram. It draws a white freeform layer with a 3-pixel margin,
 * whose children are the container's nodes, positioned through an XY layout policy. It registers
 * in the viewer's reference map under the alphabet of the vlspec its layout container belongs to.
 * It rebuilds its children whenever the node list changes. It accepts a drop of a symbol type as a
 * new Node only when the container has no node for that symbol type yet.
 */
package parts.graphicals;

import action.DropRequest;

import designer.model.DesignerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.abstractsyntaxlayout.AbstractsyntaxlayoutPackage;
import model.abstractsyntaxlayout.Container;
import model.abstractsyntaxlayout.Node;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.views.properties.IPropertySource;

import parts.policies.ContainerXYLayoutEditPolicy;
import parts.policies.ModelEditPolicy;

import vlspec.abstractsyntax.SymbolType;

public class ContainerGraphicalEditPart extends AbstractSyntaxGraphicalEditPart {

	public ContainerGraphicalEditPart() {
		super();
	}

	public ContainerGraphicalEditPart(Container obj) {
		super(obj);
	}

	@Override
	public void activate() {
		if (isActive())
			return;
		super.activate();
	}

	@Override
	public void registerEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		// The key is reached through getLayoutContainer(), getVlspec() and getAlphabet(), so each
		// of these must be non-null when the part activates.
		map.put(getContainer().getLayoutContainer().getVlspec().getAlphabet(),
				this);
	}
	
	@Override
	public void unregisterEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		// Removal follows the same path, so it finds the entry only if that path still yields the
		// alphabet that was registered.
		map.remove(getContainer().getLayoutContainer().getVlspec()
				.getAlphabet());
	}
	
	public List<Object> getKeys() {
		List<Object> list = new ArrayList<Object>();
		list.add(getContainer().getLayoutContainer().getVlspec().getAlphabet());
		return list;
	}
	
	@Override
	public void deactivate() {
		if (!isActive())
			return;
		super.deactivate();
	}
	
	public Container getContainer(){
		return (Container) getModel();
	}
	
	protected IFigure createFigure() {

		// A freeform layer with a FreeformLayout places nodes at the coordinates their constraints
		// give, rather than arranging them itself.
		FreeformLayer layer = new FreeformLayer();
		layer.setBorder(new MarginBorder(3));
		layer.setLayoutManager(new FreeformLayout());
		layer.setBackgroundColor(ColorConstants.white);
		layer.setOpaque(true);

		
		return layer;
	}
	
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new ModelEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new ContainerXYLayoutEditPolicy());
	}
	
	/**
	 * The container's own node list is returned, so the children follow it on each refresh.
	 */
	protected List<Node> getModelChildren() {
		return getContainer().getNodes();
	}

	/**
	 * Only a change of the container's nodes rebuilds the children.
	 */
	public void notifyChanged(Notification notification) {
		switch (notification
				.getFeatureID(AbstractsyntaxlayoutPackage.class)) {
		case AbstractsyntaxlayoutPackage.CONTAINER__NODES:
			refreshChildren();
			break;	
		}
	}

	@Override
	protected IPropertySource getPropertySource() {
		// No property source is offered, so getAdapter gives null for IPropertySource.
		return null;
	}

	public boolean understandsRequest(Request req) {
		// A drop is understood here only if it creates a Node for a SymbolType that has no node in
		// the container yet; dropping a symbol type already shown falls through to the superclass
		// answer.
		if (req.getType().equals(DesignerHelper.DROP_D_ACTION)){
			if (((DropRequest)req).getNewObjectType().equals(Node.class))
				if (getContainer().getNode((SymbolType)((DropRequest)req).getTransferInstance()) == null)
					return true;
		}
		return super.understandsRequest(req);
	}
	
	public Command getCommand(Request request) {
		return super.getCommand(request);
	}
}
