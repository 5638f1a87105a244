/*
 * Presents a layout node as an ObjectFigure labelled with its symbol type name. The node's
 * attributes become child parts inside the figure's attribute container, and edges attached to the
 * node's anchors become its connections. While active, the part observes the symbol type and the
 * anchors, and each notification is routed by notifier class and feature to refresh bounds, label,
 * children or connections. The part registers itself in the viewer's reference map under both the
 * node and its symbol type. It accepts drops of attribute types the symbol type allows, turns the
 * three "show …" requests into ShowRelationCommands, and renames through a label editor checked
 * against the symbol type's alphabet.
 */
package parts.graphicals;

import action.DropRequest;
import action.LabelCellEditorLocator;
import action.LabelEditManager;

import designer.command.designer.ShowRelationCommand;
import designer.model.DesignerHelper;
import parts.IModelElementEditPart;
import designer.property.AlphabetCellEditorValidator;
import designer.property.SymbolTypePropertySource;

import figures.ITextFigure;
import figures.ObjectFigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.abstractsyntaxlayout.AbstractsyntaxlayoutPackage;
import model.abstractsyntaxlayout.Anchor;
import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.Node;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.IPropertySource;

import parts.policies.ClassifierRoleEditPolicy;
import parts.policies.EdgeNodeEditPolicy;
import parts.policies.LabelDirectEditPolicy;
import parts.policies.ModelEditPolicy;
import parts.policies.NodeComponentEditPolicy;
import parts.policies.SymbolContainerEditPolicy;

import vlspec.ModelElement;
import vlspec.abstractsyntax.AbstractsyntaxPackage;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;

