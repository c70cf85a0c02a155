/*
 * Each public method opens an asset by its path, runs one SAX parse with a fresh handler, and
 * returns the filled handler or the collected text. The private parse method is the shared path:
 * try-with-resources closes the stream whether or not the parse succeeds. Any exception, such as
 * an asset that cannot be opened or malformed XML, is rethrown as a RuntimeException that names
 * the path.
 */
package com.xml;

import android.content.Context;

import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses the story tree's XML assets with SAX. A parse that fails throws an unchecked exception.
 */
public class XmlLoader {
    public static GroupHandler parseGroup(String path, Context context) {
        return parse(path, context, new GroupHandler());
    }

    public static Layer1Handler parseLayer1(String path, Context context) {
        return parse(path, context, new Layer1Handler());
    }

    public static Layer2Handler parseLayer2(String path, Context context) {
        return parse(path, context, new Layer2Handler());
    }

    /**
     * Returns the text of a story asset.
     */
    public static String parseStory(String path, Context context) {
        final StringBuilder text = new StringBuilder();
        parse(path, context, new DefaultHandler() {
            @Override
            public void characters(char[] ch, int start, int length) {
                // characters can be called several times for one run of text and also for
                // whitespace between elements, so every piece is appended in order, and only the
                // ends of the joined text are trimmed.
                text.append(ch, start, length);
            }
        });
        return text.toString().trim();
    }

    private static <T extends DefaultHandler> T parse(String path, Context context, T handler) {
        try (InputStream in = context.getAssets().open(path)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
            return handler;
        } catch (Exception e) {
            throw new RuntimeException("Cannot parse " + path, e);
        }
    }
}
