/*
 * A creation tool with no behaviour of its own; both constructors pass straight to CreationTool,
 * the second with its object factory.
 */
package editor;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;

public class AbstractNodeCreationTool extends CreationTool {

    /**
     * Constructor
     */
    public AbstractNodeCreationTool() {
        super();
    }

    /**
     * Constructor
     * 
     * @param aFactory
     *            the creation facory.
     */
    public AbstractNodeCreationTool(CreationFactory aFactory) {
        super(aFactory);
    }

}
