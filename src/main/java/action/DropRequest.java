/*
 * A creation request that also carries the dragged object, so handlers can reach the original
 * template beside the factory's product.
 */
package action;

import org.eclipse.gef.requests.CreateRequest;

public class DropRequest extends CreateRequest {

	private Object transferInstance = null;
	 public DropRequest() {
		 
	}
	 
	    public DropRequest(String type) {
	        setType(type);
	      }
	
	    public Object getTransferInstance(){
	    	return transferInstance;
	    }
	    public void setTransferInstance(Object draggedObject) {
	    	transferInstance = draggedObject;
	    }
}
