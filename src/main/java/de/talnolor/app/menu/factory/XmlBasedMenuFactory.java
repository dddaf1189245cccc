/*
 * Reads res/xml/factory_navigation.xml once, in the constructor, to find the menu provider class
 * for the requested type. A pull-parser loop hands start and end tags to parseStartTag and
 * parseEndTag, which share a ParseState that tracks nesting, and providerClassName and
 * providerFound, which record a match. A missing resource, a misplaced element or a type without a
 * class makes construction fail with one of the two nested runtime exceptions; afterwards
 * getProviderClassName reports the matched class.
 */
package de.talnolor.app.menu.factory;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import talnolor.MenuProviderFactory;

/**
 * An <code>XmlBasedMenuFactory</code> creates a menu from the <code>factory_navigation.xml</code>.
 * Where the resource-file is expected to be located in the res directory (<code>res/xml/factory_navigation.xml</code>).
 */
public class XmlBasedMenuFactory extends MenuProviderFactory {
    /**
     * Values compared with the type attribute of each menu_provider element.
     */
    public static final String TYPE_DRAWER = "drawer";
    public static final String TYPE_BOTTOM_NAVIGATION = "bottom";

    public static final class MissingConfigurationException extends RuntimeException {
        public MissingConfigurationException() {
            super("Configuration for navigation menu factory is missing!");
        }
    }

    public static final class ParserException extends RuntimeException {
        public ParserException(Exception original) {
            super("Could not parse navigation menu factory configuration!", original);
        }

        public ParserException(String message) {
            super(message, null);
        }
    }

    /**
     * Stays null until a menu_provider whose type equals this.type is read; a later match
     * overwrites an earlier one.
     */
    public String providerClassName;
    public ParseState parseState;

    public boolean providerFound;

    /**
     * state is 1 outside config, 2 inside config and 3 inside menu_provider; matched holds whether
     * the last menu_provider read had the wanted type.
     */
    public static final class ParseState {
        public boolean matched = false;
        public int state = 1;
    }

    public final String type;

    public XmlBasedMenuFactory(Context context, String type) {
        super(context);
        this.type = type;
        Resources res = context.getResources();
        // getIdentifier returns 0 when the app package has no xml resource of that name, which
        // leads to MissingConfigurationException.
        int configId = res.getIdentifier("factory_navigation", "xml", context.getPackageName());
        if (configId != 0) {
            parseState = new ParseState();
            XmlResourceParser parser = context.getResources().getXml(configId);
            try {
                int eventType = parser.next();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Only start and end tags matter; text and other events are skipped.
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            parseStartTag(parser);
                            break;
                        case XmlPullParser.END_TAG:
                            parseEndTag(parser.getName());
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {
                // A ParserException thrown by the tag handlers is also caught here and wrapped
                // again, so its message ends up in the cause.
                throw new ParserException(e);
            } finally {
                parser.close();
            }
        } else {
            throw new MissingConfigurationException();
        }
    }

    public final void parseStartTag(XmlResourceParser parser) {
        String name = parser.getName();
        // Tags other than config and menu_provider leave the state unchanged.
        switch (name) {
            case "config":
                if (parseState.state != 1) {
                    throw new ParserException("Configuration must start with 'config' element");
                } else {
                    parseState.state = 2;
                }
                break;
            case "menu_provider": {
                if (parseState.state != 2) {
                    throw new ParserException("'menu_provider' element only allowed in 'config' element");
                } else {
                    parseState.state = 3;
                }
                String attr = parser.getAttributeValue(null, "type");
                // Example: with type "drawer", an element with type="bottom" sets matched to false
                // and records nothing, while one with type="drawer" and class="B" stores "B".
                parseState.matched = type.equals(attr);
                if (parseState.matched) {
                    providerClassName = parser.getAttributeValue(null, "class");
                    providerFound = true;
                }
                break;
            }
        }
    }

    public final void parseEndTag(String name) {
        switch (name) {
            case "config":
                // The check runs at the closing config tag, after every menu_provider has been
                // seen, so a match anywhere inside config counts.
                parseState.state = 1;
                if (providerFound) {
                    if (providerClassName == null) {
                        throw new ParserException("No class name defined for type " + type + ". Missing class-attribute in 'menu_provider' element!");
                    }
                } else {
                    throw new ParserException("Configuration for type " + type + " is missing!");
                }
                break;
            case "menu_provider":
                parseState.state = 2;
                break;
        }
    }

    @Override
    public String getProviderClassName() {
        return providerClassName;
    }

    /**
     * The menu providers are built with their no-argument constructor.
     */
    @Override
    public Object[] getProviderConstructorParams() {
        return new Object[0];
    }
}
