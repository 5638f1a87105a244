/*
 * Builds the palette for the abstract-syntax page: a "Controls" group with the selection tool as
 * default plus a marquee tool, then a "types" drawer of creation tools. The constructor adds
 * nothing, so createPaletteRoot must be called once after construction, as AbstractsyntaxPage does
 * when it first builds the palette. Each creation entry uses an OwnerCreationFactory that pairs a
 * model class with an integer.
 */
package editor;

import designer.DesignerPlugin;

import java.util.ArrayList;
import java.util.List;

import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.Node;

import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.tools.MarqueeSelectionTool;
import org.eclipse.jface.resource.ImageDescriptor;

import tools.ConnectionInstanceCreationToolEntry;
import tools.EdgeNodeCreationToolEntry;

public class CreationPaletteRoot extends PaletteRoot {


public CreationPaletteRoot(){
	super();
	
}
public void createPaletteRoot() {
	PaletteGroup cntrlGroup = new PaletteGroup("Controls");
	ToolEntry tool = new SelectionToolEntry();
	
	cntrlGroup.add(tool);
	// The selection tool is the one active when no other tool is chosen.
	setDefaultEntry(tool);

	MarqueeToolEntry marquee = new MarqueeToolEntry();
	// Combining both flags makes the marquee select nodes lying wholly inside the rectangle and
	// connections that touch it.
	marquee.setToolProperty(
		MarqueeSelectionTool.PROPERTY_MARQUEE_BEHAVIOR,
		new Integer(
			MarqueeSelectionTool.BEHAVIOR_CONNECTIONS_TOUCHED
				| MarqueeSelectionTool.BEHAVIOR_NODES_CONTAINED));
	cntrlGroup.add(marquee);

	this.add(cntrlGroup);
	
	   PaletteDrawer drawer = new PaletteDrawer("types");
	   List<ToolEntry> entries = new ArrayList<ToolEntry>();
	   entries.add(  new AbstractNodeCreationToolEntry(
              "node symbol type",
              "create a node symbol type",
              new OwnerCreationFactory(Node.class, 0),
              ImageDescriptor.createFromFile(DesignerPlugin.class,
      "icons/node.gif"),
              ImageDescriptor.createFromFile(DesignerPlugin.class,
      "icons/node.gif")));
	   // Uses the same Node class as the entry above but a different integer and an
	   // EdgeNodeCreationToolEntry, so edge symbol types are Node objects too.
	   entries.add( new EdgeNodeCreationToolEntry(
              "edge symbol type",
              "create a edge symbol type",
              new OwnerCreationFactory(Node.class, 1),
              ImageDescriptor.createFromFile(DesignerPlugin.class,
      "icons/edge_s.gif"),
              ImageDescriptor.createFromFile(DesignerPlugin.class,
      "icons/edge.gif")));
	   
	   // Uses the node creation entry class but creates Attribute objects.
	   entries.add( new AbstractNodeCreationToolEntry
              ("attribute type",
              "create a attribute type",
              new OwnerCreationFactory(Attribute.class, -1),
              ImageDescriptor.createFromFile(DesignerPlugin.class,
      "icons/attr.gif"),
              ImageDescriptor.createFromFile(DesignerPlugin.class,
      "icons/attr.gif")));
	   
	   // The two connection entries both create Edge objects, are told apart only by the integers
	   // 1 and 2, and share the same icons.
	   entries.add(new ConnectionInstanceCreationToolEntry("generalize",
                           "generalize a symbol type",
                           new OwnerCreationFactory(Edge.class, 1),
                           ImageDescriptor.createFromFile(
              DesignerPlugin.class,
      "icons/gen_s.gif"),
                           ImageDescriptor.createFromFile(
              DesignerPlugin.class,
      "icons/gen.gif")));
	   entries.add(new ConnectionInstanceCreationToolEntry("containement",
       "define a possible containment relation",
       new OwnerCreationFactory(Edge.class, 2),
       ImageDescriptor.createFromFile(
   DesignerPlugin.class,
"icons/gen_s.gif"),
       ImageDescriptor.createFromFile(
   DesignerPlugin.class,
"icons/gen.gif")));

	   
	   drawer.addAll(entries);
	   add(drawer);
}
/**
 * Does nothing; the entries stay as createPaletteRoot left them.
 */
public void refreshEntries(){
}} // class CreationPaletteRoot
