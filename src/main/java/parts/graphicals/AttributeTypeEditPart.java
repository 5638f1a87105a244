/*
 * Shows an Attribute of the layout model as a "name:type" text label and lets its attribute type
 * be renamed in place. The part listens to both the Attribute, through the base class, and the
 * AttributeType it refers to, and registers under both objects in the viewer's reference map.
 * Attributes named x or y get no direct-edit policy, ignore direct-edit requests and expose a
 * read-only property source. Renaming goes through one LabelEditManager, created on first use and
 * validated by AttributeTypeCellEditorValidator.
 */
package parts.graphicals;

import action.LabelCellEditorLocator;
import action.LabelEditManager;

import parts.IModelElementEditPart;
import designer.property.AttributeTypeCellEditorValidator;

import figures.ITextFigure;
import figures.TextLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.abstractsyntaxlayout.Attribute;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.IPropertySource;

import parts.policies.AttributeComponentEditPolicy;
import parts.policies.LabelDirectEditPolicy;
import parts.policies.ModelEditPolicy;

import properties.GrAttributeTypePropertySource;
import properties.GrUnChangeableAttributeTypePropertySource;

import vlspec.ModelElement;
import vlspec.abstractsyntax.AbstractsyntaxPackage;
import vlspec.abstractsyntax.AttributeType;

public class AttributeTypeEditPart extends AbstractSyntaxGraphicalEditPart
		implements IModelElementEditPart {
	private DirectEditManager manager;

	public AttributeTypeEditPart(Attribute obj) {
		super(obj);
	}

	@Override
	public void activate() {
		if (isActive())
			return;
		// The attribute type may be null; when present, it is adapted before super.activate adds
		// the Attribute, so changes to either object reach notifyChanged.
		if (getAttributeType() != null)
			getAttributeType().eAdapters().add(this);
		super.activate();
	}

	@Override
	public void deactivate() {
		if (!isActive())
			return;
		if (getAttributeType() != null)
			getAttributeType().eAdapters().remove(this);
		super.deactivate();
	}

	@Override
	public void registerEditPart() {
		// Both keys map to this part, so a lookup by either the layout attribute or its attribute
		// type finds it.
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getAttributeLayout(), this);
		map.put(getAttributeType(), this);
	}

	@Override
	public void unregisterEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getAttributeLayout());
		map.remove(getAttributeType());
	}

	public List<Object> getKeys() {
		List<Object> list = new ArrayList<Object>();
		list.add(getAttributeLayout());
		list.add(getAttributeType());
		return list;
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new ModelEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new AttributeComponentEditPolicy());
		// Direct editing is installed only for a present type whose name is neither x nor y;
		// performRequest repeats this test.
		if (getAttributeType() != null
				&& !getAttributeType().getName().equals("x")
				&& !getAttributeType().getName().equals("y"))
			installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
					new LabelDirectEditPolicy());
	}

	protected void refreshVisuals() {
		// Without an attribute type the label keeps whatever text it already had.
		TextLabel label = (TextLabel) getFigure();
		if (getAttributeType() != null) {
			label.setText(getAttributeType().getName() + ":"
					+ getAttributeType().getType());
		}
	}

	/**
	 * x and y get a read-only property source; an attribute without attribute type gets none.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected IPropertySource getPropertySource() {
		if (getAttributeType() == null)
			return null;
		// The editable source also receives the vlspec, reached through the type's symbol type and
		// its alphabet.
		if (!getAttributeType().getName().equals("x")
				&& !getAttributeType().getName().equals("y"))
			return new GrAttributeTypePropertySource(getAttributeType(),
					getAttributeType().getSymbolType()
							.getAlphabet().getVlspec());
		else
			return new GrUnChangeableAttributeTypePropertySource(
					getAttributeType());
	}

	@SuppressWarnings("deprecation")
	protected IFigure createFigure() {
		// The editor is given the bare name as its text, and a new name is shown with the current
		// type appended; for example, entering width for type int displays "width:int".
		TextLabel label = new TextLabel() {
			@Override
			public void setLabelText(String name) {
				getLabel().setText(
						name + ":"
								+ getAttributeType().getType());
			}

			@Override
			public String getLabelText() {
				return getAttributeType().getName();
			}

		};
		return label;
	}

	public void notifyChanged(Notification notification) {
		// Only the feature IDs listed here redraw the label; any other change is ignored.
		switch (notification
				.getFeatureID(AbstractsyntaxPackage.class)) {
		case 0:
		case 1:
		case 3:
			refreshVisuals();
			break;
		}

	}

	public Attribute getAttributeLayout() {
		return (Attribute) getModel();
	}

	public AttributeType getAttributeType() {
		return getAttributeLayout().getAttributeType();
	}

	private void performDirectEdit() {
		// The manager and its validator are built on the first edit and reused for every later
		// one.
		if (manager == null) {
			ITextFigure textFigure = (ITextFigure) getFigure();
			ICellEditorValidator validator = new AttributeTypeCellEditorValidator(
					getAttributeType());
			manager = new LabelEditManager(
					this,
					

					new LabelCellEditorLocator(textFigure.getLabel()),

					textFigure, getFigure(), validator);
		}
		manager.show();
	}

	public void performRequest(Request request) {
		if (request.getType() == RequestConstants.REQ_DIRECT_EDIT
				&& getAttributeType() != null
				&& !getAttributeType().getName().equals("x")
				&& !getAttributeType().getName().equals("y"))
			performDirectEdit();
	}

	/**
	 * Returns null when the attribute has no attribute type.
	 */
	public ModelElement getModelElement() {
		return getAttributeType();
	}
}
