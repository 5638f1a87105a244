/*
 * A plain Draw2D label that serves as its own ITextFigure, so the label-text methods read and set
 * its own text.
 */
package figures;

import org.eclipse.draw2d.Label;

/**
 *  A <code>Label</code> that implements the <code>ITextFigure</code>
 *  interface
 */
public class TextLabel
	extends Label
	implements ITextFigure
{
	
	public TextLabel()
	{
		
	}

	public Label getLabel() {
		return this;
	}

	public void setLabelText(String name) {
		setText(name);
	}
	
	public String getLabelText(){
		return getText();
	}
}
