/*
 * GEF creation tool for shapes that keeps the standard creation behaviour, including command
 * execution, unchanged.
 */
package tools;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;

public class ShapeCreationTool extends CreationTool
{
    public ShapeCreationTool()
    {
        super();
    }

    public ShapeCreationTool(CreationFactory aFactory)
    {
        super(aFactory);
    }

    @Override
    protected void executeCurrentCommand()
    {
        super.executeCurrentCommand();
    }

}
