package cz.melnelin.salzie.view;

/**
 * Sort of a style-sheet file. Contains definitions of colors, sizes, strings and other constants.
 */
public final class Constants {

    private Constants() {}

// <editor-fold defaultstate="collapsed" desc="General controls">
    /**
     * Width of main window in pixels.
     */
    public final static int SCENE_WIDTH = 1000;
    
    /**
     * Height of main window in pixels.
     */
    public final static int SCENE_HEIGHT = 700;

    /**
     * Salzie App version.
     */
    public final static String VERSION = "1.0";
    
    /**
     * Author's name.
     */
    public final static String AUTHOR_NAME = "Jane Doe";
    
    /**
     * Author's e-mail.
     */
    public final static String AUTHOR_EMAIL = "jane.doe@mail.example";
    
    /**
     * Title of main window.
     */
    public final static String STAGE_TITLE = "Salzella IDE " + VERSION;    
    
    /**
     * Relative path to style sheet of whole app design.
     */
    public final static String STYLE_PATH = "/cz/melnelin/salzie/view/style.css";
    
    /**
     * File extension filter description.
     */
    public final static String EXTENSION_DESCRIPTION = "MIDI file";
    
    /**
     * Default file name, used when new file is created.
     */
    public final static String DEFAULT_FILE_NAME = "Untitled.mid";

    /**
     * Class name of syntax-highlighted preset keywords.
     */
    public final static String KEY_CLASS = "key";
    
    /**
     * Class name of syntax-highlighted preset values.
     */
    public final static String VALUE_CLASS = "value";
    
    /**
     * Class name of syntax-highlighted delimiters.
     */
    public final static String DELIMITER_CLASS = "delimiter";
    
    /**
     * Fill color of the editor text highlight.
     */
    public final static String HIGHLIGHT_REGULAR_FILL = "rgb(140, 197, 255)";
    
    /**
     * Fill color of the editor text error highlight. 
     */
    public final static String HIGHLIGHT_ERROR_FILL = "rgb(255, 157, 157)";
    
    /**
     * Size of the text in editor.
     */
    public final static int EDITOR_TEXT_SIZE = 12;
    
    /**
     * Size of the line numbers text in editor.
     */
    public final static int LINE_NUMBER_TEXT_SIZE = 13;
    
    /**
     * Text color of the line numbers in editor.
     */
    public final static String LINE_NUMBER_TEXT = "#666666";
    
    /**
     * Fill color of the line numbers placeholder in editor.
     */
    public final static String LINE_NUMBER_FILL = "#EEEEEE";
// </editor-fold>
    
// <editor-fold defaultstate="collapsed" desc="Button controls">
    /**
     * Width of playback button with control.
     */
    public final static int PLAYBACK_BUTTON_WIDTH = 35;
    
    /**
     * Height of playback button with control.
     */
    public final static int PLAYBACK_BUTTON_HEIGHT = 35;
    
    /**
     * Opacity value of playback button with control.
     */
    public final static double PLAYBACK_BUTTON_ENABLED = 0.7d;

    /**
     * Opacity value of disabled playback button with control.
     */
    public final static double PLAYBACK_BUTTON_DISABLED = 0.3d;

    /**
     * Background color of playback button with control.
     */
    public final static String PLAYBACK_BUTTON_FILL = "#FFFFFF";
    
    /**
     * Border color of playback button with control.
     */
    public final static String PLAYBACK_BUTTON_STROKE = "#DDDDDD";
    
    /**
     * Height of run and load buttons.
     */
    public final static int CONTROL_BUTTON_HEIGHT = 23;
    
    /**
     * Spacing of button's icon and text.
     */
    public final static int CONTROL_BUTTON_SPACING = 10;
    
    /**
     * Size of button text.
     */
    public final static int CONTROL_BUTTON_TEXT_SIZE = 10;
    
    /**
     * Vertical offset of text in run and load buttons.
     */
    public final static int CONTROL_BUTTON_TEXT_OFFSET = -1;
    
    /**
     * Color of text in run and load buttons.
     */
    public final static String CONTROL_BUTTON_TEXT = "#000000";

    /**
     * Background color of run button.
     */
    public final static String RUN_BUTTON_FILL = "#D1FFD1";    
    
