package parts.policies;

import designer.command.designer.CreateEdgeSymbolTypeCommand;

import model.abstractsyntaxlayout.Node;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;

import parts.graphicals.NodeAEditPart;

/**
 * Creates an edge symbol type as a node between two node symbols. The first click on a source
 * records the begin side and the second click on a target records the end side.
 */
public class EdgeNodeEditPolicy extends AbstractGraphicalEdgeNodeEditPolicy {

	protected Node getClassifierNode() {
		return (Node) getHost().getModel();
	}

	protected NodeAEditPart getClassifierNodeEditPart() {
		return (NodeAEditPart) getHost();
	}

	@Override
	protected Command getEdgeSymbolCompleteCommand(CreateConnectionRequest request)
	{
		 if(request.getStartCommand() instanceof CreateEdgeSymbolTypeCommand){
			CreateEdgeSymbolTypeCommand command = (CreateEdgeSymbolTypeCommand) request.getStartCommand();		 			
			command.setEndAnchor(getClassifierNode().getAnchors().get(0));
			command.setEndNodeSymbolType(getClassifierNode().getSymbolType());
			command.setEndLinkName("end_Link");
			
			// Keep the drop location, and the start location that the source's policy kept, for
			// getLocationForEdgeNode.
			endPoint = request.getLocation().getCopy();
			startPoint = ((EdgeNodeEditPolicy) request.getSourceEditPart().getEditPolicy("EDGE_NODE")).startPoint.getCopy();
			command.setRectangle(getLocationForEdgeNode());
			
			return command;
		}
		return null;
	}
	/**
	 * point of source node
	 */
	private Point startPoint = new Point();
	
	/**
	 * point of target node
	 */
	private Point endPoint = new Point();
	
	/**
	 * Converts copies of startPoint and endPoint, from absolute to container-relative coordinates
	 * and then by the layout origin, so that asking again gives the same place. Their midpoint,
	 * shifted 5 left and 50 up, places the new edge symbol type's
	 * node. Example: start (100,200) and end (300,200) give midpoint (200,200), placed at
	 * (195,150). A size of -1 x -1 lets XYLayout use the figure's preferred size.
	 */
	protected Rectangle getLocationForEdgeNode(){
			
		 IFigure figure = this.getLayoutContainer();
		 Point startPoint = this.startPoint.getCopy(), endPoint = this.endPoint.getCopy();
		 Dimension size = new Dimension(-1, -1);
		
		//translate form view to shape
		 figure.translateToRelative(startPoint);
		 figure.translateFromParent(startPoint);
		 
		 // make the point relative to the layout origin
		 startPoint.translate(getLayoutOrigin().getNegated());
		 
		 figure.translateToRelative(endPoint);
		 figure.translateFromParent(endPoint);		 
		 endPoint.translate(getLayoutOrigin().getNegated());
		
		PointList list = new PointList();
		list.addPoint(startPoint);
		list.addPoint(endPoint);
		Point where = list.getMidpoint();
		where.translate(-5, -50);
		
		figure.translateToRelative(size);
		figure.translateFromParent(size);
		return new Rectangle(where, size);	
			
	}
	
	protected Point getLayoutOrigin(){
		return getXYLayout().getOrigin(getLayoutContainer());
	}
	
	protected XYLayout getXYLayout(){
		IFigure container = getLayoutContainer();
		return (XYLayout)container.getLayoutManager();
	}
	
	protected IFigure getLayoutContainer(){
		// The layout container is the parent's content pane holding the XY layout, not the host's
		// own figure.
		return ((GraphicalEditPart)getHost().getParent()).getContentPane();
	}
	
	
	
	/**
	 * First click: the request's new object must be the Node that will represent the edge symbol
	 * type.
	 */
	protected Command getEdgeSymbolCreateCommand(CreateConnectionRequest request)
	{
		//首先判断是否为节点的创建请求
		if(request.getNewObject() instanceof Node){
			Node source = getClassifierNode();
			CreateEdgeSymbolTypeCommand command = new CreateEdgeSymbolTypeCommand();			
			command.setLayoutContainer(source.getContainer().getLayoutContainer());
			command.setNode((Node)request.getNewObject());
			command.setBeginAnchor(source.getAnchors().get(0));
			command.setBeginNodeSymbolType(getClassifierNode().getSymbolType());
			command.setBeginLinkName("begin_Link");
			
			request.setStartCommand(command);
			
			// Keep the start location for the later placement calculation.
			startPoint = request.getLocation().getCopy();
			
			return command;
		}
		return null;
	}
}
