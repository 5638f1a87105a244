/*
 * Draws a model object as a box with a two-pixel black border. A type label sits above a
 * compartment figure for attributes, and a line is drawn between them. The figure keeps a two-way
 * map between model anchors and connection anchors. Connections are still attached through one
 * chopbox anchor on the whole box.
 */
package figures;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;

import model.abstractsyntaxlayout.Anchor;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A bordered box with a type label above a compartment of attributes.
 */
public class ObjectFigure
	extends Figure
	implements ITextFigure
{

	/**
	 * Model anchor to connection anchor; CAtable holds the reverse pairs, and addAnchor keeps the
	 * two tables matched.
	 */
	Hashtable<Anchor, ConnectionAnchor> ACtable =new Hashtable<Anchor, ConnectionAnchor>();

	 Hashtable<ConnectionAnchor, Anchor> CAtable =new Hashtable<ConnectionAnchor, Anchor>();

	 Label typeLabel = new Label();

	 String type = "";

	 String index = "";
	
	CompartmentFigure attributeContainer = new CompartmentFigure();
	
	ChopboxAnchor anchor;

	public ObjectFigure() {
		setBorder(new LineBorder(ColorConstants.black,2));
		
		// Stacks the label and the compartment vertically, aligned left at their own widths with 2
		// pixels between them.
		ToolbarLayout layout = new ToolbarLayout();        
        layout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);
        layout.setStretchMinorAxis(false);
        layout.setSpacing(2);   
        setLayoutManager(layout);
		
        add(typeLabel);
        add(attributeContainer);
        
        // A chopbox anchor places a connection end where the line to the box's centre crosses its
        // border.
        this.anchor=new ChopboxAnchor(this);
	}
	
	public Dimension getPreferredSize(int wHint, int hHint) {
	    return super.getPreferredSize(wHint, hHint);
	}
	
	/**
	 * Draws a separator line below the type label.
	 */
	public void paint(Graphics graphics) {
		super.paint(graphics);
		Rectangle rect=getClientArea().getCopy();
		// After the translate, (0,0) is the top-left of the client area. With a label 15 pixels
		// tall, the separator runs from (0,15) to (width,15), along the bottom of the label.
		graphics.translate(rect.getLocation());
		int height=typeLabel.getBounds().height;
		graphics.setBackgroundColor(ColorConstants.black);
		graphics.setForegroundColor(ColorConstants.black);
		graphics.setLineWidth(2);
		graphics.drawLine(0,height, rect.width, height);
	}
	
	public void setType(String type){
		this.type=type;
		typeLabel.setText(type);
	}
	
	public Dimension getLabelSize(){
		return typeLabel.getPreferredSize();
	}
	
	public CompartmentFigure getAttributeContainer()
	{
		return attributeContainer;
	}
	
	public void addAnchor(Anchor vlAnchor, ConnectionAnchor anchor){
		// When a model anchor is remapped, its old connection anchor is dropped from the reverse
		// table first, so no stale reverse entry remains.
		if (ACtable.containsKey(vlAnchor)) {
			CAtable.remove(ACtable.get(vlAnchor));
			ACtable.remove(vlAnchor);
		}
		ACtable.put(vlAnchor, anchor);
		CAtable.put(anchor,vlAnchor);
	}
	
	/**
	 * Always returns the figure's single chopbox anchor.
	 */
	public ConnectionAnchor getAnchor(Anchor vlAnchor){
		return anchor;
	}

	public Collection<ConnectionAnchor> getAllAnchor(){
		if (ACtable.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		return ACtable.values();
	}	

	public ConnectionAnchor getClosestAnchor(Point p){
			// The point is not used; every connection gets the same chopbox anchor.
			return anchor;
	}
	
	public void setLabelText(String name) {
		typeLabel.setText(name);
	}

	public Label getLabel() {
		return typeLabel;
	}

	public String getLabelText() {
		return typeLabel.getText();
	}

	
}
