/*
 * Draws an edge as a connection with right-angled Manhattan routing. Containment edges are blue
 * and all others black. A generalisation ends in a closed triangle filled white, so it looks
 * hollow. Every other kind ends in an open V.
 */
package figures;

import model.abstractsyntaxlayout.EdgeKind;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Connection figure for an edge; generalisations get a hollow triangle,
 * other edges an open arrow head.
 */
public class AssociationRoleFigure
	extends PolylineConnection {

	public AssociationRoleFigure(EdgeKind kind) {

		setConnectionRouter(new ManhattanConnectionRouter());
		setForegroundColor(kind==EdgeKind.CONTAIN ? ColorConstants.blue : ColorConstants.black);
		if(kind==EdgeKind.GEN){
			PolygonDecoration dec=new PolygonDecoration();
	        PointList pointList=new PointList();
			// Tip at the target point, base 10 pixels back and 10 pixels tall (from y -5 to 5); a
			// scale of 1 keeps these template units in pixels.
			pointList.addPoint(0,0);
			pointList.addPoint(-10,-5);
			pointList.addPoint(-10,5);
			dec.setTemplate(pointList);
			dec.setScale(1,1);
			dec.setForegroundColor(ColorConstants.black);
			dec.setBackgroundColor(ColorConstants.white);
			setTargetDecoration(dec);
		}
		else{
			PolylineDecoration dec=new PolylineDecoration();
			PointList pointList=new PointList();
			// The same three points, ordered so the polyline runs base, tip, base and draws only
			// the two sides of the V.
			pointList.addPoint(-10,-5);
			pointList.addPoint(0,0);
			 pointList.addPoint(-10,5);
			 dec.setTemplate(pointList);
			 dec.setScale(1,1);
			 dec.setForegroundColor(kind==EdgeKind.CONTAIN ? ColorConstants.blue : ColorConstants.black);
			 dec.setBackgroundColor(ColorConstants.white);
			 setTargetDecoration(dec);
		}

	}

}
