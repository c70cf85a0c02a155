package com.xml;

import java.util.ArrayList;

/**
 * A sub group, with the path of its root.xml and its stories. A list shows it by its name.
 */
public class Layer1Obj {
    private final String name;
    private String layaer2RootPath;
    private final ArrayList layer2Objs = new ArrayList();

    public Layer1Obj(String name) {
        this.name = name;
    }

    public String getLayaer2RootPath() {
        return layaer2RootPath;
    }

    public void setLayaer2RootPath(String layaer2RootPath) {
        this.layaer2RootPath = layaer2RootPath;
    }

    public ArrayList getLayer2Objs() {
        return layer2Objs;
    }

    public void addLayer2Objs(ArrayList objs) {
        layer2Objs.addAll(objs);
    }

    @Override
    public String toString() {
        return name;
    }
}
