/*
 * Shows a link's type name as a text label that is attached to the parent edge's connection figure
 * and placed by the link's stored location. While active, the part listens to the link type and
 * redraws on any change. Drags go through an EndRoleTracker bound to the parent edge part. A
 * direct-edit request opens an in-place label editor that checks input against the link type's
 * alphabet. The parent must be an EdgeEditPart whose figure is an AssociationRoleFigure, because
 * both the drag tracker and the refresh cast to these types.
 */
package parts.graphicals;

import action.LabelCellEditorLocator;
import action.LabelEditManager;

import commands.AssociationEndRoleConstraint;
import commands.EndRoleTracker;

import parts.IModelElementEditPart;
import designer.property.AlphabetCellEditorValidator;
import designer.property.LinkTypePropertySource;

import figures.AssociationRoleFigure;
import figures.ITextFigure;
import figures.TextLabel;

import java.util.ArrayList;
import java.util.List;

import model.abstractsyntaxlayout.Link;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.IPropertySource;

import parts.policies.LabelDirectEditPolicy;
import parts.policies.LinkMovePolicy;

import vlspec.ModelElement;
import vlspec.abstractsyntax.LinkType;

public class LinkEditPart extends AbstractSyntaxGraphicalEditPart implements
		IModelElementEditPart {
	/**
	 * Created on the first direct-edit request and reused afterwards, so the validator and locator
	 * built at that moment stay in use for the life of this part.
	 */
	private DirectEditManager manager;

	public LinkEditPart(Link link) {
		setModel(link);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	protected IFigure createFigure() {
		Link role = getLayoutLink();
		String text = role.getLinkType().getName();
		// Only a null name needs replacing here, so the label is never given null; an empty name
		// is already an empty string.
		if (text == null || text.length() == 0)
			text = "";
		TextLabel label = new TextLabel();
		label.setText(text);
		return label;
	}

	@Override
	public List<Object> getKeys() {
		// The link type is this part's only key, whereas the node part also keys by its layout
		// object.
		List<Object> list = new ArrayList<Object>();
		list.add(getLinkType());
		return list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Every notification from the observed link type causes a full visual refresh, whatever
		// feature changed; activate attaches the adapter to the link type only.
		refreshVisuals();
		refreshAlphabet();
	}

	/**
	 * Hook for refreshing the alphabet; currently does nothing.
	 */
	private void refreshAlphabet() {
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new LinkMovePolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.EditPart#getDragTracker(org.eclipse.gef.Request)
	 */
	@Override
	public DragTracker getDragTracker(Request request) {
		// Casts the parent, so a LinkEditPart placed under anything other than an EdgeEditPart
		// fails with a ClassCastException on every drag.
		return new EndRoleTracker(this, (EdgeEditPart) getParent());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		Link role = getLayoutLink();
		String text = role.getLinkType().getName();

		// The stored location is treated as an offset used by the association constraint, not as
		// absolute bounds, and it is copied into a new Point on each refresh.
		Point offset = new Point(role.getLocation().getX(), role.getLocation()
				.getY());

		// set label
		Label figure = (Label) getFigure();
		figure.setText(text);

		// set constraint
		EdgeEditPart parent = (EdgeEditPart) getParent();
		AssociationRoleFigure connFigure = (AssociationRoleFigure) parent
				.getFigure();
		// The constraint bundles the label text, the offset and the parent's connection figure,
		// and it is passed to the parent as this figure's layout constraint.
		AssociationEndRoleConstraint constraint = new AssociationEndRoleConstraint(
				text, true, offset, connFigure);
		parent.setLayoutConstraint(this, getFigure(), constraint);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.EditPart#activate()
	 */
	@Override
	public void activate() {
		// The guard keeps repeated activate calls from registering the adapter more than once.
		if (isActive())
			return;
		// With no link type nothing is observed; deactivate repeats the same null check, so adding
		// and removing the adapter stay paired.
		if (getLinkType() != null)
			((Notifier) getLinkType()).eAdapters().add(this);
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
		if (getLinkType() != null)
			((Notifier) getLinkType()).eAdapters().remove(this);
		super.deactivate();
	}

	private Link getLayoutLink() {
		return (Link) getModel();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see parts.graphicals.AbstractSyntaxGraphicalEditPart#getPropertySource()
	 */
	@Override
	protected IPropertySource getPropertySource() {
		// Stored in the inherited field on the first call, so later calls return the source built
		// for the link type that was current at that time.
		if (propertySource == null) {
			propertySource = new LinkTypePropertySource(getLayoutLink()
					.getLinkType());
		}

		return propertySource;
	}

	@Override
	public ModelElement getModelElement() {
		return getLayoutLink().getLinkType();
	}

	private void performDirectEdit() {
		if (manager == null) {
			ITextFigure l = (ITextFigure) getFigure();
			// The validator receives both the alphabet and the link type itself.
			ICellEditorValidator v = new AlphabetCellEditorValidator(
					getLinkType().getAlphabet(), getLinkType());
			// The whole figure is passed as the fourth argument, whereas the node part passes only
			// its inner label.
			manager = new LabelEditManager(this,
					new LabelCellEditorLocator(l.getLabel()), l,
					getFigure(), v);
		}
		manager.show();
	}

	private LinkType getLinkType() {
		return getLayoutLink().getLinkType();
	}

	/**
	 * to perform direct edit request.
	 */
	public void performRequest(Request request) {
		// The type is compared by identity with the GEF constant, and every other request is
		// ignored here without reaching super.
		if (request.getType() == RequestConstants.REQ_DIRECT_EDIT)
			performDirectEdit();
	}

}
