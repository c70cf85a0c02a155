/*
 * Adds a GroupObj for each group element that the SAX parse meets, in document order, named by its
 * name attribute. Other elements are ignored, and a missing name attribute gives a null name.
 */
package com.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Collects the group elements of group.xml in file order.
 */
public class GroupHandler extends DefaultHandler {
    private final ArrayList groups = new ArrayList();

    public ArrayList getGroups() {
        return groups;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals("group")) {
            groups.add(new GroupObj(attributes.getValue("name")));
        }
    }
}
