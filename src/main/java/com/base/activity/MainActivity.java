/*
 * Runs the app's only screen: a toolbar with logo, power and back buttons, a navigation drawer,
 * and a banner area handled by a ProbeController. On the first onResume, loadData reads the asset
 * XML tree of groups, sub-groups and stories and builds one drawer item per group. LoadFrags then
 * adds each item as a hidden fragment and shows the first one. It also sets the static
 * NavDrawerItem.parentFragment, which both back handlers consult, so back presses rely on loadData
 * having run.
 */
package com.base.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidhive.info.materialdesign.activity.FragmentDrawer;
import androidhive.info.materialdesign.model.NavDrawerItem;
import androidhive.info.materialdesign.utility.FragmentParent;

import base.google.view.IProbe;
import base.google.view.ProbeController;
import base.google.view.ViewSettings;

import com.base.common.CommonConstants;
import com.base.utility.AppRater;
import com.base.utility.ConnectionDetector;
import com.base.utility.Print;
import com.bdapp.porokriya.R;
import com.sm.SMItemSelection;
import com.ui.IAdView;
import com.xml.GroupHandler;
import com.xml.GroupObj;
import com.xml.Layer1Handler;
import com.xml.Layer1Obj;
import com.xml.Layer2Handler;
import com.xml.Layer2Obj;
import com.xml.XmlLoader;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity implements IAdView, IProbe {
    public static boolean forwardTransction = true;
    private ProbeController probeController;
    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    private ArrayList<NavDrawerItem> drawerItems;

    /**
     * Set by the first qualifying back press and cleared by a Handler 2000 ms later. A second
     * press inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // createInstance is called before getInstance. getInstance then builds the probe
        // controller from the two unit id strings and the 45-second wait in
        // CommonConstants.AD_WAIT_IN_SEC.
        ViewSettings.createInstance(this);
        probeController = ViewSettings.getInstance(this).createProbe(this, getString(R.string.ad_banner_unit_id),getString(R.string.ad_inter_unit_id), CommonConstants.AD_WAIT_IN_SEC);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerItems = new ArrayList<>();

        //set logo action
        mToolbar.findViewById(R.id.iv_apps_bangla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDevAccount(getString(R.string.app_developer_name));
            }
        });


        //set power action
        mToolbar.findViewById(R.id.iv_apps_power).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAppDialog();
            }
        });

        //set back action
        mToolbar.findViewById(R.id.iv_apps_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible fragment decides through onBackEvent. When it returns true, the
                // drawer opens.
                if (((FragmentParent) NavDrawerItem.parentFragment).onBackEvent())
                    drawerFragment.openDrawer();
            }
        });


        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The drawer fragment is only looked up here. It is wired to the layout and toolbar in
        // loadData, once its items exist.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        setUpBannerAddview();
    }

    /**
     * Paths follow a fixed numbering scheme with 1-based indices. Group i reads
     * layer(i+1)/sub_group.xml, and its sub-group j reads layer(i+1)/layer(j+1)/root.xml. For
     * example, i=0, j=1, k=2 gives the story path layer1/layer2/story3.xml. Paths are stored on
     * the parsed objects, and each level's children are attached to its parent.
     */
    private void loadData() {
        ArrayList<NavDrawerItem> drawerItemsTemp = new ArrayList<>();

        GroupHandler gh = XmlLoader.parseGroup("group.xml", this);


        // One divider colour is read once and shared by every drawer item.
        int div_col = getResources().getColor(R.color.smItemTextColor);
        for (int i = 0; i < gh.getGroups().size(); i++) {
            String groupFolderName = "layer" + (i + 1);
            String subGroupFolderLocation = groupFolderName + "/sub_group.xml";
            Layer1Handler layer1hand = XmlLoader.parseLayer1(subGroupFolderLocation, this);
            for (int j = 0; j < layer1hand.getLayer1Objs().size(); j++) {
                String singleStoryFolderLocation = groupFolderName + "/layer" + (j + 1) + "/root.xml";
                Layer2Handler layer2hand = XmlLoader.parseLayer2(singleStoryFolderLocation, this);
                for (int k = 0; k < layer2hand.getLayer2Objs().size(); k++) {
                    ((Layer2Obj) layer2hand.getLayer2Objs().get(k)).SetStoryPath(groupFolderName + "/layer" + (j + 1) + "/story" + (k + 1) + ".xml");

                }
                ((Layer1Obj) layer1hand.getLayer1Objs().get(j)).setLayaer2RootPath(singleStoryFolderLocation);
                ((Layer1Obj) layer1hand.getLayer1Objs().get(j)).addLayer2Objs(layer2hand.getLayer2Objs());
            }
            ((GroupObj) gh.getGroups().get(i)).setLayaer1RootPath(subGroupFolderLocation);
            ((GroupObj) gh.getGroups().get(i)).addLayer1Objs(layer1hand.getLayer1Objs());

            // Each group becomes a single SMItemSelection carrying the group's name and its list
            // of sub-groups.
            drawerItemsTemp.add(new SMItemSelection(this, true, ((GroupObj) gh.getGroups().get(i)).getName(),
                    R.drawable.selector_sm_item_app,
                    getResources().getInteger(R.integer.text_size_drawer_item),
                    div_col,
                    layer1hand.getLayer1Objs()));

        }
        // Items are built in a temporary list and copied into drawerItems only after every group
        // has been parsed.
        for (int i = 0; i < drawerItemsTemp.size(); i++) {
            drawerItems.add(drawerItemsTemp.get(i));
        }


        // The adapter, drawer layout and profile image are set up before LoadFrags, because
        // LoadFrags adds these same items as fragments.
        drawerFragment.initAdapter(drawerItems, R.drawable.selector_list_row);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.profilerImage(CommonConstants.SHOW_PROFILER_IMAGE, R.drawable.ic_profile);
        new LoadFrags().execute("");


    }

    /**
     * doInBackground does no work. onPostExecute runs on the UI thread after the current call
     * returns, so fragment setup happens after loadData finishes.
     */
    private class LoadFrags extends AsyncTask<String, Integer, String> {
        public LoadFrags() {
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Every item is added to container_body hidden, tagged with its class name, in its own
            // committed transaction.
            for (NavDrawerItem e : drawerItems) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container_body, e, e.getClass().getName());
                fragmentTransaction.hide(e);
                fragmentTransaction.commit();

            }
            // The first item becomes the fragment that the back handlers consult. It is shown, and
            // the drawer is opened over it.
            NavDrawerItem.parentFragment = drawerItems.get(0);
            fragmentManager.beginTransaction().show(drawerItems.get(0)).commit();
            drawerFragment.openDrawer();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    @Override
    public void setBannerProbe() {
        setUpBannerAddview();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Data loads only while drawerItems is empty, so normally once per activity instance. If no
     * groups are parsed, the list stays empty and parsing repeats on every resume. AppRater counts
     * every resume as a launch.
     */
    protected void onResume() {
        super.onResume();

        if (drawerItems.size() == 0) {
            loadData();
        }
        AppRater.app_launched(this);
        Print.e(this, "onResume");
        probeController.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Print.e(this, "pause");
        probeController.pause();

    }

    @Override
    public void onBackPressed() {
        Print.e(this, "On back press");
        // The exit logic only runs when the fragment's onBackEvent returns true. For example, a
        // press at 0 s shows the toast and a press at 1.5 s exits. A press at 2.5 s finds the flag
        // cleared and shows the toast again.
        if (((FragmentParent) NavDrawerItem.parentFragment).onBackEvent()) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void show() {
        Print.e(this, "Show In add");
        // The probe's show is skipped entirely when no network is present.
        if(ConnectionDetector.isNetworkPresent(this)){
            probeController.show();
        }
    }


    /**
     * The probe controller is torn down before the activity's own destroy.
     */
    public void onDestroy() {
        probeController.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        Print.e(this, "onStop");
        super.onStop();
    }


    /**
     * Called from onCreate and setBannerProbe. Without a network the banner is set to GONE instead
     * of being set up.
     */
    public void setUpBannerAddview() {


            if(ConnectionDetector.isNetworkPresent(this)){
                probeController.setUpBannerAddview((LinearLayout) (findViewById(R.id.llAdView)));
                setBannerVisibility(View.VISIBLE);
            }
            else {
                setBannerVisibility(View.GONE);
            }

    }
    public void setBannerVisibility(int v){
        probeController.setBannerVisibility(v);
    }



    /**
     * Because the dialog is not cancelable, back or an outside tap does not dismiss it. Only Yes,
     * which finishes the activity, or No closes it.
     */
    private void exitAppDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
// set title
        alertDialogBuilder.setTitle(getString(R.string.tv_exit_title));
// set dialog message
        alertDialogBuilder.setMessage(getString(R.string.tv_exit_app_message)).setCancelable(false).setPositiveButton(getString(R.string.tv_exit_app_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                }).setNegativeButton(getString(R.string.tv_exit_app_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
// show it
        alertDialog.show();
    }




    /**
     * Searches the store app for the publisher name. If no activity handles the market scheme, it
     * opens the web address from resources instead.
     */
    private void openDevAccount(String acctName) {
        Uri uri = Uri.parse("market://search?q=pub:" + acctName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // no market app: open the web page instead
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getString(R.string.apps_bangla_web_view_url)));
            startActivity(i);
        }
    }







}