    /**
     * Background color of load button.
     */
    public final static String LOAD_BUTTON_FILL = "#FFE19D";
    
    /**
     * Background color of convert button.
     */
    public final static String CONVERT_BUTTON_FILL = "#D1FFFF";
    
    /**
     * Height of Information and Warning views.
     */
    public final static int MESSAGE_VIEW_HEIGHT = 30;
    
    /**
     * Spacing between message view background and text label.
     */
    public final static int MESSAGE_VIEW_SPACING = 10;
    
    /**
     * Size of message view's text label.
     */
    public final static int MESSAGE_VIEW_TEXT_SIZE = 11;
    
    /**
     * Separator of log file entries.
     */
    public final static String MESSAGE_SEPARATOR = " ";
    
    /**
     * Text color of message view's text label.
     */
    public final static String MESSAGE_VIEW_TEXT = "#000000";
    
    /**
     * Background color of log message view.
     */
    public final static String MESSAGE_FILL = "#DDDDDD";
    
    /**
     * Background color of compilation warning message view.
     */
    public final static String WARNING_FILL = "#FFFFDD";
    
    /**
     * Background color of compilation error message view.
     */
    public final static String ERROR_FILL = "#FFDDDD";
    
    /**
     * Width of choice combo button.
     */
    public final static int COMBO_BUTTON_WIDTH = 120;
    
    /**
     * Height of choice combo button.
     */
    public final static int COMBO_BUTTON_HEIGHT = 20;
    
    /**
     * Size of choice combo button text.
     */
    public final static int COMBO_BUTTON_TEXT_SIZE = 10;
    
    /**
     * Text offset of choice combo button.
     */
    public final static int COMBO_BUTTON_TEXT_OFFSET = 10;
    
    /**
     * Background color of choice combo button.
     */
    public final static String COMBO_BUTTON_FILL = "#E6E6E6";
    
    /**
     * Border color of choice combo button.
     */
    public final static String COMBO_BUTTON_STROKE = "#DDDDDD";
    
    /**
     * Text color of choice combo button.
     */
    public final static String COMBO_BUTTON_TEXT = "#666666";
    
    /**
     * Width of on/off toggle button.
     */
    public final static int TOGGLE_BUTTON_WIDTH = 20;
    
    /**
     * Height of on/off toggle button.
     */
    public final static int TOGGLE_BUTTON_HEIGHT = 20;
    
    /**
     * Size of on/off toggle button text.
     */
    public final static int TOGGLE_BUTTON_TEXT_SIZE = 10;
    
    /**
     * Background color of on/off toggle button in enabled state.
     */
    public final static String TOGGLE_BUTTON_FILL_ENABLED = "#BBBBBB";
    
    /**
     * Border color of on/off toggle button in enabled state.
     */
    public final static String TOGGLE_BUTTON_STROKE_ENABLED = "#999999";
    
    /**
     * Text color of on/off toggle button in enabled state.
     */
    public final static String TOGGLE_BUTTON_TEXT_ENABLED = "#FFFFFF";
    
    /**
     * Background color of on/off toggle button in disabled state.
     */
    public final static String TOGGLE_BUTTON_FILL_DISABLED = "#E6E6E6";
    
    /**
     * Border color of on/off toggle button in disabled state.
     */
    public final static String TOGGLE_BUTTON_STROKE_DISABLED = "#DDDDDD";
    
    /**
     * Text color of on/off toggle button in disabled state.
     */
    public final static String TOGGLE_BUTTON_TEXT_DISABLED = "#666666";
    
    /**
     * Width of the track's volume slider.
     */
    public final static int VOLUME_TRACK_WIDTH = 64;
    
    /**
     * Height of the track's volume slider.
     */
    public final static int VOLUME_TRACK_HEIGHT = 8;
          
    /**
     * Width of the track's volume slider head.
     */
    public final static int VOLUME_HEAD_WIDTH = 8;
    
    /**
     * Height of the track's volume slider head.
     */
    public final static int VOLUME_HEAD_HEIGHT = 16;
    
    /**
     * Vertical offset of the track's volume slider head in BottomView component.
     */
    public final static int VOLUME_HEAD_OFFSET = -4;
    
    /**
     * Minimal recommended size of single event's view, neccessary to fit its volume
     * indicator into the middle of event's view.
     */
    public final static double VOLUME_RESIZE_FACTOR = 2d;
    
