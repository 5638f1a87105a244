package action;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

/**
 * Places the cell editor's control over the text of a label, at least as wide as the text.
 */
public class LabelCellEditorLocator implements CellEditorLocator {
	private Label label;

	public LabelCellEditorLocator(Label label) {
		this.label = label;
	}

	public void relocate(CellEditor celleditor) {
		Control control = celleditor.getControl();
		Point pref = control.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		Rectangle rect = label.getTextBounds().getCopy();
		label.translateToAbsolute(rect);
		control.setBounds(rect.x, rect.y, Math.max(pref.x, rect.width),
				pref.y);
	}
}
