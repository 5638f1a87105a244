/*
 * Creates and reconnects generalisation and containment edges between symbol nodes. Creating an
 * edge takes two steps. First, getConnectionCreateCommand runs on the source host, builds the
 * command with the host's first anchor as the source, and stores it on the request as its start
 * command. Then getConnectionCompleteCommand runs on the target host, takes that same command back
 * from the request, and sets the target anchor. The reconnect methods move one end of an existing
 * generalisation edge. Every path returns null to refuse the gesture, for example when symbol
 * roles do not match or when the new supertype link would close a cycle.
 */
package parts.policies;

import designer.command.designer.CreateContainmentEdgeCommand;
import designer.command.designer.CreateGeneralisationCommand;
import designer.command.designer.ReGeneralisationCommand;

import model.abstractsyntaxlayout.Anchor;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Node;
import model.abstractsyntaxlayout.NodeKind;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

import parts.graphicals.EdgeEditPart;
import parts.graphicals.NodeAEditPart;

import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;

/**
 * draw GeneralisationCommad when creating a Generalisation,<br>
 * 
 */
public class ClassifierRoleEditPolicy  extends GraphicalNodeEditPolicy {

	/**
	 * Runs on the target host. The command was created and stored by getConnectionCreateCommand on
	 * the source host, so the source anchor is already set.
	 */
	protected Command getConnectionCompleteCommand(final CreateConnectionRequest request){
		if(request.getStartCommand() instanceof CreateGeneralisationCommand){
			final CreateGeneralisationCommand command = (CreateGeneralisationCommand)request.getStartCommand();
			
			//子类符号
			SymbolType beginS = command.getSourceAnchor().getNode().getSymbolType();
			// Edges attach to the first anchor of a node, so each node taking part must have at
			// least one anchor.
			Anchor anc = getClassifierNode().getAnchors().get(0);
			//父类符号
			SymbolType endS = anc.getNode().getSymbolType();
			
			// A generalisation is allowed only between two symbol types whose role is NODE. Any
			// other pair is refused.
			if(beginS.getRole()!=SymbolRole.NODE || endS.getRole()!=SymbolRole.NODE){
				return null;
			}
			
			//循环用变量
			boolean haveCircle = false;
			SymbolType temp = endS;
			// Walks up the supertype chain from the proposed parent. Meeting the child means the
			// new link would form a cycle. Example: if B already has A as its super, a drag from A
			// (child) to B (parent) sets temp to B, then to A, which equals beginS, so the link is
			// refused.
			while(!haveCircle && temp!=null){
				if(temp.equals(beginS)){
					haveCircle = true;
				}
				temp = temp.getSuper();				
			}
			
			if(haveCircle)
			{
				return null;
			}
			
			// The target anchor is set only after every check passes. A refused target therefore
			// leaves the shared start command unchanged for the next target the user hovers over.
			command.setTargetAnchor(anc);
			return command;
		}
		else if (request.getStartCommand() instanceof CreateContainmentEdgeCommand)
		{
			// Containment edges are completed on any target without role or cycle checks.
			CreateContainmentEdgeCommand command = (CreateContainmentEdgeCommand)request.getStartCommand();
			Anchor anc = getClassifierNode().getAnchors().get(0);
			command.setTargetAnchor(anc);
			return command;
		}
	
		return null;
	}
	
	protected Node getClassifierNode(){
		return (Node) getHost().getModel();
	}
	
	protected NodeAEditPart getClassifierNodeEditPart(){
		return (NodeAEditPart) getHost();
	}
	
