package com.xml;

import java.util.ArrayList;

/**
 * A group of group.xml: a drawer item, with its sub groups.
 */
public class GroupObj {
    private final String name;
    private String layaer1RootPath;
    private final ArrayList layer1Objs = new ArrayList();

    public GroupObj(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLayaer1RootPath(String layaer1RootPath) {
        this.layaer1RootPath = layaer1RootPath;
    }

    public void addLayer1Objs(ArrayList objs) {
        layer1Objs.addAll(objs);
    }
}
