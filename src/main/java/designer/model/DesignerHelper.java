package designer.model;

import org.eclipse.gef.RequestConstants;

/**
 * Constants shared by the designer's parts.
 */
public class DesignerHelper {

	/**
	 * Request type of a drop from the specification tree: a creation, so the layout policies of
	 * the part under the drop build its command.
	 */
	public static final String DROP_D_ACTION = RequestConstants.REQ_CREATE;
}
