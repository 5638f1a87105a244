package action;

import figures.ITextFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Edits the text of an ITextFigure in place with a validated text cell editor; an invalid value
 * cancels the edit instead of committing it.
 */
public class LabelEditManager extends DirectEditManager {
	private ITextFigure textFigure;

	private IFigure fontFigure;

	private ICellEditorValidator validator;

	/**
	 * @param fontFigure the figure whose font the text control takes
	 */
	public LabelEditManager(GraphicalEditPart source,
			CellEditorLocator locator, ITextFigure textFigure,
			IFigure fontFigure, ICellEditorValidator validator) {
		super(source, TextCellEditor.class, locator);
		this.textFigure = textFigure;
		this.fontFigure = fontFigure;
		this.validator = validator;
	}

	protected void initCellEditor() {
		CellEditor editor = getCellEditor();
		editor.setValidator(validator);
		editor.setValue(textFigure.getLabelText());
		editor.getControl().setFont(fontFigure.getFont());
	}

	protected void commit() {
		if (getCellEditor().isValueValid())
			super.commit();
		else
			bringDown();
	}
}
