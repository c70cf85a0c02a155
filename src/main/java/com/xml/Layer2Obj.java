package com.xml;

/**
 * A story, with the path of its asset. A list shows it by its name.
 */
public class Layer2Obj {
    private final String name;
    private String storyPath;

    public Layer2Obj(String name) {
        this.name = name;
    }

    public String getStoryPath() {
        return storyPath;
    }

    public void SetStoryPath(String storyPath) {
        this.storyPath = storyPath;
    }

    @Override
    public String toString() {
        return name;
    }
}