    /**
     * Background color of the track's volume slider in BottomView.
     */
    public final static String VOLUME_TRACK_FILL = "#BBBBBB";
    
    /**
     * Color of volume indicator in single event's view.
     */
    public final static String VOLUME_INDICATOR_FILL = "rgb(113, 200, 55)";
    
    /**
     * Background color of track volume slider's head in BottomView component.
     */
    public final static String VOLUME_HEAD_FILL = "#DDDDDD";
    
    /**
     * Width of the tempo control.
     */
    public final static int TEMPO_CONTROL_WIDTH = 47;
    
    /**
     * Height of the tempo control.
     */
    public final static int TEMPO_CONTROL_HEIGHT = 35;
    
    /**
     * Size of tempo control text.
     */
    public final static int TEMPO_CONTROL_TEXT_SIZE = 13;

    /**
     * Text offset of tempo control.
     */
    public final static int TEMPO_CONTROL_TEXT_OFFSET = 8;
    
    /**
     * Background color of tempo control.
     */
    public final static String TEMPO_CONTROL_FILL = "#E6E6E6";
    
    /**
     * Border color of tempo control.
     */
    public final static String TEMPO_CONTROL_STROKE = "#DDDDDD";
    
    /**
     * Text color of tempo control.
     */
    public final static String TEMPO_CONTROL_TEXT = "#888888";

    /**
     * Size of link button text.
     */
    public final static int LINK_BUTTON_TEXT_SIZE = 10;
    
    /**
     * Text color of link button.
     */
    public final static String LINK_BUTTON_TEXT = "rgb(0, 112, 182)";

    /**
     * Height of gradient rectangles in CenterView component.
     */
    public final static int BLOCK_RECTANGLE_HEIGHT = 13;
    
    /**
     * Background color of gradient rectangles in CenterView component.
     */
    public final static String BLOCK_RECTANGLE_FILL = "#FFFFFF";
    
    /**
     * Border color of gradient rectangles in CenterView component.
     */
    public final static String BLOCK_RECTANGLE_STROKE = "#CCCCCC";
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Menu bars">
    /**
     * Size of text in menu bar.
     */
    public final static int MENU_BAR_TEXT_SIZE = 10;

    /**
     * Background color of menu bar.
     */
    public final static String MENU_BAR_FILL = "#FFFFFF";

    /**
     * Border color of menu bar.
     */
    public final static String MENU_BAR_STROKE = "#CCCCCC";    
    
    /**
     * Width of playback bar in PlaybackView component.
     */
    public final static int PLAYBACK_BAR_WIDTH = 274;
    
    /**
     * Height of playback bar in PlaybackView component.
     */
    public final static int PLAYBACK_BAR_HEIGHT = 55;
    
    /**
     * Horizontal offset of playback bar in PlaybackView component.
     */
    public final static int PLAYBACK_BAR_OFFSET = 15;
    
    /**
     * Spacing between placeholder and background of playback bar.
     */
    public final static int PLAYBACK_BAR_SPACING = -1;
    
    /**
     * Vertical offset of the tempo control.
     */
    public final static int TEMPO_CONTROL_OFFSET = 6;

    /**
     * Background color of playback bar in PlaybackView component.
     */
    public final static String PLAYBACK_BAR_FILL = MENU_BAR_FILL;
    
    /**
     * Border color of playback bar in PlaybackView component.
     */
    public final static String PLAYBACK_BAR_STROKE = MENU_BAR_STROKE;
    
    /**
     * Number of quarters on BottomView's time axis.
     */
    public final static int QUARTER_COUNT = 1000;
    
    /**
     * Number of quarters in one beat length.
     */
    public final static int QUARTER_FACTOR = 2;
    
    /**
     * Width of one quarter in BottomView's time axis.
     */
    public final static int QUARTER_WIDTH = 48;
    
    /**
     * Height of navigation bar in BottomView component.
     */
    public final static int NAVIGATION_BAR_HEIGHT = 55;
    
    /**
     * Size of navigation bar's text in BottomView component.
     */
    public final static int NAVIGATION_BAR_TEXT_SIZE = 10;
    