	/**
	 * target anchor shall be determined when finishing editing<br>
	 * 创建一个Generalisation从创建一个NodeSymbolType的面板上<br>
	 */
	protected Command getConnectionCreateCommand(CreateConnectionRequest request){
		// Only a new object of type Edge can start a connection here. Any other new object gets
		// null.
		if( request.getNewObject() instanceof Edge){
			Edge edge = (Edge) request.getNewObject();
			Anchor anc = getClassifierNode().getAnchors().get(0);			
			if(edge.getKind() == EdgeKind.GEN){
				// A symbol type that already has a super cannot start another generalisation.
				// Through this path, each type gets at most one parent.
				if(anc.getNode().getSymbolType().getSuper() != null)
				{
					return null;
				}
				if(anc.getNode().getKind() != NodeKind.NODE_SYMBOL_TYPE)
				{
					return null;
				}
				
				CreateGeneralisationCommand command = new CreateGeneralisationCommand();			
				command.setLayoutContainer(getClassifierNode().getContainer().getLayoutContainer());
				command.setSourceAnchor(anc);
				command.setEdge(edge);
				// Storing the command on the request is what lets getConnectionCompleteCommand
				// find it on the target host.
				request.setStartCommand(command);				
				return command;
			}
			else if (edge.getKind() == EdgeKind.CONTAIN)
			{
				// A containment edge may start only from a symbol type that reports itself as a
				// container node.
				if(anc.getNode().getSymbolType().isContainerNode() == false)
				{
					return null;
				}
				CreateContainmentEdgeCommand command = new CreateContainmentEdgeCommand();				
				command.setLayoutContainer(getClassifierNode().getContainer().getLayoutContainer());
				command.setSourceAnchor(anc);
				command.setEdge(edge);
				request.setStartCommand(command);				
				return command;
			}				
		}
		return null;
	}
	
	/**
	 * The host becomes the new parent end of an existing generalisation edge. Edges of other kinds
	 * return null.
	 */
	protected Command getReconnectTargetCommand(ReconnectRequest request){
		EdgeEditPart part = (EdgeEditPart)request.getConnectionEditPart();
		Edge e = part.getEdge();
		if(e.getKind()==EdgeKind.GEN){
			Anchor anc = getClassifierNode().getAnchors().get(0);
			// Dropping the end back on the anchor it already uses yields no command.
			if(anc.equals(e.getTargetAnchor())){
				return null;
			}			
			
			//检查符号角色，保证父类和子类的关系
			SymbolType subS = e.getSourceAnchor().getNode().getSymbolType();
			SymbolType newSuperS = anc.getNode().getSymbolType();
			// Here the child and the new parent only need the same role value, not specifically
			// NODE.
			if (subS.getRole().getValue()!=newSuperS.getRole().getValue())
			{
				return null;
			}
			
			//检查是否出现类型循环依赖
			boolean haveCircle = false;
			SymbolType temp = newSuperS;
			while(!haveCircle && temp!=null){
				if(temp.equals(subS)){
					haveCircle = true;
				}
				temp = temp.getSuper();				
			}
			
			if(haveCircle)
			{
				return null;
			}
			ReGeneralisationCommand command = new ReGeneralisationCommand();
			command.setEdge(e);
			command.setNewTargetAnchor(anc);
			return command;
		}
		return null;
	}
	
	protected Command getReconnectSourceCommand(ReconnectRequest request){
		EdgeEditPart part = (EdgeEditPart)request.getConnectionEditPart();
		Edge e = part.getEdge();
		if(e.getKind()==EdgeKind.GEN){
			Anchor anc = getClassifierNode().getAnchors().get(0);
			if(anc.equals(e.getSourceAnchor())){
				return null;
			}			
			//检查符号角色，保证父类和子类的关系
			SymbolType superS = e.getTargetAnchor().getNode().getSymbolType();
			SymbolType newSubS = anc.getNode().getSymbolType();
			// When moving the child end, the new child must have no super yet. This keeps each
			// type to a single parent.
			if(newSubS.getSuper() != null)
			{
				return null;
			}
			if (newSubS.getRole().getValue()!=superS.getRole().getValue())
			{
				return null;
			}
			//检查是否出现类型循环依赖
			boolean haveCircle = false;
			// The same cycle walk as above, started from the fixed parent and looking for the new
			// child in its supertype chain.
			SymbolType temp = superS;
			while(!haveCircle && temp!=null){
				if(temp.equals(newSubS)){
					haveCircle = true;
				}
				temp = temp.getSuper();				
			}			
			if(haveCircle)
			{
				return null;
			}
			ReGeneralisationCommand command = new ReGeneralisationCommand();
			command.setEdge(e);
			command.setNewSourceAnchor(anc);
			return command;
		}
		return null;
	}
}
