/*
 * Builds the navigation drawer's view in code: a white vertical column with a profile image above
 * a list. onCreateView must run before initAdapter and profilerImage, which use the views it
 * makes. setUp must run before openDrawer or any row click, since both use the drawer layout and
 * container view that setUp stores. A row click hides the item recorded in
 * NavDrawerItem.parentFragment, shows the chosen item in one transaction, records the chosen item
 * as the one shown, and closes the drawer.
 */
package androidhive.info.materialdesign.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidhive.info.materialdesign.model.NavDrawerItem;

import java.util.ArrayList;

/**
 * The navigation drawer: an optional profile image above a list of the drawer items' titles.
 * Choosing a row shows that item in place of the one shown.
 */
public class FragmentDrawer extends Fragment implements AdapterView.OnItemClickListener {
    private ImageView profileImage;
    private ListView list;
    private DrawerLayout drawerLayout;
    private View containerView;
    /**
     * Kept so onItemClick can map a clicked position back to the item the adapter shows at that
     * position.
     */
    private ArrayList<NavDrawerItem> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        profileImage = new ImageView(getActivity());
        list = new ListView(getActivity());
        list.setOnItemClickListener(this);
        layout.addView(profileImage);
        layout.addView(list);
        return layout;
    }

    /**
     * Replaces the adapter on each call. The rows follow the order of the given list, and that
     * list is what onItemClick indexes. rowSelector is a drawable resource id set as each row's
     * background.
     */
    public void initAdapter(ArrayList<NavDrawerItem> items, final int rowSelector) {
        this.items = items;
        list.setAdapter(new ArrayAdapter<NavDrawerItem>(getActivity(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 inflates a TextView, so the cast holds. ArrayAdapter first
                // fills the row with the item's toString, and the next line replaces that text
                // with the title.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getTitle());
                row.setBackgroundResource(rowSelector);
                return row;
            }
        });
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        // The drawer's own view, found in the activity by id, is the one that openDrawer and
        // closeDrawer slide.
        containerView = getActivity().findViewById(fragmentId);
        // Ties the toolbar's drawer button to drawerLayout, with 0 for both description string
        // ids. syncState then matches the button's icon to the drawer's current open or closed
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, 0, 0);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    public void profilerImage(boolean show, int drawable) {
        profileImage.setImageResource(drawable);
        // GONE takes the image out of the layout, so the list moves up to the top; the image is
        // still set while hidden.
        profileImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(containerView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavDrawerItem chosen = items.get(position);
        // parentFragment must already refer to a fragment added to this manager before the first
        // click, because hide is given it. If the same row is chosen again, the one transaction
        // both hides and shows the same fragment.
        getFragmentManager().beginTransaction().hide(NavDrawerItem.parentFragment).show(chosen).commit();
        // Recorded after the commit is requested, so the next click hides this item.
        NavDrawerItem.parentFragment = chosen;
        drawerLayout.closeDrawer(containerView);
    }
}