    /**
     * Vertical offset of navigation bar's text in BottomView component.
     */
    public final static int NAVIGATION_BAR_TEXT_OFFSET = 6;
    
    /**
     * Width of navigation bar's beat mark in BottomView component.
     */
    public final static int NAVIGATION_BAR_MARK_WIDTH = 1;
    
    /**
     * Height of navigation bar's beat mark in BottomView component.
     */
    public final static int NAVIGATION_BAR_MARK_HEIGHT = 24;
    
    /**
     * Vertical offset of navigation bar's beat mark in BottomView component.
     */
    public final static int NAVIGATION_BAR_MARK_OFFSET = -1;
    
    /**
     * Background color of BottomView's navigation bar.
     */
    public final static String NAVIGATION_BAR_FILL = MENU_BAR_FILL;
    
    /**
     * Border color of BottomView's navigation bar.
     */
    public final static String NAVIGATION_BAR_STROKE = MENU_BAR_STROKE;
    
    /**
     * Color of navigation bar's text in BottomView component.
     */
    public final static String NAVIGATION_BAR_TEXT = "#AAAAAA";
    
    /**
     * Color of navigation bar's beat mark in BottomView component.
     */
    public final static String NAVIGATION_BAR_MARK = "#CCCCCC";
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Side views">
    /**
     * Width of TracksView's left view.
     */
    public final static int LEFT_VIEW_WIDTH = 274;
    
    /**
     * Background color of TracksView's left view.
     */
    public final static String LEFT_VIEW_FILL = "#DDDDDD";
    
    /**
     * Border color of TracksView's left view.
     */
    public final static String LEFT_VIEW_STROKE = "#CCCCCC";
    
    /**
     * Width of track's name placeholder in TracksView component.
     */
    public final static int TRACK_VIEW_WIDTH = 274;
    
    /**
     * Height of track's name placeholder in TracksView component.
     */
    public final static int TRACK_VIEW_HEIGHT = 85;
    
    /**
     * Spacing between placeholder's background and track name.
     */
    public final static int TRACK_VIEW_SPACING = 5;
    
    /**
     * Horizontal offset of volume control in TracksView component.
     */
    public final static int TRACK_VIEW_OFFSET = 15;
    
    /**
     * Vertical offset of volume control in TracksView component.
     */
    public final static int VOLUME_CONTROL_OFFSET = 6;
    
    /**
     * Background color of track's name placeholder in TracksView component.
     */
    public final static String TRACK_VIEW_FILL = "#FFFFFF";
    
    /**
     * Border color of track's name placeholder in TracksView component.
     */
    public final static String TRACK_VIEW_STROKE = "#CCCCCC";
    
    /**
     * Background color of TracksView's right view.
     */
    public final static String CENTER_VIEW_FILL = "#DDDDDD";
    
    /**
     * Border color of TracksView's right view.
     */
    public final static String CENTER_VIEW_STROKE = "#CCCCCC";
    
    /**
     * Minimal width of track's content placeholder in TracksView component.
     */
    public final static int SEQUENCE_VIEW_MIN_WIDTH = 2000;
    
    /**
     * Height of track's content placeholder in TracksView component.
     */
    public final static int CONTENT_VIEW_HEIGHT = 85;
    
    /**
     * Background color of track's content placeholder in TracksView component.
     */
    public final static String CONTENT_VIEW_FILL = "#FFFFFF";
    
    /**
     * Border color of track's content placeholder in TracksView component.
     */
    public final static String CONTENT_VIEW_STROKE = "#CCCCCC";
    
    /**
     * Height of single event view in track's content placeholder.
     */
    public final static int EVENT_VIEW_HEIGHT = 5;
    
    /**
     * Vertical end offset of single event view in track's content placeholder.
     */
    public final static int EVENT_VIEW_OFFSET = -14; 
    
    /**
     * Minimal recommended size of single event's view, neccessary to fit its volume
     * indicator into the middle of event's view. 
     */
    public final static double EVENT_RESIZE_FACTOR = 2d;
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Control bar">
    /**
     * Height of control bar. 
     */
    public final static int CONTROL_BAR_HEIGHT = 50;
    
    /**
     * Spacing between run, load and console buttons in control bar.
     */
    public final static int CONTROL_BAR_SPACING = 15;
    
