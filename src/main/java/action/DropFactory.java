/*
 * Maps a dragged template to the object a creation request should produce. A SymbolType template
 * yields a new Node bound to it, and an AttributeType yields a new Attribute bound to it. Any
 * other template is returned unchanged. getNewObject picks its case from getObjectType, so the two
 * must keep the same type tests.
 */
package action;

import designer.model.DesignerModelManager;

import model.abstractsyntaxlayout.AbstractsyntaxlayoutFactory;
import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Node;

import org.eclipse.gef.requests.CreationFactory;

import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;

public class DropFactory implements CreationFactory{
	
    private Object template;
    private AbstractsyntaxlayoutFactory factory = DesignerModelManager.getAbstractsyntaxlayoutFactory();
    public DropFactory(Object template) {
        this.template = template;
    }

    public Object getNewObject() {
        
        // For example, a SymbolType template makes getObjectType return Node.class, so this branch
        // casts it and binds it to the new node.
        if (getObjectType().equals(Node.class)) {
           Node node = factory.createNode();
          node.setSymbolType((SymbolType)template );
          return node;
        }
        else if (getObjectType().equals(Attribute.class)) {
      	  Attribute attr = factory.createAttribute();
            attr.setAttributeType((AttributeType)template );
            return attr;
          }

         return template;
    }

    public Object getObjectType() {
      Class templateClass = template.getClass();
      if (template instanceof SymbolType){
    	  return Node.class;
      }else if (template instanceof AttributeType){
    	  return Attribute.class;
      }
      
      return templateClass;
    }
  }
