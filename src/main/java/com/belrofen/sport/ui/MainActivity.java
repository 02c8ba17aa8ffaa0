/*
 * Hosts the main screen: a navigation drawer whose category entries are fetched from the sport
 * API, plus a content area that is swapped to match the chosen category. onCreate wires the
 * toolbar and drawer, then setUpDrawer loads the categories off the main thread, and
 * showDrawerMenu builds the menu and opens the first category through changeFragment. Later drawer
 * clicks go through that same changeFragment path. The activity also counts launches to decide
 * when to offer a rating dialog, turns back presses into a two-press exit, and exposes
 * enterFullscreen and exitFullscreen to hide or restore its chrome around video playback. One
 * Handler carries both the delayed rating prompt and the back-count reset, and its pending work is
 * dropped in onDestroy.
 */
package com.belrofen.sport.ui;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrofen.sport.R;
import com.belrofen.sport.api.SportRequest;
import com.belrofen.sport.api.param.QueryCategoriesParam;
import com.belrofen.sport.application.SportApp;
import com.belrofen.sport.dialog.IosDialog;
import com.belrofen.sport.feedback.UMengFbActivity;
import com.belrofen.sport.model.BasicResult;
import com.belrofen.sport.model.LeagueEntity;
import com.belrofen.sport.ui.livelist.LivePagerFragment;
import com.belrofen.sport.ui.mainImageList.model.VideoCategoryItem;
import com.belrofen.sport.ui.mainImageList.widget.fragment.VideoCoverListFragment;
import com.belrofen.sport.ui.match.MatchPagerFragment;
import com.belrofen.sport.ui.news.NewsPagerFragment;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import static com.belrofen.sport.settings.info.Settings.SETTING_APP_LAUNCH_TIME;
import static com.belrofen.sport.settings.info.Settings.SETTING_RATED;
import static com.belrofen.sport.settings.info.Settings.SETTING_RATED_DATE;
import static com.belrofen.sport.settings.info.Settings.SETTING_RATED_TIMES;

