/*
 * Routes a click to one dashboard action by a mode number fixed at construction. The action swaps
 * a fragment into MainActivity through showFragment, starts another activity, or calls
 * fetchAccountInfo. MainActivity creates instances directly for the menu icon (16), the
 * notification icon (17) and the passbook shortcut (22). All state comes from the MainActivity
 * passed in, whose drawerLayout must already be set before any click arrives.
 */
package com.briderel.sarain.dashbord;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.briderel.sarain.HowtoPlyActivity;
import com.briderel.sarain.NotificationActivity;
import com.briderel.sarain.R;
import com.briderel.sarain.SplashLayout;
import com.briderel.sarain.apppages.SublitIdeaActivity;
import com.briderel.sarain.mainproject.BidsFragment;
import com.briderel.sarain.point.PassbookActivity;

import app.bank.PointFragment;
import app.callback.ChartsFragment;
import app.callback.NoticeFragment;
import app.callback.SettingFragment;
import app.home.HomeFragment;
import app.login.ChangeMpinFragment;

/**
 * One listener for drawer rows, bottom shortcuts and toolbar icons, and mode picks the action.
 * Modes 0 to 15 and the default call drawerLayout.closeDrawers(), the call mode 16 makes when
 * the drawer is open. Modes 17 to 22 do not.
 */
public final class DrawerItemListener implements View.OnClickListener {
     /**
      * The caller chooses the mode and it never changes, so each view needs its own instance to
      * get a different action.
      */
     public final int mode;
     /**
      * Supplies showFragment, drawerLayout, fetchAccountInfo and the context for every Intent
      * started here.
      */
     public final MainActivity activity;

     public DrawerItemListener(MainActivity activity, int mode) {
         this.mode = mode;
         this.activity = activity;
     }

     /**
      * Runs on each click of the bound view; the view argument is not read, and only mode decides
      * the action.
      */
     @Override
     public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Every showFragment call adds a back stack entry, so repeated clicks stack
                // repeated fragments.
                BidsFragment fragment = new BidsFragment();
                activity.showFragment(fragment);
                activity.drawerLayout.closeDrawers();
                break;
            }


            case 1: {
                ChangeMpinFragment fragment = new ChangeMpinFragment();
                activity.showFragment(fragment);
                activity.drawerLayout.closeDrawers();
                break;
            }

            // Modes 2 and 22 both open PassbookActivity, but only this one calls closeDrawers().
            case 2:
                activity.startActivity(new Intent(activity, PassbookActivity.class));
                activity.drawerLayout.closeDrawers();
                break;

            // Modes 3 and 21 both fetch account info, but only this one calls closeDrawers().
            case 3:
                activity.fetchAccountInfo();
                activity.drawerLayout.closeDrawers();
                break;

            case 4: {
                PointFragment fragment = new PointFragment();
                activity.showFragment(fragment);
                activity.drawerLayout.closeDrawers();
                break;
            }


            case 5:
                activity.startActivity(new Intent(activity, NotificationActivity.class));
                activity.drawerLayout.closeDrawers();
                break;

            case 6:
                activity.startActivity(new Intent(activity, HowtoPlyActivity.class));
                activity.drawerLayout.closeDrawers();
                break;

            case 7: {
                NoticeFragment fragment = new NoticeFragment();
                activity.showFragment(fragment);
                activity.drawerLayout.closeDrawers();
                break;
            }


            // From this mode on, the drawer is closed before the fragment or activity is shown,
            // the reverse of the earlier modes; the same two calls run either way.
            case 8:
                activity.drawerLayout.closeDrawers();
                activity.showFragment(new StarRatesFragment());
                break;

            // Modes 9 and 10 open nothing and only call closeDrawers().
            case 9:
                activity.drawerLayout.closeDrawers();
                break;

            case 10:
                activity.drawerLayout.closeDrawers();
                break;


            case 11:
                activity.drawerLayout.closeDrawers();
                activity.showFragment(new ChartsFragment());
                break;

            case 12:
                activity.drawerLayout.closeDrawers();
                activity.startActivity(new Intent(activity, SublitIdeaActivity.class));
                break;

            case 13:
                activity.drawerLayout.closeDrawers();
                activity.showFragment(new SettingFragment());
                break;

            case 14: {
                activity.drawerLayout.closeDrawers();
                // The action and extra keys are the literal strings of Intent.ACTION_SEND,
                // EXTRA_SUBJECT and EXTRA_TEXT, and the subject is the app name.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
                String shareText = "I'm loving Sample App\n\nDownload App now\n\nFrom:-\nhttps://app.example";
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                // createChooser makes the user pick the receiving app each time, with the title
                // taken from R.string.don_t_have_an_account.
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.don_t_have_an_account)));
                break;
            }

            case 15:
                activity.startActivity(new Intent(activity, SplashLayout.class));
                activity.drawerLayout.closeDrawers();
                // Finishing after starting SplashLayout removes the dashboard from the task, so
                // Back from the splash screen does not return here.
                activity.finish();
                break;
            case 16: {
                // Toggle the start drawer
                boolean isOpen = activity.drawerLayout.isDrawerOpen(GravityCompat.START);
                DrawerLayout layout = activity.drawerLayout;
                if (isOpen) {
                    layout.closeDrawers();
                } else {
                    layout.openDrawer(GravityCompat.START);
                }
                break;
            }
            case 17:
                activity.startActivity(new Intent(activity, NotificationActivity.class));
                break;

            case 18: {
                // Shows the same fragment as the default case.
                HomeFragment fragment = new HomeFragment();
                activity.showFragment(fragment);
                break;
            }


            case 19: {
                // Shows PointFragment, as mode 4 does.
                PointFragment fragment = new PointFragment();
                activity.showFragment(fragment);
                break;
            }


            case 20: {
                // Shows BidsFragment, as mode 0 does.
                BidsFragment fragment = new BidsFragment();
                activity.showFragment(fragment);
                break;
            }

            case 21:
                // fetchAccountInfo shows its own loading dialog and sends the request; the reply
                // is handled outside this class.
                activity.fetchAccountInfo();
                break;

            case 22:
                activity.startActivity(new Intent(activity, PassbookActivity.class));
                break;

            // Any mode not listed above shows HomeFragment and calls closeDrawers().
            default: {
                HomeFragment fragment = new HomeFragment();
                activity.showFragment(fragment);
                activity.drawerLayout.closeDrawers();
                break;
            }
        }
     }
 }
