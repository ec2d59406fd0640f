/*
 * Maps instrument indexes to display names through one fixed array, with the 128 General MIDI
 * programs at indexes 0 to 127 and the drum kit after them at index 128. The class holds only
 * static state and cannot be instantiated.
 */
package cz.melnelin.salzie.model;

/**
 * Instrument names: the 128 General MIDI programs in order and the drum kit.
 */
public final class Data {

    /** Instrument names indexed by instrument, short enough for the instrument list; 128 is the drum kit. */
    private static final String[] INSTRUMENTS = {
        "Grand Piano", "Bright Piano", "E. Grand", "Honky-tonk",
        "E. Piano 1", "E. Piano 2", "Harpsichord", "Clavinet",
        "Celesta", "Glockenspiel", "Music Box", "Vibraphone",
        "Marimba", "Xylophone", "Tubular Bell", "Dulcimer",
        "Drawbar Org.", "Perc. Organ", "Rock Organ", "Church Organ",
        "Reed Organ", "Accordion", "Harmonica", "Tango Accord",
        "Nylon Guitar", "Steel Guitar", "Jazz Guitar", "Clean Guitar",
        "Muted Guitar", "Overdrive", "Distortion", "Harmonics",
        "Ac. Bass", "Finger Bass", "Pick Bass", "Fretless",
        "Slap Bass 1", "Slap Bass 2", "Synth Bass 1", "Synth Bass 2",
        "Violin", "Viola", "Cello", "Contrabass",
        "Tremolo Str.", "Pizzicato", "Harp", "Timpani",
        "Strings 1", "Strings 2", "Syn.Str. 1", "Syn.Str. 2",
        "Choir Aahs", "Voice Oohs", "Synth Voice", "Orch. Hit",
        "Trumpet", "Trombone", "Tuba", "Muted Tp.",
        "French Horn", "Brass", "Syn.Brass 1", "Syn.Brass 2",
        "Soprano Sax", "Alto Sax", "Tenor Sax", "Baritone Sax",
        "Oboe", "English Horn", "Bassoon", "Clarinet",
        "Piccolo", "Flute", "Recorder", "Pan Flute",
        "Blown Bottle", "Shakuhachi", "Whistle", "Ocarina",
        "Square Lead", "Saw Lead", "Calliope", "Chiff Lead",
        "Charang", "Voice Lead", "Fifths Lead", "Bass + Lead",
        "New Age Pad", "Warm Pad", "Polysynth", "Choir Pad",
        "Bowed Pad", "Metallic Pad", "Halo Pad", "Sweep Pad",
        "Rain", "Soundtrack", "Crystal", "Atmosphere",
        "Brightness", "Goblins", "Echoes", "Sci-fi",
        "Sitar", "Banjo", "Shamisen", "Koto",
        "Kalimba", "Bagpipe", "Fiddle", "Shanai",
        "Tinkle Bell", "Agogo", "Steel Drums", "Woodblock",
        "Taiko Drum", "Melodic Tom", "Synth Drum", "Reverse Cym.",
        "Fret Noise", "Breath Noise", "Seashore", "Bird Tweet",
        "Telephone", "Helicopter", "Applause", "Gunshot",
        "Drums"
    };

    /** Forbid instantiation. */
    private Data() {}

    /**
     * Returns count of instruments.
     * 
     * @return count of instruments.
     */
    public static int instrumentCount() {
        // The array has 32 rows of four program names plus "Drums", so this returns 129. Valid
        // indexes for instrumentName are therefore 0 to the returned value minus one.
        return INSTRUMENTS.length;
    }

    /**
     * Returns instrument name.
     * 
     * @param instrument instrument index.
     * @return instrument name.
     */
    public static String instrumentName(final int instrument) {
        // Only indexes 0 to 128 are valid, and any other index throws
        // ArrayIndexOutOfBoundsException. For example, 0 gives "Grand Piano", 127 gives "Gunshot"
        // and 128 gives "Drums".
        return INSTRUMENTS[instrument];
    }

}