    /**
     * Horizontal offset of run, load and console buttons in control bar.
     */
    public final static int CONTROL_BAR_OFFSET = 15;
    
    /**
     * Horizontal offset of console button in control bar.
     */
    public final static int CONSOLE_BUTTON_OFFSET = -15;
    
    /**
     * Background color of control bar.
     */
    public final static String CONTROL_BAR_FILL = "#FFFFFF";
    
    /**
     * Border color of control bar. 
     */
    public final static String CONTROL_BAR_STROKE = "#CCCCCC";
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Editor">
    /**
     * Height of editor bar in CodeEditorView component.
     */
    public final static int EDITOR_BAR_HEIGHT = 32;
    
    /**
     * Spacing between buttons in editor bar in CodeEditorView component.
     */
    public final static int EDITOR_BAR_SPACING = 3;
    
    /**
     * Horizontal offset of buttons in editor bar in CodeEditorView component.
     */
    public final static int EDITOR_BAR_OFFSET = 15;
    
    /**
     * Background color of editor bar in CodeEditorView component.
     */
    public final static String EDITOR_BAR_FILL = "#F4F4F4";
    
    /**
     * Border color of editor bar in CodeEditorView component.
     */
    public final static String EDITOR_BAR_STROKE = "#CCCCCC";
    
    /**
     * Height of code editor in CodeEditorView component.
     */
    public final static int CODE_EDITOR_HEIGHT = 360;

    /**
     * Width of completion view that shows list of available completions.
     */
    public final static int COMPLETION_VIEW_WIDTH = 300;
    
    /**
     * Height of completion view that shows list of available completions.
     */
    public final static int COMPLETION_VIEW_HEIGHT = 114;

    /**
     * Size of completion view text.
     */
    public final static int COMPLETION_TEXT_SIZE = 10;

    /**
     * Width of code preview completion view.
     */
    public final static int COMPLETION_CODE_WIDTH = 575;

    /**
     * Height of code preview completion view.
     */
    public final static int COMPLETION_CODE_HEIGHT = 246;

    /**
     * Minimal number of lines of preview code in completion view.
     */
    public final static int COMPLETION_CODE_MIN_LINES = 14;

    /**
     * Width of description view.
     */
    public final static int DESCRIPTION_VIEW_WIDTH = 275;

    /**
     * Height of description view.
     */
    public final static int DESCRIPTION_VIEW_HEIGHT = 114;

    /**
     * Spacing of description view.
     */
    public final static int DESCRIPTION_VIEW_SPACING = 5;    
    
    /**
     * Padding of description view.
     */
    public final static int DESCRIPTION_VIEW_PADDING = 10;
    
    /**
     * Size of title text in description view.
     */
    public final static int DESCRIPTION_TITLE_TEXT_SIZE = 14;
    
    /**
     * Size of regular text in description view.
     */
    public final static int DESCRIPTION_REGULAR_TEXT_SIZE = 10;
    
    /**
     * Background color of description view.
     */
    public final static String DESCRIPTION_VIEW_FILL = "#FFF1BD";    
    
    /**
     * Text color of title text in description view.
     */
    public final static String DESCRIPTION_TITLE_TEXT_FILL = "#000000";
    
    /**
     * Text color of regular text in description view.
     */
    public final static String DESCRIPTION_REGULAR_TEXT_FILL = "#555555";
    
    /**
     * Background color of completion views.
     */
    public final static String COMPLETION_VIEW_FILL = "#FFFFFF";
    
    /**
     * Border color of completion views.
     */
    public final static String COMPLETION_VIEW_STROKE = "#CCCCCC";
    
    /**
     * Spacing between comment message views.
     */
    public final static int MESSAGE_BAR_SPACING = 1;
    
    /**
     * Width of developer console.
     */
    public final static int CONSOLE_WIDTH = 500;
    
    /**
     * Padding of developer console.
     */
    public final static int CONSOLE_PADDING = 25;
    
    /**
     * Horizontal spacing between buttons in developer console.
     */
    public final static int CONSOLE_BUTTON_SPACING = 10;
    
    /**
     * Vertical spacing between buttons and text area in developer console.
     */
    public final static int CONSOLE_VERTICAL_SPACING = 10;
    
