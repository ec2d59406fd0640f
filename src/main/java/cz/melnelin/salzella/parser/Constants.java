/*
 * Package-private holder for the property keys, delimiter strings and program segment index shared
 * inside the parser package; the private constructor keeps it from ever being instantiated.
 */
package cz.melnelin.salzella.parser;

final class Constants
{
    private Constants()
    {
        
    }
    
    /**
     * Key lists for the program header and for each filter record.
     */
    static final String[] PROGRAM_PROPERTIES = {"tempo", "surface", "signature", "tracks"};
    static final String[] FILTER_PROPERTIES = {"source", "input", "start", "duration"};
    
    static final String SEGMENT_DELIMITER = "---";
    static final String RECORD_DELIMITER = ";";
    static final String KEY_VALUE_DELIMITER = ":";
    static final String DURATION_DELIMITER = "x";
    static final String LOCAL_DELIMITER = ",";
    static final String SPACE_DELIMITER = " ";
    static final String PITCH_DELIMITER = "-";
    static final String SHARP_MARK = "#";
    
    static final int PROGRAM_SEGMENT = 0;
}
