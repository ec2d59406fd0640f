/*
 * Static helpers for the editor's text format, in which segments are separated by "---", records
 * end with ";", keys and values are split by ":" and list items by ",". formatCode collapses
 * whitespace, then lays the text out one record or list item per line with every colon in one
 * column. computeHighlighting turns text into RichTextFX style spans for keys, values and
 * delimiters. segmentBounds and segmentDelimiter locate and build the segment separators in that
 * text.
 */
package cz.melnelin.salzie.view;

import java.util.Collection;
import java.util.Collections;
import java.util.StringTokenizer;

import org.fxmisc.richtext.model.StyleSpans;
import org.fxmisc.richtext.model.StyleSpansBuilder;

public final class SyntaxFactory {

	private static final String SEGMENT_DELIMITER = "---";
	private static final String RECORD_DELIMITER = ";";
	private static final String KEY_VALUE_DELIMITER = ":";
	private static final String LOCAL_DELIMITER = ",";
	private static final String END_OF_LINE = "\n";
	
	private static final int ALIGN_OFFSET = 1;
	
	private SyntaxFactory() {
		
	}
	
	public static String formatCode(final String text) {
		
		String code = prepareCode(text);
		
		// replaceAll takes regular expressions; none of these delimiters contains a regex
		// metacharacter, so each one matches literally.
		code = code.replaceAll(RECORD_DELIMITER, RECORD_DELIMITER + "\n");
		code = code.replaceAll(LOCAL_DELIMITER, LOCAL_DELIMITER + "\n");
		code = code.replaceAll(KEY_VALUE_DELIMITER, KEY_VALUE_DELIMITER + " ");
		code = code.replaceAll(SEGMENT_DELIMITER, SEGMENT_DELIMITER + "\n");
		
		int alignIndex = alignIndex(code);
		
		StringBuilder builder = new StringBuilder();
		StringTokenizer tokenizer = new StringTokenizer(code, END_OF_LINE);
		
		while (tokenizer.hasMoreTokens()) {
			
			String line = tokenizer.nextToken();
			
			int i = line.indexOf(KEY_VALUE_DELIMITER);
			// A line with a colon is padded so its colon lands at alignIndex. For example, with
			// alignIndex 6, a line whose colon is at 2 gets 4 spaces. A line without a colon is
			// indented to alignIndex + 2, the column where values start after ": ".
			int numberOfSpaces = i >= 0 ? alignIndex - i : alignIndex + 2;
			
			builder.append(buildSpaces(numberOfSpaces));
			builder.append(line);
			builder.append(END_OF_LINE);
		}
		
		return builder.toString();
	}
	
	public static StyleSpans<Collection<String>> computeHighlighting(
			
			final String text) {
		
		char[] input = text.toCharArray();
		
		StyleSpansBuilder<Collection<String>> spansBuilder = new StyleSpansBuilder<>();
		
		int last = 0;
		
		// A single pass emits the text since the last delimiter as one span. Text ending at ':' is
		// styled as a key, text ending at ';' as a value, and the delimiter character itself gets
		// its own span. For example, "a:1;" yields key "a", delimiter, value "1", delimiter.
		for (int i = 0; i < input.length; i++) {
			
			String styleClass = null;
			
			if (input[i] == KEY_VALUE_DELIMITER.charAt(0)) {
				styleClass = Constants.KEY_CLASS;
			}
			
			if (input[i] == RECORD_DELIMITER.charAt(0)) {
				styleClass = Constants.VALUE_CLASS;
			}
			
			if (styleClass != null) {
				
				spansBuilder.add(Collections.singleton(styleClass), i - last);
				spansBuilder.add(Collections.singleton(Constants.DELIMITER_CLASS), 1);
				last = i + 1;
			}
			
			// Each '-' closes any unstyled run before it together with itself as one delimiter
			// span, so text that no ':' or ';' has closed gets the delimiter style too.
			if (input[i] == SEGMENT_DELIMITER.charAt(0)) {
				
				spansBuilder.add(Collections.singleton(Constants.DELIMITER_CLASS), i + 1 - last);
				last = i + 1;
			}
		}
		
		// The tail after the last delimiter gets no style; its length may be zero.
		spansBuilder.add(Collections.<String>emptyList(), input.length - last);
		
		return spansBuilder.create();
	}
	
	/**
	 * Returns start and end character offsets for the segment-th piece between "---" separators,
	 * adding the lengths of earlier pieces and of the separators before it. For example,
	 * "ab---cde" with segment 1 gives start 2 + 1 * 3 = 5 and end 5 + 3 = 8.
	 */
	public static int[] segmentBounds(int segment, String code) {
		
		int[] bounds = new int[2];
		String[] segments = code.split(SEGMENT_DELIMITER);
		
		for (int i = 0; i < segments.length; i++) {
			
			if (i == segment) {
				
				bounds[0] += i * SEGMENT_DELIMITER.length();
				bounds[1] = bounds[0] + segments[i].length();
				
				break;
			}
			
			bounds[0] += segments[i].length();
		}
		
		// An out-of-range index leaves the end at 0, and an empty piece has start equal to end;
		// both cases collapse to {0, 0}.
		if (bounds[0] >= bounds[1]) {
			bounds[0] = bounds[1] = 0;
		}
		
		return bounds;
	}
	
	public static String segmentDelimiter(String code) {
		// The separator is indented two past the index of the first ':'. If there is no ':',
		// indexOf gives -1 and the indent is one space.
		return END_OF_LINE + buildSpaces(code.indexOf(KEY_VALUE_DELIMITER) + 2) + SEGMENT_DELIMITER;
	}
	
	private static String buildSpaces(final int count) {

		char[] spaces = new char[count];

		for (int i = 0; i < spaces.length; i++) {
			spaces[i] = ' ';
		}

		return new String(spaces);
	}

	private static int alignIndex(final String code) {

		StringTokenizer tokenizer = new StringTokenizer(code, END_OF_LINE);
		int max = 0;

		while (tokenizer.hasMoreTokens()) {

			String line = tokenizer.nextToken();
			int i = line.indexOf(KEY_VALUE_DELIMITER);

			if (i > max) {
				max = i;
			}
		}

		// The offset leaves exactly one space before the colon on the line with the longest key.
		return max + ALIGN_OFFSET;
	}
	
	private static String prepareCode(String code) {
		
		code = code.trim();
		// All whitespace, including line breaks, becomes single spaces, so the layout is rebuilt
		// only from the delimiters.
		code = code.replaceAll("\\s+", " ");
		
		code = removeSpaces(code, SEGMENT_DELIMITER);
		code = removeSpaces(code, RECORD_DELIMITER);
		code = removeSpaces(code, KEY_VALUE_DELIMITER);
		code = removeSpaces(code, LOCAL_DELIMITER);
		
		return code;
	}
	
	private static String removeSpaces(final String code, final String delimiter) {
		// Whitespace on both sides of the delimiter is dropped; for example, "a : b" becomes
		// "a:b".
		return code.replaceAll("\\s*" + delimiter + "\\s*", delimiter);
	}
}
