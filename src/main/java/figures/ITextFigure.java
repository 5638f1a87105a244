package figures;

import org.eclipse.draw2d.Label;

/**
 * A figure that has a label figure for its text
 */
public interface ITextFigure
{	
	public Label getLabel();	
	/**
	 * Changes only the displayed text.
	 */
	public void setLabelText(String name);	
	public String getLabelText();		
}
