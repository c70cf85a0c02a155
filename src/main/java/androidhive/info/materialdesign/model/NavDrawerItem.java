package androidhive.info.materialdesign.model;

import android.support.v4.app.Fragment;

/**
 * A fragment that a drawer row shows by its title.
 */
public class NavDrawerItem extends Fragment {
    /**
     * The item now shown in the container.
     */
    public static NavDrawerItem parentFragment;
    protected String title;

    public String getTitle() {
        return title;
    }
}
