package unnamed;

import java.util.Vector;

/**
 * A table of strings, one a line.
 */
public class StringTable {

	/** The strings in order */
	private Vector lines = new Vector();

	/**
	 * @param text
	 *            the strings, one a line
	 */
	StringTable(String text) {
		int start = 0;
		// Lines split on '\n' only, so a '\r' before it stays at the end of the string.
		for (int end; (end = text.indexOf('\n', start)) >= 0; start = end + 1)
			lines.addElement(text.substring(start, end));
		// Text after the last newline is the last line; a final newline adds no empty line, and
		// empty text gives none.
		if (start < text.length())
			lines.addElement(text.substring(start));
	}

	/**
	 * @param index
	 *            index of the string
	 * @return the string at index, or null where the table holds none
	 */
	public String get(int index) {
		return index < lines.size() ? (String) lines.elementAt(index) : null;
	}
}
