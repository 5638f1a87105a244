package editor;

import org.eclipse.gef.Request;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Request carrying the feature being edited and its table, row item and position. The default type
 * is "editing". Until set, feature, table and item are null and position is 0.
 */
public class EditingRequest extends Request {
	
	private Object feature;
	private Table table;
	private int position;
	private TableItem item;
	
	public EditingRequest(){
		super("editing");
	}
	
	public EditingRequest(Object type) {
		super(type);
	}

	public Object getDirectEditFeature(){
		return feature;
	}
	
	public void setDirectEditFeature(Object feature){
		this.feature = feature;
	}

	/**
	 * @return Returns the table.
	 */
	public Table getTable() {
		return table;
	}

	/**
	 * @param table The table to set.
	 */
	public void setTable(Table table) {
		this.table = table;
	}

	/**
	 * @return Returns the position.
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * @param position The position to set.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @return Returns the item.
	 */
	public TableItem getItem() {
		return item;
	}

	/**
	 * @param item The item to set.
	 */
	public void setItem(TableItem item) {
		this.item = item;
	}
}
