/*
 * Hosts the dashboard: a drawer, bottom shortcuts and a container where fragments are swapped.
 * onCreate applies the saved language, binds rows and icons to mode numbers and shows
 * HomeFragment. It also sends the user-info request (only when connected) and the wallet request,
 * and schedules one delayed unread-count refresh. onResume resends the unread-count request,
 * reapplies the language and records the push subscription id. Each request is a JSON body with
 * env_type "Prod" and stored keys, signed over a timestamp and the body string; onBackPressed
 * reads the back stack that showFragment builds.
 */
package com.briderel.sarain.dashbord;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;
import com.briderel.sarain.R;
import com.briderel.sarain.utils.AppUtils;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.bank.LoadingDialog;
import app.callback.SupportQuestion;
import app.callback.TaggedCallback;
import app.helper.BidHelper;
import app.home.HomeFragment;
import app.api.ApiClient;
import app.util.PrefsHelper;

import app.json.JsonResponseBody;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends BaseActivity {

    /**
     * Read by DrawerItemListener, which opens and closes it.
     */
    public DrawerLayout drawerLayout;
    public LinearLayout bidsLayout, passbookLayout, homeLayout,
    fundsLayout, supportLayout;

    public ImageView menuIcon, notificationIcon;

    //Nav Side Menu
    public View navHeaderView;
    public TextView userMobileText, userNameText, walletText;

    public LinearLayout homeItem, bidsItem, pinItem, passbookItem,
      chatsItem, fundsItem, notificationItem, videosItem,
            noticeItem, gameRatesItem, chartsItem,
            submitIdeasItem, settingItem, shareAppItem, logoutItem;

    public LinearLayout drawerCloseItem;

    /**
     * Final, so any callback holding this activity adds to the same list.
     */
    public final ArrayList<SupportQuestion> supportQuestions = new ArrayList<>();

    /**
     * Bound to the main looper, so refreshRunnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sends the wallet request onResume sends once more. onCreate posts it 270000 ms ahead.
     */
    public final Runnable refreshRunnable = () -> {
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        ApiClient.getInstance(this).service.getUnreadCount(timestamp, calculatedSignature, requestData).enqueue(new DashboardMultiCallback(this, 1));
    };

    public static final int defaultCode = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Called right after setContentView, so the layout was inflated under the previous locale;
        // only later resource lookups use the new one.
        applyLanguage(this);

        //DrawerLayout and Changes
        drawerLayout = findViewById(R.id.drawerLayout);

        bidsLayout = findViewById(R.id.mybids);
        passbookLayout = findViewById(R.id.passbook);

        homeLayout = findViewById(R.id.myhome);
        fundsLayout = findViewById(R.id.myfunds);
        notificationIcon = findViewById(R.id.imgnotifi);
        walletText = findViewById(R.id.tvwallet);
        supportLayout = findViewById(R.id.mysuport);


        //navBarMenu
        menuIcon = findViewById(R.id.menuhome);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The drawer rows are looked up inside header view 0 of the NavigationView, not in the
        // activity layout.
        navHeaderView = navigationView.getHeaderView(0);
        userNameText = navHeaderView.findViewById(R.id.useridtxt);
        userMobileText = navHeaderView.findViewById(R.id.usermobile);


        pinItem = navHeaderView.findViewById(R.id.laympin);
        passbookItem = navHeaderView.findViewById(R.id.laypassbook);
        chatsItem = navHeaderView.findViewById(R.id.laychats);
        fundsItem = navHeaderView.findViewById(R.id.layfunds);
        notificationItem = navHeaderView.findViewById(R.id.laynofication);
        videosItem = navHeaderView.findViewById(R.id.laynvideos);
        noticeItem = navHeaderView.findViewById(R.id.laynnotice);
        gameRatesItem = navHeaderView.findViewById(R.id.layngamerates);
        chartsItem = navHeaderView.findViewById(R.id.layncharts);
        submitIdeasItem = navHeaderView.findViewById(R.id.laysubmitideas);
        settingItem = navHeaderView.findViewById(R.id.laysetting);
        shareAppItem = navHeaderView.findViewById(R.id.layshareapp);
        logoutItem = navHeaderView.findViewById(R.id.laylogout);
        homeItem = navHeaderView.findViewById(R.id.layhome);
        bidsItem = navHeaderView.findViewById(R.id.laybids);
        drawerCloseItem = navHeaderView.findViewById(R.id.laydrawerclose);


        // Show the home screen first
        showFragment(new HomeFragment());

        // Clears any pending run first so at most one refreshRunnable is queued on this handler.
        handler.removeCallbacks(refreshRunnable);

        // Posted once: refreshRunnable does not repost itself, so the refresh runs a single time,
        // 270000 ms (4.5 minutes) after onCreate.
        handler.postDelayed(refreshRunnable,270000L);

        userNameText.setText(PrefsHelper.getStringPref(this, "userName"));
        userMobileText.setText(PrefsHelper.getStringPref(this, "usermobile"));

        BidHelper.bindItem(this, 10, drawerCloseItem);

        // Mode 16 toggles the start drawer: when it is open all drawers close, and when it is
        // closed it opens.
        menuIcon.setOnClickListener(new DrawerItemListener(this,16));

        // Mode 17 opens NotificationActivity without touching the drawer.
        notificationIcon.setOnClickListener(new DrawerItemListener(this, 17));
        //all layouts

        BidHelper.bindItem(this, 18, homeLayout);

        BidHelper.bindItem(this, 19, fundsLayout);

        BidHelper.bindItem(this, 20, bidsLayout);

        BidHelper.bindItem(this, 21, supportLayout);

        // Mode 22 opens PassbookActivity and, unlike mode 2, leaves the drawer as it is.
        passbookLayout.setOnClickListener(new DrawerItemListener(this,22));

        // Set before the network check, the same way ChartActivity does before using
        // AppUtils.networkChecker.
        AppUtils.context = getApplicationContext();

        // Only this user-info request depends on connectivity; the wallet request further down is
        // sent either way. Its body carries env_type and app_key but no unique_token.
        if (AppUtils.networkChecker.isConnected()) {
            JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
            requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
            String body = requestData.toString();
            String timestamp = BidHelper.timestamp(1000L);
            String calculatedSignature = RequestSigner.sign(timestamp, body);
            ApiClient.getInstance(this).service.getUserInfo(timestamp, calculatedSignature, requestData).enqueue(new DashboardMultiCallback(this,0));
        }
        BidHelper.bindItem(this, 23, homeItem);

        BidHelper.bindItem(this, 0, bidsItem);

        BidHelper.bindItem(this, 1,pinItem);

        BidHelper.bindItem(this, 2,passbookItem);

        BidHelper.bindItem(this, 3,chatsItem);

        BidHelper.bindItem(this, 4,fundsItem);

        BidHelper.bindItem(this, 5,notificationItem);

        BidHelper.bindItem(this, 6, videosItem);

        BidHelper.bindItem(this, 7, noticeItem);

        BidHelper.bindItem(this, 8,gameRatesItem);

        BidHelper.bindItem(this, 9, chartsItem);

        BidHelper.bindItem(this, 11, chartsItem);


        BidHelper.bindItem(this, 12, submitIdeasItem);

        BidHelper.bindItem(this, 13,settingItem);

        BidHelper.bindItem(this, 14,shareAppItem);

        BidHelper.bindItem(this, 15, logoutItem);

        // Shows the stored "wallet_amt" value straight away; the reply to the request below only
        // fills the support questions.
        walletText.setText(PrefsHelper.getStringPref(this,"wallet_amt"));

        // Built with new JsonResponseBody and put instead of BidHelper.newBody, but with the same
        // three keys as the other requests.
        JsonResponseBody requestData = new JsonResponseBody();
        requestData.put("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));

        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        // Each request passes its own tag to DashboardMultiCallback: 0 for user info, 1 for unread
        // count and 2 here.
        ApiClient.getInstance(this).service.getWalletBalance(timestamp, calculatedSignature, requestData).enqueue(new DashboardMultiCallback(this,2));

        //OnesignalSDK
        OneSignal.getInAppMessages().addTrigger("level", "1");



    }



    @Override
    public final void onResume() {
        super.onResume();
        // Sent on every resume, including the first one right after onCreate, so a fresh launch
        // enqueues user info, wallet and unread count in that order.
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        ApiClient.getInstance(this).service.getUnreadCount(timestamp, calculatedSignature, requestData).enqueue(new DashboardMultiCallback(this, 1));

        // Runs again so a language saved elsewhere reaches resources looked up after returning
        // here.
        applyLanguage(this);

        // With an id already known it is saved at once; otherwise PushStateObserver saves it when
        // OneSignal reports a user state change.
        if (OneSignal.getUser().getPushSubscription().getId() != null) {

            PrefsHelper.saveStringPref(getApplicationContext(), "", OneSignal.getUser().getPushSubscription().getId());

        } else {
            OneSignal.getUser().addObserver(new PushStateObserver(this));

        }

    }

    /**
     * Replaces whatever fragment is in R.id.flFragment and pushes one back stack entry named with
     * the package name. After onCreate's HomeFragment the count is 1, and each further call adds
     * one. commit() schedules the change rather than running it immediately.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flFragment, fragment);
        String packageName = getPackageName();
        // Add the transaction to the back stack under the package name
        transaction.addToBackStack(packageName);
        transaction.commit();
    }

    @Override
    public final void onBackPressed() {
        // Get back stack size
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

        // Example: Home is shown at start (count 1), then Bids from the drawer (count 2). Back
        // here pops to Home; the next Back sees count 1 and asks to exit instead of popping to an
        // empty container.
        if (backStackCount > 1) {
            // If more than one fragment in back stack, check current fragment
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.flFragment);
            String currentFragmentName = currentFragment.getClass().getCanonicalName();

            // Compares the canonical class name of the fragment now in the container, so any class
            // whose name contains that text counts.
            if (currentFragmentName.contains("DashboardFragment")) {
                // If current fragment is the dashboard, show exit dialog
                showExitDialog();
            } else {
                // Otherwise, proceed with normal back behavior
                super.onBackPressed();
            }
        } else {
            // If only one fragment in back stack, show exit dialog
            showExitDialog();
        }
    }

    /**
     * The negative button has no listener and only dismisses the dialog; the positive one finishes
     * this activity.
     */
    public final void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming leaves the app.
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows a loading dialog before sending and hands it, with the activity, to TaggedCallback
     * with tag 2; this method does not dismiss it.
     */
    public final void fetchAccountInfo() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(this);

        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));

        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);

        ApiClient.getInstance(this)
                .service
                .getAccountInfo(timestamp, calculatedSignature, requestData)
                .enqueue(new TaggedCallback(this, 2, loadingDialog));

    }



    /**
     * Reads "language" from prefs and writes the same value back, then makes it the JVM default
     * locale and the locale of this activity's resources. For a stored "fr", Locale("fr") is used,
     * so later lookups resolve to values-fr resources where they exist.
     */
    public final void applyLanguage(Activity activity) {
        String lang =  PrefsHelper.getStringPref(activity, "language");
        PrefsHelper.saveStringPref(activity, "language", lang);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, res.getDisplayMetrics());

    }
}
