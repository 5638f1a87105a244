package parts;

/**
 * For parts that expose contents and link to a parent provider.
 */
public interface IContentsProvider {

	/**
	 * Returns a reference to the contents provided by this provider
	 */
	public Object getContents();
	
	public IContentsProvider getParentContentsProvider();

	/**
	 * Called when a request is made to handle the event of a mouse button
	 */
	public void handleMouse(int buttonEvent);	
	
}
