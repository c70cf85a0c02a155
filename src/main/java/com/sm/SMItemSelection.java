/*
 * A fragment that stacks three levels in one frame: a list of sub groups, the same list refilled
 * with one sub group's stories, and a scrolling story text that covers the list once a story is
 * chosen. subGroup records which level the list shows: null means sub groups, and non-null means
 * that sub group's stories. onItemClick goes down one level per click. onBackEvent goes up one
 * level per call and returns true only when the fragment is already at the top.
 */
package com.sm;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidhive.info.materialdesign.model.NavDrawerItem;
import androidhive.info.materialdesign.utility.FragmentParent;

import com.base.common.CommonConstants;
import com.xml.Layer1Obj;
import com.xml.Layer2Obj;
import com.xml.XmlLoader;

import java.util.ArrayList;

/**
 * A drawer item for one group: it lists the group's sub groups, then a sub group's stories, then
 * shows the chosen story's text.
 */
public class SMItemSelection extends NavDrawerItem implements FragmentParent, AdapterView.OnItemClickListener {
    /**
     * Raw list of Layer1Obj, shown at the top level and cast back on click.
     */
    private final ArrayList layer1Objs;
    private final int selector;
    private final int textSize;
    private final int dividerColor;
    /**
     * Null while the list shows sub groups; set to the sub group whose stories are listed.
     */
    private Layer1Obj subGroup;
    private ListView list;
    private ScrollView storyView;
    private TextView storyText;

    public SMItemSelection(Context context, boolean flag, String title, int selector, int textSize, int dividerColor, ArrayList layer1Objs) {
        this.title = title;
        this.selector = selector;
        this.textSize = textSize;
        this.dividerColor = dividerColor;
        this.layer1Objs = layer1Objs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        list = new ListView(getActivity());
        list.setDivider(new ColorDrawable(dividerColor));
        // Dividers are 1 pixel high in the given color.
        list.setDividerHeight(1);
        list.setOnItemClickListener(this);
        storyText = new TextView(getActivity());
        storyText.setGravity(CommonConstants.ALIGNMENT_STORY_TEXT);
        storyText.setTextSize(textSize);
        storyView = new ScrollView(getActivity());
        storyView.addView(storyText);
        // The story view starts hidden. It is added after the list, so when shown it draws above
        // the list.
        storyView.setVisibility(View.GONE);
        layout.addView(list);
        layout.addView(storyView);
        showList(layer1Objs);
        return layout;
    }

    /**
     * Builds a new adapter on each call. Each row shows its object's toString, which is the name
     * for Layer1Obj and Layer2Obj, at textSize with the selector background.
     */
    private void showList(ArrayList objs) {
        list.setAdapter(new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_list_item_1, objs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextSize(textSize);
                row.setBackgroundResource(selector);
                return row;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes layer1Objs at the top level and the sub group's stories below it. For
        // example, position 1 at the top picks the second sub group, and position 1 again then
        // opens that sub group's second story.
        if (subGroup == null) {
            subGroup = (Layer1Obj) layer1Objs.get(position);
            showList(subGroup.getLayer2Objs());
        } else {
            String path = ((Layer2Obj) subGroup.getLayer2Objs().get(position)).getStoryPath();
            // Reads and parses the story asset on this thread; a failure throws an unchecked
            // exception.
            storyText.setText(XmlLoader.parseStory(path, getActivity()));
            storyView.setVisibility(View.VISIBLE);
            // The hidden list keeps the stories adapter, so going back shows the same stories.
            list.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackEvent() {
        // Checked in this order so that each call climbs exactly one level. From a story, the
        // first call hides the story, the second clears subGroup and lists the sub groups, and the
        // third returns true.
        if (storyView.getVisibility() == View.VISIBLE) {
            storyView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            return false;
        }
        if (subGroup != null) {
            subGroup = null;
            showList(layer1Objs);
            return false;
        }
        return true;
    }
}
