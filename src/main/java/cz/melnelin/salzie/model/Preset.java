package cz.melnelin.salzie.model;

/**
 * Salzella program loaded from presets storage.
 */
public final class Preset {

    /** Preset name. */
    private final String name;

    /** Preset description. */
    private final String description;

    /** Preset author. */
    private final String author;

    /** Salzella source code. */
    private final String code;

    /**
     * Constructs new Preset.
     * 
     * @param name preset name.
     * @param description preset description.
     * @param author preset author.
     * @param code Salzella source code.
     */
    public Preset(final String name, final String description, final String author, final String code) {
        this.name = name;
        this.description = description;
        this.author = author;
        this.code = code;
    }

    /**
     * Returns preset name.
     * 
     * @return preset name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns preset description.
     * 
     * @return preset description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns Salzella source code.
     * 
     * @return source code.
     */
    public String getCode() {
        return code;
    }

}
