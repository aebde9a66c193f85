/*
 * Map key names for a value column and a text column.
 */
package nd.erp.android.control;

public class NDSearchAdapter {
	public static final String COLUMN_VALUE = "value";
	public static final String COLUMN_TEXT = "text";
}
