/*
 * Adds a Layer1Obj for each sub_group element that the SAX parse meets, in document order, named
 * by its name attribute. Other elements are ignored, and a missing name attribute gives a null
 * name.
 */
package com.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Collects the sub_group elements of a group's sub_group.xml in file order.
 */
public class Layer1Handler extends DefaultHandler {
    private final ArrayList layer1Objs = new ArrayList();

    public ArrayList getLayer1Objs() {
        return layer1Objs;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals("sub_group")) {
            layer1Objs.add(new Layer1Obj(attributes.getValue("name")));
        }
    }
}