public class NodeAEditPart extends AbstractSyntaxGraphicalEditPart implements
		NodeEditPart, INodeSymbolPart, IModelElementEditPart {
	/**
	 * Built on the first direct edit and reused afterwards, with the alphabet and symbol type
	 * captured at that moment.
	 */
	private DirectEditManager manager;

	public NodeAEditPart(Node obj) {
		super(obj);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	@Override
	protected List<Attribute> getModelChildren() {
		// Each attribute becomes a child part, and its figure is placed in the container returned
		// by getContentPane.
		return getNode().getAttributes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.EditPart#activate()
	 */
	@Override
	public void activate() {
		if (isActive())
			return;
		// With a null symbol type neither the type nor any anchor is observed. Only anchors
		// present at activation get the adapter, so an anchor added later does not notify this
		// part until it is reactivated.
		if (getSymbolType() != null) {
			getSymbolType().eAdapters().add(this);
			for (Anchor anchor : getNode().getAnchors())
				anchor.eAdapters().add(this);
		}
		super.activate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.EditPart#deactivate()
	 */
	@Override
	public void deactivate() {
		if (!isActive())
			return;
		if (getSymbolType() != null) {
			getSymbolType().eAdapters().remove(this);
			for (Anchor anchor : getNode().getAnchors())
				anchor.eAdapters().remove(this);
		}
		super.deactivate();
	}

	@Override
	public void registerEditPart() {
		// Both the node and its symbol type map to this part, so a lookup by either key finds it;
		// unregisterEditPart removes the same two keys.
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getNode(), this);
		map.put(getNode().getSymbolType(), this);
	}

	@Override
	public void unregisterEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getNode());
		map.remove(getNode().getSymbolType());
	}

	@Override
	public List<Object> getKeys() {
		List<Object> list = new ArrayList<Object>();
		// The same two keys that registerEditPart puts in the viewer's map.
		list.add(getNode());
		list.add(getNode().getSymbolType());
		return list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new ModelEditPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new ClassifierRoleEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE,
				new SymbolContainerEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new NodeComponentEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());

		// Decided once, when policies are created, so changing the symbol type's role later
		// neither adds nor removes the EDGE_NODE policy.
		if (getSymbolType() != null
				&& getSymbolType().getRole() == SymbolRole.NODE)
			installEditPolicy("EDGE_NODE", new EdgeNodeEditPolicy());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		// set label
		SymbolType symb = getSymbolType();
		// The label shows the symbol type name; this runs on location and dimension changes of the
		// node and on renaming of the symbol type.
		getSymbolFigure().setType(symb.getName());

		// set bounds
		Rectangle r = new Rectangle(getNode().getLocation().getX(), getNode()
				.getLocation().getY(), getNode().getDimension().getWidth(),
				getNode().getDimension().getHeight());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this,
				getFigure(), r);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see parts.graphicals.AbstractSyntaxGraphicalEditPart#getPropertySource()
	 */
	@Override
	protected IPropertySource getPropertySource() {
		// A new source is built on every call, unlike the cached one in LinkEditPart, and it is
		// given the layout container of the node's container.
		return new SymbolTypePropertySource(getSymbolType(), getNode()
				.getContainer().getLayoutContainer());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	protected IFigure createFigure() {
		return new ObjectFigure();
	}

	private ObjectFigure getSymbolFigure() {
		return (ObjectFigure) getFigure();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(org.eclipse.gef.ConnectionEditPart)
	 */
	public ConnectionAnchor getSourceConnectionAnchor(
			ConnectionEditPart connection) {
		// When the edge's source anchor belongs to another node, getBeginAnchor yields null and
		// the figure receives null, just as in the request-based variants.
		Anchor anchor = getBeginAnchor((Edge) connection.getModel());
		return getSymbolFigure().getAnchor(anchor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(org.eclipse.gef.ConnectionEditPart)
	 */
	public ConnectionAnchor getTargetConnectionAnchor(
			ConnectionEditPart connection) {
		Anchor anchor = getEndAnchor((Edge) connection.getModel());
		return getSymbolFigure().getAnchor(anchor);
	}

	/**
	 * returns an anchor from this class's anchor list, if <b>connection</b>'s
	 * SourceAnchor be in that list else returns null.
	 * 
	 * @param connection
	 *            <b>NULLABLE</b>
	 * @return <b>Nullable</b>
	 */
	private Anchor getBeginAnchor(Edge connection) {
		// A null edge or an anchor not owned by this node both give null, so callers always pass
		// the result straight to the figure.
		if (connection == null)
			return null;
		Anchor anchor = connection.getSourceAnchor();
		if (getNode().getAnchors().contains(anchor))
			return anchor;
		return null;
	}

	private Anchor getEndAnchor(Edge connection) {
		if (connection == null)
			return null;
		Anchor anchor = connection.getTargetAnchor();
		if (getNode().getAnchors().contains(anchor))
			return anchor;
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(org.eclipse.gef.Request)
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		// Requests for a connection being created carry no edge yet, so no specific anchor can be
		// chosen.
		return getSymbolFigure().getAnchor(null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(org.eclipse.gef.Request)
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return getSymbolFigure().getAnchor(null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelSourceConnections()
	 */
	@Override
	protected List<Edge> getModelSourceConnections() {
		List<Edge> list = new ArrayList<Edge>();
		// Collects edges from all anchors into one list, in anchor order.
		for (Anchor anchor : getNode().getAnchors()) {
			list.addAll(anchor.getSourceEdge());
		}
		return list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelTargetConnections()
	 */
	@Override
	protected List<Edge> getModelTargetConnections() {
		List<Edge> list = new ArrayList<Edge>();
		for (Anchor anchor : getNode().getAnchors()) {
			list.addAll(anchor.getTargetEdge());
		}
		return list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// Routing by notifier class is needed because this part is registered as an adapter on
		// several kinds of object at once.
		Object notifier = notification.getNotifier();
		if (notifier instanceof Node) {
			int feature = notification
					.getFeatureID(AbstractsyntaxlayoutPackage.class);
			switch (feature) {
			case AbstractsyntaxlayoutPackage.NODE__LOCATION:
			case AbstractsyntaxlayoutPackage.NODE__DIMENSION:
				refreshVisuals();
				break;
			// Connections are derived from the anchor list, so a change to the anchors re-reads
			// both sides.
			case AbstractsyntaxlayoutPackage.NODE__ANCHORS:
				refreshSourceConnections();
				refreshTargetConnections();
				break;
			// The attributes case falls through to default, which only breaks.
			case AbstractsyntaxlayoutPackage.NODE__ATTRIBUTES:
				refreshChildren();
			default:
				break;
			}
		} else if (notifier instanceof Anchor) {
			int feature = notification
					.getFeatureID(AbstractsyntaxlayoutPackage.class);
			switch (feature) {
			// A change to one anchor's edge lists refreshes only the matching side.
			case AbstractsyntaxlayoutPackage.ANCHOR__SOURCE_EDGE:
				refreshSourceConnections();
				break;
			case AbstractsyntaxlayoutPackage.ANCHOR__TARGET_EDGE:
				refreshTargetConnections();
				break;
			default:
				break;
			}
		} else if (notifier instanceof SymbolType) {
			int feature = notification
					.getFeatureID(AbstractsyntaxPackage.class);
			switch (feature) {
			// Only a rename of the symbol type updates the label; any other symbol type change is
			// ignored.
			case AbstractsyntaxPackage.MODEL_ELEMENT__NAME:
				refreshVisuals();
			default:
				break;
			}
		}
	}

	public Node getNode() {
		return (Node) getModel();
	}

	public SymbolType getSymbolType() {
		return getNode().getSymbolType();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#understandsRequest(org.eclipse.gef.Request)
	 */
	@Override
	public boolean understandsRequest(Request req) {
		// For this request type the request must be a DropRequest, because of the casts. The drop
		// is understood only if the symbol type declares the attribute type and the node has no
		// attribute for it yet: if the type declares A and B and the node holds A, dropping B is
		// understood and dropping A is not. A rejected drop falls through to the checks below and
		// then to super.
		if (req.getType().equals(DesignerHelper.DROP_D_ACTION)
				&& ((DropRequest) req).getNewObjectType().equals(
						Attribute.class)) {
			AttributeType attr = (AttributeType) ((DropRequest) req)
					.getTransferInstance();
			if (getNode().getSymbolType().getAttributeType().contains(attr)
					&& getNode().getAttribute(attr) == null)
				return true;
		}
		// True only when the symbol type has at least one subtype.
		if (req.getType().equals("show sub type relation"))
			return !getSymbolType().getSub().isEmpty();
		if (req.getType().equals("show super type relation"))
			if (getSymbolType().getSuper() != null)
				return true;
			else
				return false;
		// False only when the symbol type begins and ends no link types at all.
		if (req.getType().equals("show association"))
			if (getSymbolType().getBeginLinkType().isEmpty()
					&& getSymbolType().getEndLinkType().isEmpty())
				return false;
			else
				return true;
		return super.understandsRequest(req);
	}

	@Override
	public Command getCommand(Request request) {
		Object type = request.getType();
		// The command is produced only when understandsRequest approves, and the request type
		// string is passed on so the command knows which relation to show.
		if ((type.equals("show sub type relation")
				|| type.equals("show super type relation")
				|| type.equals("show association"))
				&& understandsRequest(request))
			return new ShowRelationCommand(getNode(), (String) type);
		return super.getCommand(request);
	}

	private void performDirectEdit() {
		if (manager == null) {
			ITextFigure l = (ITextFigure) getFigure();
			ICellEditorValidator v = new AlphabetCellEditorValidator(
					getSymbolType().getAlphabet(), getSymbolType());
			// The inner label is passed as the fourth argument, whereas LinkEditPart passes the
			// whole figure.
			manager = new LabelEditManager(this,
					new LabelCellEditorLocator(l.getLabel()), l, l.getLabel(),
					v);
		}
		manager.show();
	}

	public void performRequest(Request request) {
		// Identity comparison with the GEF constant, as in LinkEditPart; other requests do nothing
		// here.
		if (request.getType() == RequestConstants.REQ_DIRECT_EDIT)
			performDirectEdit();
	}

	@Override
	public IFigure getContentPane() {
		// Child attribute figures are added to this container rather than to the root figure.
		return this.getSymbolFigure().getAttributeContainer();
	}

	@Override
	public ModelElement getModelElement() {
		// Returns the symbol type rather than the node, which is the object that the property
		// source and direct edit also act on.
		return getSymbolType();
	}
}
