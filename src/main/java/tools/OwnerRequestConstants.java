/*
 * Request type strings for starting and ending a link.
 */
package tools;

public interface OwnerRequestConstants {
	public static final String REQ_BEGIN_LINK = "begin link";
	public static final String REQ_END_LINK = "end link";
}
