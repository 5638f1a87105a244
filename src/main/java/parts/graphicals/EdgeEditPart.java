/*
 * Connection edit part for an Edge of the layout model, drawn as an AssociationRoleFigure of the
 * edge's kind, with endpoint, bendpoint-handle and connection policies. On activation it attaches
 * a private adapter to the edge and registers in the viewer's reference map under the edge. If the
 * edge has a link, it also registers under that link's link type. Deactivation undoes both steps.
 * The edge's link, if any, is its only model child, and its property source wraps that link's
 * type.
 */
package parts.graphicals;

import designer.parts.ISynchronizerEditPart;
import designer.property.LinkTypePropertySource;
import designer.viewers.ITViewer;

import figures.AssociationRoleFigure;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Link;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.ui.views.properties.IPropertySource;

import parts.policies.RelationEditPolicy;
import parts.policies.RelationEndPointEditPolicy;
import parts.policies.RelationSelectionHandlesEditPolicy;

public class EdgeEditPart extends AbstractConnectionEditPart implements
ISynchronizerEditPart{   
	
	/**
	 * The adapter's notifyChanged is empty, so changes to the edge do not refresh this part.
	 */
	ConnectionAdapter adapter = new ConnectionAdapter();
	private IPropertySource propertySource ;
	
	public EdgeEditPart(Edge asr) {
		setModel(asr);
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE,
				new RelationEndPointEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE,
				new RelationSelectionHandlesEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new RelationEditPolicy());
	}
	
	public Edge getEdge(){
		return (Edge) getModel();
	}

	
	@Override
	public void activate() {
		if (isActive())
			return;
		getEdge().eAdapters().add(adapter);
		registerEditPart();
		super.activate();
	}

	@Override
	public void deactivate() {
		if (!isActive())
			return;
		getEdge().eAdapters().remove(adapter);
		unregisterEditPart();
		super.deactivate();
	}
	
	public void registerEditPart(){
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getEdge(), this);
		// An edge without a link is registered under the edge alone.
		if (getEdge().getLink()!=null)
			map.put(getEdge().getLink().getLinkType(), this);	
	}
	
	public void unregisterEditPart(){
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getEdge());
		if (getEdge().getLink()!=null)
			map.remove(getEdge().getLink().getLinkType());
	}
	
	public List<Object> getKeys() {
		List<Object> list = new ArrayList<Object>();
		list.add(getEdge());
		if (getEdge().getLink()!=null)
			list.add(getEdge().getLink().getLinkType());
		return list;
	}
	
	@Override
	protected IFigure createFigure() {
		AssociationRoleFigure connection = new AssociationRoleFigure(getEdge().getKind());
		return connection;
	}

	/**
	 * The list holds either nothing or the edge's single link.
	 */
	protected List<Link> getModelChildren() {
		List<Link> children = new LinkedList<Link>();
		if (getEdge().getLink()!=null)
			children.add(getEdge().getLink());
		return children;
	}
	
	@Override
	public boolean understandsRequest(Request req) {
		return super.understandsRequest(req);
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object getAdapter(Class adapter){
		if(adapter == IPropertySource.class)
			return getPropertySource();
		return super.getAdapter(adapter);
	}
	
	@SuppressWarnings("deprecation")
	protected IPropertySource getPropertySource() {
		// Built once and cached, and only for LINK edges, which are assumed to have a link; for
		// other kinds it stays null and null is returned every time.
		if (propertySource == null && getEdge().getKind() == EdgeKind.LINK){
			propertySource = new LinkTypePropertySource(
					getEdge().getLink().getLinkType());
		}		
		return propertySource;
	}
	
	private class ConnectionAdapter implements Adapter{
		private Notifier target;
		@SuppressWarnings("deprecation")
		public boolean isAdapterForType(Object type) {
			// getModel() here is the enclosing edit part's, so the adapter matches only the Edge's
			// exact class.
			return type.equals(getModel().getClass());
		}
		public void setTarget(Notifier newTarget) {
			target = newTarget;

		}
		
		public void notifyChanged(Notification notification) {
		}

		public Notifier getTarget() {
			return target;
		}
	}
	public ITViewer getITViewer() {
		return (ITViewer)getViewer();
	}
	
}
