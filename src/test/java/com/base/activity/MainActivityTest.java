package com.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidhive.info.materialdesign.model.NavDrawerItem;

import com.base.common.CommonConstants;
import com.bdapp.porokriya.R;
import com.google.android.gms.ads.AdView;
import com.xml.Layer1Obj;
import com.xml.Layer2Obj;
import com.xml.XmlLoader;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric tests that launch MainActivity and check, through its views, the drawer and its
 * groups, the story tree built from the XML assets, level-by-level back navigation, the banner's
 * wait for a network, the exit dialog, the developer page links and the rating prompt. start
 * builds the activity and waits for the drawer to open, and settle advances the looper and the
 * drawer's slide. The list and drawerList helpers reach the lists by child index.
 * NavDrawerItem.parentFragment is static, and each test reads it after start to find the shown
 * item.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tests can drive the activity's lifecycle with pause and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DrawerLayout drawer;

    private void start() throws InterruptedException {
        // setup takes the activity through create, start and resume. The loop below waits up to
        // 100 rounds of a 10 ms sleep followed by settle for the drawer to open.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            Thread.sleep(10);
            settle();
        }
    }

    /** Runs the drawer's slide to its end, as drawing would. */
    private void settle() {
        // 40 steps of 20 ms give 800 ms of looper time. Each step calls computeScroll because the
        // test runs no drawing pass to advance the drawer's slide.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static ListView list(NavDrawerItem item) {
        // Child 0 is the ListView, because SMItemSelection adds the list before the story
        // ScrollView.
        return (ListView) ((ViewGroup) item.getView()).getChildAt(0);
    }

    private static void choose(ListView list, int position) {
        // Passes a fresh row view from the adapter and uses the position as the id too. Idling the
        // looper then runs work that the click posted, such as a fragment transaction.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private ListView drawerList() {
        // Child 1 is the ListView, because FragmentDrawer adds the profile image before the list.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.fragment_navigation_drawer)).getChildAt(1);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void launchShowsFirstGroupDrawerAndBanner() throws Exception {
        start();
        assertNotNull(activity.getSupportActionBar());
        ListView drawerList = drawerList();
        assertEquals(2, drawerList.getAdapter().getCount());
        assertEquals("Village Tales", ((NavDrawerItem) drawerList.getAdapter().getItem(0)).getTitle());
        assertEquals("River Tales", ((NavDrawerItem) drawerList.getAdapter().getItem(1)).getTitle());
        NavDrawerItem first = NavDrawerItem.parentFragment;
        // The first row's item is the one recorded as shown at launch, and its view sits in
        // container_body.
        assertSame(drawerList.getAdapter().getItem(0), first);
        assertTrue(first.isVisible());
        assertSame(activity.findViewById(R.id.container_body), first.getView().getParent());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The banner is the first child of llAdView and uses the banner unit id string resource.
        AdView banner = (AdView) ((LinearLayout) activity.findViewById(R.id.llAdView)).getChildAt(0);
        assertEquals(activity.getString(R.string.ad_banner_unit_id), banner.getAdUnitId());
    }

    @Test
    public void treeHoldsNamesAndPathsByFolderRule() throws Exception {
        start();
        // The first group's first two sub groups are Morning and Evening.
        ListView subGroups = list(NavDrawerItem.parentFragment);
        Layer1Obj morning = (Layer1Obj) subGroups.getAdapter().getItem(0);
        Layer1Obj evening = (Layer1Obj) subGroups.getAdapter().getItem(1);
        assertEquals("Evening", evening.toString());
        // Paths follow the positions: the second sub group of the first group maps to
        // layer1/layer2/root.xml, and the second story of the first sub group maps to
        // layer1/layer1/story2.xml.
        assertEquals("layer1/layer2/root.xml", evening.getLayaer2RootPath());
        Layer2Obj goat = (Layer2Obj) morning.getLayer2Objs().get(1);
        assertEquals("The Lost Goat", goat.toString());
        assertEquals("layer1/layer1/story2.xml", goat.getStoryPath());
    }

    @Test(expected = RuntimeException.class)
    public void missingAssetFailsUnchecked() {
        // Opening a missing asset fails inside parse, which rethrows the failure unchecked.
        XmlLoader.parseGroup("missing.xml", RuntimeEnvironment.getApplication());
    }

    @Test
    public void choosingSecondRowShowsSecondGroup() throws Exception {
        start();
        NavDrawerItem first = NavDrawerItem.parentFragment;
        // Choosing row 1 hides the first group and shows River Tales. The drawer closes by
        // sliding, so settle runs before the check that it is closed.
        choose(drawerList(), 1);
        NavDrawerItem second = NavDrawerItem.parentFragment;
        assertEquals("River Tales", second.getTitle());
        assertTrue(first.isHidden());
        assertTrue(second.isVisible());
        assertEquals("Boats", list(second).getAdapter().getItem(0).toString());
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void readingAndComingBackLevelByLevel() throws Exception {
        start();
        // The drawer is open after start, so it is closed and settled before the item's list is
        // used.
        drawer.closeDrawers();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        NavDrawerItem item = NavDrawerItem.parentFragment;
        ListView list = list(item);
        // Both clicks go to the same ListView, whose adapter changes in between: position 0 opens
        // the first sub group, then position 1 opens its second story.
        choose(list, 0);
        choose(list, 1);
        // The story TextView is the only child of the ScrollView, which is child 1 of the item's
        // frame.
        TextView story = (TextView) ((ViewGroup) ((ViewGroup) item.getView()).getChildAt(1)).getChildAt(0);
        assertTrue(story.isShown());
        assertTrue(story.getText().toString().startsWith("A goat wandered off"));
        // Only the horizontal bits of the gravity are compared.
        assertEquals(CommonConstants.ALIGNMENT_STORY_TEXT, story.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.GONE, list.getVisibility());
        // The back button and onBackPressed each climb one level: from the story to the stories,
        // then to the sub groups.
        click(R.id.iv_apps_back);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("The Early Bird", list.getAdapter().getItem(0).toString());
        activity.onBackPressed();
        assertEquals("Morning", list.getAdapter().getItem(0).toString());
        // At the top level, the back button opens the drawer instead.
        click(R.id.iv_apps_back);
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only shows a toast. After 2 s of looper time, the next press does
        // not finish the activity, and a press right after that one does.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerWaitsForNetwork() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the test can restore the network after launching without one.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, isNetworkPresent is false, so no banner is added at launch.
        shadowOf(manager).setActiveNetworkInfo(null);
        start();
        LinearLayout ads = (LinearLayout) activity.findViewById(R.id.llAdView);
        assertEquals(0, ads.getChildCount());
        shadowOf(manager).setActiveNetworkInfo(network);
        // After one probe wait with the network back, the banner is in place.
        ShadowLooper.idleMainLooper(CommonConstants.AD_WAIT_IN_SEC, TimeUnit.SECONDS);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void exitDialogKeepsOrFinishes() throws Exception {
        start();
        click(R.id.iv_apps_power);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tv_exit_app_message), shadowOf(dialog).getMessage());
        // The negative button closes the dialog and keeps the activity running; the positive
        // button, pressed on a second dialog, finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        click(R.id.iv_apps_power);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void developerPageFallsBackToWeb() throws Exception {
        start();
        click(R.id.iv_apps_bangla);
        // The first click opens a market search for the developer name.
        String market = "market://search?q=pub:" + activity.getString(R.string.app_developer_name);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
        // With checkActivities on, starting an intent that no activity resolves throws. The market
        // link therefore fails, and the click falls back to the web page, which is made resolvable
        // just below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.apps_bangla_web_view_url)));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, ShadowResolveInfo.newResolveInfo("Browser", "browser"));
        click(R.id.iv_apps_bangla);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first view in the dialog whose text matches; throws if there is none.
        return found.get(0);
    }

    @Test
    public void ratingPromptFromALaterLaunchADayOn() throws Exception {
        start();
        controller.pause().resume();
        // A resume within a day of the first launch shows no rating prompt.
        assertNull(ShadowDialog.getLatestDialog());
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // Moves the stored first-launch time back 86,400,000 ms, one day, so the next resume
        // prompts.
        prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - 86400000L).commit();
        controller.pause().resume();
        button(ShadowDialog.getLatestDialog(), "Rate Porokriya").performClick();
        // Rating opens the app's store details page.
        assertEquals("market://details?id=com.bdapp.porokriya", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        controller.pause().resume();
        // With checkActivities on, the store page no longer resolves, yet rating still closes the
        // dialog.
        button(ShadowDialog.getLatestDialog(), "Rate Porokriya").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().resume();
        button(ShadowDialog.getLatestDialog(), "No, thanks").performClick();
        // "No, thanks" stores dontshowagain as true. After the dialogs are reset, a later resume
        // shows no dialog.
        assertTrue(prefs.getBoolean("dontshowagain", false));
        ShadowDialog.reset();
        controller.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
