/*
 * Reads bundled XML resources from this class's own package and turns them into model objects.
 * presets.xml yields a Preset for each preset element, built from its name, description, author
 * and code children. plugins.xml yields a Plugin for each class name listed in a plugin element.
 * Both public methods parse the file the same way, print any parse or read error to standard
 * output, and return an empty list instead of throwing.
 */
package cz.melnelin.salzie.model;

import cz.melnelin.salzella.plugin.Plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Loads presets and plugins from XML files.
 */
public final class Loader {

    /** Presets storage. */
    private static final String PRESETS_STORAGE = "presets.xml";

    /** Plugins storage. */
    private static final String PLUGINS_STORAGE = "plugins.xml";

    /** Forbid instantiation. */
    private Loader() {}

    /**
     * Loads presets from XML file.
     * 
     * @return list of presets.
     */
    public static List<Preset> loadPresets() {
        try {
            // The relative name resolves against this class's package, so the file must sit beside
            // Loader on the classpath.
            InputStream is = Loader.class.getResourceAsStream(PRESETS_STORAGE);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Turning off external general and parameter entities keeps the parser from pulling in
            // outside content that the file references.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);
            // getElementsByTagName matches preset elements at any depth in document order, so the
            // returned list keeps the file's order.
            NodeList nl = doc.getElementsByTagName("preset");
            List<Preset> presets = new ArrayList<Preset>();
            for (int i = 0; i < nl.getLength(); i++) {
                Element preset = (Element) nl.item(i);
                String name = getProperty("name", preset);
                String description = getProperty("description", preset);
                String author = getProperty("author", preset);
                String code = getProperty("code", preset);
                presets.add(new Preset(name, description, author, code));
            }
            return presets;
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            System.out.println(ex.getClass().getSimpleName() + ": " + ex.getMessage());
        }
        // Reached only after a caught error, so callers get an empty list rather than a partly
        // filled one.
        return new ArrayList<Preset>();
    }

    /**
     * Loads plugins from XML file.
     * 
     * @return list of plugins.
     */
    public static List<Plugin> loadPlugins() {
        try {
            InputStream is = Loader.class.getResourceAsStream(PLUGINS_STORAGE);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);
            NodeList nl = doc.getElementsByTagName("plugin");
            List<Plugin> plugins = new ArrayList<Plugin>();
            for (int i = 0; i < nl.getLength(); i++) {
                try {
                    // The element's text is taken as a fully qualified class name and instantiated
                    // through its no-argument constructor. A class that cannot be found or created
                    // is logged and skipped, so the remaining plugins still load.
                    Class cls = Class.forName(nl.item(i).getTextContent());
                    plugins.add((Plugin) cls.newInstance());
                } catch (InstantiationException | IllegalAccessException | ClassNotFoundException ex) {
                    System.out.println(ex.getClass().getSimpleName() + ": " + ex.getMessage());
                }
            }
            return plugins;
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            System.out.println(ex.getClass().getSimpleName() + ": " + ex.getMessage());
        }
        return new ArrayList<Plugin>();
    }

    /**
     * Returns the text of the first descendant with the given tag, so a repeated child tag
     * contributes only its first occurrence.
     */
    private static String getProperty(final String property, final Element preset) {
        return preset.getElementsByTagName(property).item(0).getTextContent();
    }

}