    /**
     * Background color of developer console.
     */
    public final static String CONSOLE_FILL = "#CCCCCC";
// </editor-fold>    

// <editor-fold defaultstate="collapsed" desc="Preset and instrument list views">
    /**
     * Width of instrument choice list item.
     */
    public final static int INSTRUMENT_ITEM_WIDTH = 150;

    /**
     * Height of instrument choice list item.
     */
    public final static int INSTRUMENT_ITEM_HEIGHT = 20;

    /**
     * Horizontal offset of instrument choice list item.
     */
    public final static int INSTRUMENT_ITEM_OFFSET = 15;

    /**
     * Size of instrument choice list item text.
     */
    public final static int INSTRUMENT_ITEM_TEXT_SIZE = 12;

    /**
     * Text color of instrument choice list item.
     */
    public final static String INSTRUMENT_ITEM_TEXT = "#333333";

    /**
     * Background color of instrument choice list selected item.
     */
    public final static String INSTRUMENT_ITEM_SELECTED = "#FFE19D";

    /**
     * Background color of instrument choice list preselected item (on mouse over).
     */
    public final static String INSTRUMENT_ITEM_PRESELECTED = "#DDDDDD";

    /**
     * Width of instrument choice list view.
     */
    public final static int INSTRUMENT_LIST_WIDTH = 750;

    /**
     * Height of instrument choice list view.
     */
    public final static int INSTRUMENT_LIST_HEIGHT = 600;

    /**
     * Title of instrument choice window.
     */
    public final static String INSTRUMENT_WINDOW_TITLE = "Select instrument";
    
    /**
     * Width of preset list item.
     */
    public final static int PRESET_ITEM_WIDTH = 750;

    /**
     * Height of preset list item.
     */
    public final static int PRESET_ITEM_HEIGHT = 20;

    /**
     * Size of preset list item text.
     */
    public final static int PRESET_ITEM_TEXT_SIZE = 12;

    /**
     * Width of preset name list view.
     */
    public final static int PRESET_ITEM_NAME_WIDTH = 130;

    /**
     * Name text color of preset list item.
     */
    public final static String PRESET_ITEM_NAME_TEXT = "#000000";

    /**
     * Description text color of preset list item.
     */
    public final static String PRESET_ITEM_DESCRIPTION_TEXT = "#333333";

    /**
     * Background color of selected preset list item.
     */
    public final static String PRESET_ITEM_SELECTED = "#FFE19D";

    /**
     * Width of preset choice list.
     */
    public final static int PRESET_LIST_WIDTH = 750;

    /**
     * Height of preset choice list.
     */
    public final static int PRESET_LIST_HEIGHT = 600;

    /**
     * Horizontal and vertical spacing in preset choice list.
     */
    public final static int PRESET_LIST_SPACING = 10;

    /**
     * Title of preset choice window.
     */
    public final static String PRESET_WINDOW_TITLE = "Select preset";    
     
    /**
     * Width of about window.
     */
    public final static int ABOUT_VIEW_WIDTH = 250;
    
    /**
     * Height of about window.
     */
    public final static int ABOUT_VIEW_HEIGHT = 130;
    
    /**
     * Size of about window text. 
     */
    public final static int ABOUT_VIEW_TEXT_SIZE = 12;
    
    /**
     * Text color of about window. 
     */
    public final static String ABOUT_VIEW_TEXT = "#333333";
    
    /**
     * Title of about window.
     */
    public final static String ABOUT_WINDOW_TITLE = "About";
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Track colors">
    /**
     * Colors assigned to tracks.
     */
    private static final String[] trackColors = new String[] {
        "rgb(255, 127, 42)", "rgb(20, 167, 42)",
        "rgb(42, 167, 200)", "rgb(200, 181, 40)"
    };
    
    /**
     * Returns color of particular track. Colors repeat cyclically.
     * @param color Index of track in tracks list.
     * @return Color of track.
     */
    public static String trackColor(int color) {
        // The index wraps over the four colors, so index 4 reuses the first color and index 5 (5 %
        // 4 = 1) gives the second. A negative index keeps its sign under % and throws
        // ArrayIndexOutOfBoundsException, so callers must pass a value of 0 or more.
        return trackColors[color % trackColors.length];
    }
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Folder of all images">
    public final static String IMAGE_PATH = "cz/melnelin/salzie/images/";
// </editor-fold>
    
}
