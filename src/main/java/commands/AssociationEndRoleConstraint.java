package commands;

import figures.AssociationRoleFigure;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class AssociationEndRoleConstraint implements Locator {
	String text;

	boolean isEnd; //true if the constraint is attached to the end of
	// connection.

	Point offset;

	AssociationRoleFigure connFigure;

	public AssociationEndRoleConstraint(String text, boolean isEnd,
			Point offset, AssociationRoleFigure connFigure) {
		this.text = text;
		this.isEnd = isEnd;
		this.offset = offset;
		this.connFigure = connFigure;
	}

	/**
	 * The label is sized to its text in the current font. It is placed at the offset from the
	 * connection's end or start.
	 */
	public void relocate(IFigure target) {
		//Assume the label's preferred size is fine to be the label's current
		// size.
		Dimension pref = FigureUtilities.getTextExtents(text, target.getFont());
		target.setSize(pref);

		Point ref;
		if (isEnd) {
			ref = connFigure.getEnd();
		} else {
			ref = connFigure.getStart();
		}

		//the ref point should be kept when offset ant its coordinate
		// transfering.
		Point ref1 = offset.getCopy();

		ref1.translate(ref);

		target.setLocation(ref1);
	}
}
