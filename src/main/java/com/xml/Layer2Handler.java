package com.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Collects the story elements of a sub group's root.xml in file order.
 */
public class Layer2Handler extends DefaultHandler {
    private final ArrayList layer2Objs = new ArrayList();

    public ArrayList getLayer2Objs() {
        return layer2Objs;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals("story")) {
            layer2Objs.add(new Layer2Obj(attributes.getValue("name")));
        }
    }
}
