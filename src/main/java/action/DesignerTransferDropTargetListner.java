/*
 * Turns a template dragged onto a graphical viewer into a creation request. createTargetRequest
 * builds a DropRequest holding both a DropFactory for the template and the raw template,
 * updateTargetRequest moves it to the drop point, and drop refreshes the target part before the
 * inherited drop runs.
 */
package action;

import designer.listener.TemplateTransferDropTargetListener;
import designer.model.DesignerHelper;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTargetEvent;

public class DesignerTransferDropTargetListner extends
		TemplateTransferDropTargetListener  {

	private EditPartViewer viewer;
    public DesignerTransferDropTargetListner(EditPartViewer viewer) {
        super(viewer);
        this.viewer = viewer;

    }

    protected CreationFactory getFactory(Object template) {
        return new DropFactory(template);
    }

    public void dragStart(DragSourceEvent event) {
        event.doit = true;
    }

    protected Request createTargetRequest() {
            // The type comes from DesignerHelper.DROP_D_ACTION, so edit policies see this drop
            // under that type rather than a plain creation type.
            DropRequest request = new DropRequest(DesignerHelper.DROP_D_ACTION);
        	request.setFactory(getFactory(TemplateTransfer.getInstance().getTemplate()));
            request.setTransferInstance(TemplateTransfer.getInstance().getTemplate());
        return request;
    }

    protected void updateTargetRequest() {

         ((CreateRequest)getTargetRequest()).setLocation(getDropLocation());

    }

    public void drop(DropTargetEvent event) {
        // Recomputes the part under the final cursor position so the inherited drop acts on it.
        updateTargetEditPart();
        super.drop(event);
      }

  }
