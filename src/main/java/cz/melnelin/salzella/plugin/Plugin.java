package cz.melnelin.salzella.plugin;

import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.parser.Signature;
import cz.melnelin.salzella.parser.Surface;

import java.util.Map;

/**
 * Algorithm for creating musical sequences.
 */
public abstract class Plugin {

    /**
     * Name of this algorithm.
     */
    private final String name;

    /**
     * Name of the author of this algorithm.
     */
    private final String author;

    /**
     * Description of this algorithm.
     */
    private final String description;

    /**
     * Template of this algorithm. Declares what properties does this algorithm require.
     */
    private final String template;

    /**
     * Constructs new algorithm.
     *
     * @param name        name of this algorithm
     * @param author      author of this algorithm
     * @param description description of this algorithm
     * @param template    template of this algorithm
     */
    public Plugin(String name, String author, String description, String template) {

        // Each subclass fixes its metadata in its constructor. The template lists the property
        // keys that run reads, so renaming a key in one requires the same change in the other. No
        // value is checked for null.
        this.name = name;
        this.author = author;
        this.description = description;
        this.template = template;
    }

    /**
     * Represents this algorithm.
     *
     * @param source     sequence to process
     * @param surface    surface of this sequence
     * @param signature  signature of this sequence
     * @param input      indexes of input tracks
     * @param start      start of input interval in midi time
     * @param duration   duration of input interval in midi time
     * @param properties properties of this algorithm
     * @return sequence with processed interval
     */
    public abstract Sequence run(Sequence source, Surface surface, Signature signature,
                                 int[] input, int start, int duration, Map<String, String> properties);

    /**
     * Returns name of this algorithm.
     */
    public String getName() {

        return this.name;
    }

    /**
     * Returns author of this algorithm.
     */
    public String getAuthor() {

        return this.author;
    }

    /**
     * Returns description of this algorithm.
     */
    public String getDescription() {

        return this.description;
    }

    /**
     * Returns template of this algorithm.
     */
    public String getTemplate() {

        // The text is returned as given, including the leading spaces and new lines that align it.
        return this.template;
    }
}