/**
 * This class demonstrates how to do Nav Drawer. The list menu is fetched by the categories API,
 * then the Fragment will be changed for each menu click
 *
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Group id for the category entries added in showDrawerMenu; each entry's item id is its index
     * in mVideoCategoryItemList.
     */
    private static final int VIDEO_GROUP_MENU_ID = 1000;
    private AppBarLayout mAppbar;
    /**
     * Categories from the last successful fetch, indexed the same way as the drawer item ids;
     * onNavigationItemSelected looks entries up here by item id.
     */
    private List<VideoCategoryItem> mVideoCategoryItemList = new ArrayList<>();
    private Toolbar mToolbar;
    private NavigationView mNavigationView;
    private int mCurPosition = -1;
    /**
     * Tag of the category currently shown; it starts empty so the first changeFragment call
     * replaces the content, unless the activity was recreated.
     */
    private String mCategory = "";
    private ListView mLvLeftMenu;  // the left drawer list menu
    private boolean mRecreate = false; // in this case, we just fetch the menu items, not update the Fragment if the current Activity is recreated

    private Fragment mCurrentFragment;
    private IosDialog mRatingDialog;

    /**
     * Main-thread handler for the delayed rating prompt and the back-press count reset; its queue
     * is cleared in onDestroy.
     */
    private Handler mHandlder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_main);
        mAppbar = (AppBarLayout) findViewById(R.id.appbar);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mHandlder = new Handler();

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);

        // A non-null bundle means the system recreated the activity and restores the content
        // fragment itself, so the first changeFragment call must not replace it.
        if (savedInstanceState != null) {
            mRecreate = true;
        }
        setUpDrawer();

        showRatingDialogIfNeed();
    }

    /**
     * Runs only when isGoogleChannel is true: it bumps the stored launch count, schedules the
     * prompt when the thresholds pass, and builds the dialog that the prompt will show.
     */
    private void showRatingDialogIfNeed() {
        // show Rating Dialog ?
        if (SportApp.getInstance().isGoogleChannel()) {
            int launch_times = SETTING_APP_LAUNCH_TIME.getValue(this) + 1;
            long timeMill = SETTING_RATED_DATE.getValue(this);
            boolean rated = SETTING_RATED.getValue(this);
            int show_times = SETTING_RATED_TIMES.getValue(this);

            SETTING_APP_LAUNCH_TIME.putValue(launch_times, this);

            // The prompt needs more than three launches, at most three earlier showings, no rating
            // yet, and over a week since the last showing. For example, a stored launch count of 3
            // becomes 4 here and passes the first test, and a show_times of 3 still allows one
            // more showing.
            if (launch_times > 3
                    && show_times <= 3
                    && !rated
                    && (System.currentTimeMillis() - timeMill) > DateUtils.WEEK_IN_MILLIS) {
                // The runnable reads mRatingDialog, which is assigned below in this same call, so
                // the field is set well before the 3-second delay ends.
                mHandlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRatingDialog();
                    }
                }, 3000);
            }

            // Confirm opens the store page and logs a rate event; Later only dismisses the dialog
            // and logs a cancel event. Touches outside the dialog do not dismiss it.
            mRatingDialog = (IosDialog) new IosDialog.Builder(this)
                    .setMessageColor(Color.BLUE)
                    .setMessage(getResources().getString(R.string.erd_message))
                    .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            rateApp();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("RATING_EVENT_TAG", "rate click");
                            MobclickAgent.onEvent(getApplicationContext(), "RATING_EVENT", map);
                        }
                    }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("RATING_EVENT_TAG", "rate cancel");
                            MobclickAgent.onEvent(getApplicationContext(), "RATING_EVENT", map);
                        }
                    }).create();
            mRatingDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Records the prompt time and count before showing, which is what the week gap and the
     * show_times limit in showRatingDialogIfNeed compare against on the next launch.
     */
    private void showRatingDialog() {
        int show_times = SETTING_RATED_TIMES.getValue(this);

        SETTING_RATED_DATE.putValue(System.currentTimeMillis(), this);
        SETTING_RATED_TIMES.putValue(show_times + 1, this);
        mRatingDialog.show();
    }

    private void rateApp() {
        // Marks the app as rated before leaving, so the rated check in showRatingDialogIfNeed
        // stops any later prompt.
        SETTING_RATED.putValue(true, this);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belrofen.sportExtraSecond")));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending rating prompt and the back-count reset so neither runs against a
        // destroyed activity.
        mHandlder.removeCallbacksAndMessages(null);
    }

    /**
     * Full category response, passed to the pager fragments that changeFragment builds; it stays
     * null until the first fetch succeeds.
     */
    LeagueEntity mLeagueEntity;

    /**
     * create Left sidebar dashboard, and show content for first item The menu
     * items will be from {@link LeagueEntity} API source
     */
    private void setUpDrawer() {
        final SportApp app = (SportApp) SportApp.getContext();
        mNavigationView.setNavigationItemSelectedListener(this);

        // Two states: unchecked items draw white and the checked item draws in the accent colour,
        // for both text and icon tint.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        int[] colors = new int[]{
                Color.WHITE,
                ContextCompat.getColor(this, R.color.colorAccent)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        mNavigationView.setItemTextColor(colorStateList);
        mNavigationView.setItemIconTintList(colorStateList);

        // The request runs on the io scheduler, and the map and doOnNext steps run there too. Only
        // the unwrapped entity, with its names already rewritten, reaches the main thread.
        mCompositeSubscription.add(SportRequest.getSportApi().getVideoCategories(new QueryCategoriesParam())
                .subscribeOn(Schedulers.io())
                .map(new Func1<BasicResult<LeagueEntity>, LeagueEntity>() {
                    @Override
                    public LeagueEntity call(BasicResult<LeagueEntity> listBasicResult) {
                        return listBasicResult.getdata();
                    }
                })
                .doOnNext(new Action1<LeagueEntity>() {
                    @Override
                    public void call(LeagueEntity leagueEntity) {
                        // use the English name unless the app runs in Chinese
                        for (VideoCategoryItem item : leagueEntity.list) {
                            if (!app.isZh()) {
                                item.name = item.name_en;
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LeagueEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch only shows a toast; the drawer keeps whatever menu it
                        // had, and no fragment is chosen on this path.
                        Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(LeagueEntity leagueEntity) {
                        List<VideoCategoryItem> itemList = leagueEntity.list;
                        mLeagueEntity = leagueEntity;
                        // The list is replaced rather than appended, so a repeated fetch cannot
                        // leave stale categories behind the item ids.
                        mVideoCategoryItemList.clear();
                        mVideoCategoryItemList.addAll(itemList);
                        showDrawerMenu(mVideoCategoryItemList);
                    }
                }));
    }

    /**
     *
     * @param menuItemList menu items lists
     */
    private void showDrawerMenu(List<VideoCategoryItem> menuItemList) {
        // Clearing drops both the old categories and the static entries; the static entries are
        // inflated again below, so they always come after the categories.
        Menu menu = mNavigationView.getMenu();
        menu.clear();
        for (int i = 0; i < menuItemList.size(); i++) {
            MenuItem menuItem = menu.add(VIDEO_GROUP_MENU_ID, i, Menu.NONE, menuItemList.get(i).getName());
            menuItem.setCheckable(true);
            if (i == 0) {
                menuItem.setChecked(true);
            }
        }
        mNavigationView.inflateMenu(R.menu.activity_main_drawer);

        if (!SportApp.getInstance().getChannel().contains("google")) {
            MenuItem item = mNavigationView.getMenu().findItem(R.id.action_rate);
            item.setVisible(false);
        }

        // Shows the first category, matching the item checked in the loop above, and uses its name
        // as the toolbar title.
        changeFragment(mVideoCategoryItemList.get(0));
        mToolbar.setTitle(mVideoCategoryItemList.get(0).getName());
    }

    /**
     * change the Fragment based on the menu category
     *
     * @param item menu item clicked
     */
    private void changeFragment(VideoCategoryItem item) {
        // Tag comparisons ignore case, so a tag of "LIVE" or "live" both pick LivePagerFragment.
        // Any tag other than live, news or Highlight falls back to VideoCoverListFragment, which
        // gets only the item and not the league data.
        String category = item.getTag();

        // After a recreation the restored fragment is kept and the flag is used up; the drawer is
        // not closed on this path.
        if (mRecreate) {
            mRecreate = false;
        } else {
            // Selecting the current category again leaves the fragment alone but still closes the
            // drawer below.
            if (!mCategory.equalsIgnoreCase(category)) {
                mCategory = category;
                Fragment fragment;
                if (mCategory.equalsIgnoreCase("live")) {
                    fragment = LivePagerFragment.newInstance(item, mLeagueEntity);
                } else if (mCategory.equalsIgnoreCase("news")) {
                    fragment = NewsPagerFragment.newInstance(item, mLeagueEntity);
                } else if (mCategory.equalsIgnoreCase("Highlight")) {
                    fragment = MatchPagerFragment.newInstance(item, mLeagueEntity);
                } else {
                    fragment = VideoCoverListFragment.newInstance(item);
                }

                // use FragmentManager to replace Fragment
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragent_content, fragment, null)
                        .commit();
            }
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Fullscreen playback is detected by the video player's fullscreen view being attached under
     * the window's content view.
     */
    public boolean isFullscreenPlay() {
        ViewGroup vp = (ViewGroup) JCUtils.scanForActivity(this).findViewById(android.R.id.content);
        View oldF = vp.findViewById(JCVideoPlayer.FULLSCREEN_ID);
        return oldF != null;
    }

    @Override
    public void onBackPressed() {
       // Back is handled in priority order: leave fullscreen video, close the drawer, let a video
       // list fragment consume the press, and only then the two-press exit.
       if (isFullscreenPlay()) {
            JCVideoPlayer.backPress();
        }else {

           DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
           if (drawer.isDrawerOpen(GravityCompat.START)) {
               drawer.closeDrawer(GravityCompat.START);
           } else {
               Fragment fragment = getFragmentManager().findFragmentById(R.id.fragent_content);
               if(fragment instanceof VideoCoverListFragment){
                   VideoCoverListFragment videoListFragment = (VideoCoverListFragment)fragment;
                   // A true result means the fragment handled the press itself, so the exit count
                   // is not touched.
                   if (videoListFragment != null && videoListFragment.onBackPressed()) {
                       return;
                   }
               }
               // The first press shows a hint and posts a reset of the count to the main thread in 3
               // seconds. A second press before the reset finishes the Activity.
               switch (keyBackClickCount++) {
                   case 0:
                       Toast.makeText(this, R.string.tap_to_quit, Toast.LENGTH_SHORT).show();
                       mHandlder.postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               keyBackClickCount = 0;
                           }
                       }, 3000);
                       break;
                   case 1:
                       finish();
                       break;
                   default:
                       break;
               }
           }
       }
    }

    /**
     * Back presses since the last reset; the post-increment in onBackPressed switches on the value
     * before the increment.
     */
    int keyBackClickCount = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // About is the only options-menu entry.
        menu.add(Menu.NONE, R.id.action_about, Menu.NONE, R.string.action_about);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SportApp app = (SportApp) SportApp.getContext();
        int id = item.getItemId();
        switch (id) {

            case R.id.action_about: {
                // Fills the app's version name into the about text's format string.
                String versionString = String.format(getResources().getString(R.string.about_content), app.getVersionName());
                new MaterialDialog.Builder(this)
                        .title(R.string.action_about)
                        .positiveText(R.string.confirm)
                        .content(versionString)
                        .show();
            }
            break;

            default:
                break;
        }

        // Consumes every item, including ones this switch does not handle.
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        SportApp app = (SportApp) SportApp.getContext();
        // Category entries use their list index as item id, so an id within the list's size
        // switches the content, and the switch below handles the static entries.
        int id = item.getItemId();

        if (id < mVideoCategoryItemList.size()) {
            changeFragment(mVideoCategoryItemList.get(id));
            mToolbar.setTitle(item.getTitle());
        }

        switch (id) {

            case R.id.action_rate: {
                rateApp();
            }
            break;

            case R.id.action_about: {
                String versionString = String.format(getResources().getString(R.string.about_content), app.getVersionName());
                new MaterialDialog.Builder(this)
                        .title(R.string.action_about)
                        .positiveText(R.string.confirm)
                        .content(versionString)
                        .show();
            }
            break;
            case R.id.action_feedback: {
                Intent intent = new Intent(this, UMengFbActivity.class);
                startActivity(intent);
            }
            break;
            default:
                break;
        }

        // Every selection closes the drawer, including the static entries.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Collapses and hides the app bar and toolbar and switches the window to fullscreen. When the
     * content is a video list, it also hides that list's refresh layout, gray cover and title,
     * then requests a new layout.
     */
    public void enterFullscreen() {

        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragent_content);
        mAppbar.setExpanded(false, false);
        mAppbar.setVisibility(View.GONE);
        mToolbar.setVisibility(View.GONE);
        // 隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FORCE_NOT_FULLSCREEN, which exitFullscreen sets, overrides FLAG_FULLSCREEN, so it has to
        // be cleared for the status bar to hide.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        if (fragment instanceof VideoCoverListFragment) {
            VideoCoverListFragment videoCoverListFragment = (VideoCoverListFragment) fragment;

            videoCoverListFragment.mSwipeRefreshLayout.setVisibility(View.GONE);
            videoCoverListFragment.grayCover.setVisibility(View.GONE);
            videoCoverListFragment.videoTitle.setVisibility(View.GONE);

            videoCoverListFragment.getView().requestLayout();
        }
    }

    /**
     * Reverses enterFullscreen on the same views, expanding the app bar with animation and showing
     * the video list's views again.
     */
    public void exitFullscreen() {

        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragent_content);
        mAppbar.setExpanded(true, true);
        mAppbar.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.VISIBLE);
        // Forcing not-fullscreen shows the status bar even while FLAG_FULLSCREEN is still set;
        // that flag is then cleared as well.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // 恢复
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (fragment instanceof VideoCoverListFragment) {
            VideoCoverListFragment videoCoverListFragment = (VideoCoverListFragment) fragment;

            videoCoverListFragment.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            videoCoverListFragment.grayCover.setVisibility(View.VISIBLE);
            videoCoverListFragment.videoTitle.setVisibility(View.VISIBLE);

            videoCoverListFragment.getView().requestLayout();
        }
    }
}
