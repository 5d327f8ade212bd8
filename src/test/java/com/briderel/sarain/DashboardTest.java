/*
 * Robolectric tests for the dashboard and the screens reached from it, all run against the
 * `server` that `AppTest` holds. Most tests start through `dashboard()`, which signs in, launches
 * `MainActivity` and waits for the home fragment's three markets. They then click a drawer row,
 * icon or list row and check either the fragment swapped into `flFragment` (read through
 * `shown()`) or the intent captured by `started()`, which they often launch by hand to go one
 * screen deeper. List rows are read through `row()`, which lays the `RecyclerView` out itself
 * before asking for a holder. The last three tests stop the server, ask for data it has none of,
 * or switch it to error replies, to check what each screen shows and that loaders close.
 */
package com.briderel.sarain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.Chart.ChartActivity;
import com.briderel.sarain.apppages.ChatActivity;
import com.briderel.sarain.apppages.HowtoPlayvideoActivity;
import com.briderel.sarain.apppages.SublitIdeaActivity;
import com.briderel.sarain.apppages.VideosActivity;
import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.dashbord.StarRatesFragment;
import com.briderel.sarain.mainproject.GmesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.callback.ChartsFragment;
import app.callback.ItemAdapter;
import app.callback.NoticeFragment;
import app.callback.SettingFragment;
import app.home.HomeFragment;
import app.model.GameItem;
import app.util.PrefsHelper;

public class DashboardTest extends AppTest {

    /** Signs in and opens the dashboard, waiting for the home screen's markets. */
    private MainActivity dashboard() throws Exception {
        signIn("9876543201");
        MainActivity m = launch(MainActivity.class);
        // Waiting for three games means every test built on this starts after the home fragment's
        // first load has landed, so later clicks and dialog checks do not race that request.
        waitFor(() -> shown(m, HomeFragment.class).games.size() == 3);
        return m;
    }

    /**
     * Waits until the fragment in `flFragment` is an instance of `type`, then looks it up again
     * and casts it. A fragment of another class keeps the wait going, so a wrong class stalls the
     * test in `waitFor` rather than failing at the cast.
     */
    private static <T> T shown(MainActivity m, Class<T> type) {
        waitFor(() -> type.isInstance(m.getSupportFragmentManager().findFragmentById(R.id.flFragment)));
        return type.cast(m.getSupportFragmentManager().findFragmentById(R.id.flFragment));
    }

    /**
     * Drawer rows are looked up inside `navHeaderView`, the view all drawer clicks in these tests
     * go through.
     */
    private static View drawerRow(MainActivity m, int id) { return m.navHeaderView.findViewById(id); }

    /** Lays the list out and returns the row at the position. */
    private static ItemAdapter.RowHolder row(RecyclerView list, int position) {
        // Robolectric draws no frames, so the list is measured and laid out by hand at exactly
        // 1080 by 4000 pixels. Without this the `RecyclerView` has no bound children and
        // `findViewHolderForAdapterPosition` returns null. The 4000-pixel height leaves room for
        // every row the tests read, and a holder of another class would fail the cast.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (ItemAdapter.RowHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Only for explicit intents: a chooser or dial intent has no component, so `getComponent` is
     * null and this would throw. Tests that expect those read `getAction` or the data string
     * instead.
     */
    private static String className(Intent intent) { return intent.getComponent().getClassName(); }

    @Test public void dashboardLoadsUserInfoWalletAndSupportQuestions() throws Exception {
        signIn("9876543201");
        // The deposit of 500 is made on the server before the dashboard opens, so the wallet text
        // it loads must read 500.
        call("submitDeposit", "app_key", PrefsHelper.getStringPref(ctx, "appKey"), "unique_token", PrefsHelper.getStringPref(ctx, "uniqueToken"),
                "amount", "500", "txn_id", "T1", "txn_ref", "R1");
        MainActivity m = launch(MainActivity.class);
        // The wait ends only once the wallet, the three support questions and the stored admin
        // number are all in place, so the assertions below read settled values.
        waitFor(() -> m.walletText.getText().toString().equals("500") && m.supportQuestions.size() == 3
                && PrefsHelper.getStringPref(ctx, "adminmobile").equals("9000000001"));
        assertEquals("Test User", m.userNameText.getText().toString());
        assertEquals("9876543201", m.userMobileText.getText().toString());
        assertEquals("9000000002", PrefsHelper.getStringPref(ctx, "whatsapp_no1"));
        assertEquals("Deposit not credited", m.supportQuestions.get(0).title);
    }

    @Test public void homeScreenListsMarketsAndOpensOne() throws Exception {
        MainActivity m = dashboard();
        m.findViewById(R.id.myhome).performClick();
        settle();
        HomeFragment home = shown(m, HomeFragment.class);
        waitFor(() -> home.gameAdapter.getItemCount() == 3);
        RecyclerView list = home.getView().findViewById(R.id.gameRecycler);
        ItemAdapter.RowHolder first = row(list, 0);
        assertEquals("MORNING STAR", first.texts[0].getText().toString());
        // The first row's click starts `GmesActivity` with the whole `GameItem` as a serializable
        // extra, and its `gameId` of 1 ties it to the first market.
        first.itemView.performClick();
        Intent game = started(m);
        assertEquals(GmesActivity.class.getName(), className(game));
        assertEquals("1", ((GameItem) game.getSerializableExtra("mDatagm")).gameId);
    }

    @Test public void menuOpensAndCloseRowClosesDrawer() throws Exception {
        MainActivity m = dashboard();
        Runnable slide = () -> { // no frames are drawn here, so the drawer's slide is stepped by hand
            // Sixty steps of 16 ms advance the clock by 960 ms, and each `computeScroll` moves the
            // drawer one step along its settle animation.
            for (int i = 0; i < 60; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); m.drawerLayout.computeScroll(); }
        };
        m.menuIcon.performClick();
        slide.run();
        assertTrue(m.drawerLayout.isDrawerOpen(GravityCompat.START));
        m.drawerCloseItem.performClick();
        slide.run();
        // `isDrawerVisible` stays true while any part of the drawer is still on screen, so
        // checking it, rather than `isDrawerOpen`, proves the closing slide has finished.
        assertFalse(m.drawerLayout.isDrawerVisible(GravityCompat.START));
    }

    @Test public void notificationIconOpensNoticeList() throws Exception {
        MainActivity m = dashboard();
        m.notificationIcon.performClick();
        Intent next = started(m);
        assertEquals(NotificationActivity.class.getName(), className(next));
        // Robolectric records a started activity without creating it, so the captured intent is
        // launched here to reach the next screen.
        NotificationActivity n = launch(NotificationActivity.class, next);
        waitFor(() -> n.adapter.getItemCount() == 2);
        assertEquals("Welcome", row(n.findViewById(R.id.noticeRecycler), 0).texts[0].getText().toString());
    }

    @Test public void noticeBoardShowsNotices() throws Exception {
        MainActivity m = dashboard();
        drawerRow(m, R.id.laynnotice).performClick();
        NoticeFragment notices = shown(m, NoticeFragment.class);
        waitFor(() -> notices.adapter.getItemCount() == 2);
        assertEquals("Withdrawals", row(notices.getView().findViewById(R.id.noticeRecycler), 1).texts[0].getText().toString());
    }

    @Test public void gameRatesShowMainStarlineAndJackpotRates() throws Exception {
        MainActivity m = dashboard();
        drawerRow(m, R.id.layngamerates).performClick();
        StarRatesFragment rates = shown(m, StarRatesFragment.class);
        // The wait checks one field from each of the jackpot, main and starline groups, so all
        // three groups are filled before the remaining fields are read.
        waitFor(() -> rates.jackpotJodiView.getText().toString().equals("10-950")
                && rates.fullSangamView.getText().toString().equals("100000")
                && rates.starTriplePanaView.getText().toString().equals("7000"));
        assertEquals("95", rates.singleDigitView.getText().toString());
        assertEquals("1500", rates.starSinglePanaView.getText().toString());
    }

    @Test public void chartsListMarketsAndOpenAChart() throws Exception {
        MainActivity m = dashboard();
        drawerRow(m, R.id.layncharts).performClick();
        ChartsFragment charts = shown(m, ChartsFragment.class);
        waitFor(() -> charts.adapter.getItemCount() == 3);
        // Row 1 is the second market, so the intent must carry the chart address ending in its id
        // 2.
        row(charts.getView().findViewById(R.id.chartRecycler), 1).itemView.performClick();
        Intent next = started(m);
        assertEquals(ChartActivity.class.getName(), className(next));
        assertEquals(server.url() + "chart/2", next.getStringExtra("chrturl"));
        ChartActivity chart = launch(ChartActivity.class, next);
        assertEquals("DAY BAZAR", chart.titleText.getText().toString());
    }

    // Rule: an empty idea sends nothing
    @Test public void submitIdeaSendsTypedTextOnly() throws Exception {
        MainActivity m = dashboard();
        drawerRow(m, R.id.laysubmitideas).performClick();
        Intent next = started(m);
        assertEquals(SublitIdeaActivity.class.getName(), className(next));
        SublitIdeaActivity idea = launch(SublitIdeaActivity.class, next);
        // Three spaces count as empty text.
        idea.ideaInput.setText("   ");
        // Dialogs are reset first, so a null latest dialog after the click proves nothing at all
        // was shown, not even a loader.
        ShadowDialog.reset();
        idea.submitButton.performClick();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        idea.ideaInput.setText("More markets");
        // The counter shows characters typed against the 500 limit; "More markets" is 12
        // characters, giving 12/500.
        assertEquals("12/500", idea.counterText.getText().toString());
        idea.submitButton.performClick();
        assertEquals("Thank you for your idea", statusMessage());
        assertEquals("", idea.ideaInput.getText().toString());
    }

    @Test public void settingsSwitchReachesServerAndLanguageIsKept() throws Exception {
        MainActivity m = dashboard();
        drawerRow(m, R.id.laysetting).performClick();
        View screen = shown(m, SettingFragment.class).getView();
        Switch game = screen.findViewById(R.id.switchgame);
        assertTrue(game.isChecked());
        // The preference flips to 0 at once on the click, before the server has answered.
        game.performClick();
        assertEquals(0, PrefsHelper.getIntPref(ctx, "game_notification"));
        // The server is then polled through `getDashboard` until it also reports 0. The lambda
        // wraps the checked exception because the wait's condition cannot throw one.
        waitFor(() -> {
            try {
                return call("getDashboard", "app_key", PrefsHelper.getStringPref(ctx, "appKey"),
                        "unique_token", PrefsHelper.getStringPref(ctx, "uniqueToken")).getInt("game_notification") == 0;
            } catch (Exception e) { throw new RuntimeException(e); }
        });
        ((RadioButton) screen.findViewById(R.id.langhindi)).performClick();
        assertEquals("hi", PrefsHelper.getStringPref(ctx, "language"));
    }

    @Test public void shareAppOpensChooserWithText() throws Exception {
        MainActivity m = dashboard();
        drawerRow(m, R.id.layshareapp).performClick();
        Intent chooser = started(m);
        // The share row starts a chooser, so the `ACTION_SEND` intent and its text are read from
        // the chooser's `EXTRA_INTENT`.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Download App now"));
    }

    @Test public void howToPlayLanguagesVideosAndPlayer() throws Exception {
        MainActivity m = dashboard();
        drawerRow(m, R.id.laynvideos).performClick();
        Intent next = started(m);
        assertEquals(HowtoPlyActivity.class.getName(), className(next));
        HowtoPlyActivity langs = launch(HowtoPlyActivity.class, next);
        waitFor(() -> langs.adapter.getItemCount() == 3);
        // Three screens follow in turn: languages, then the videos for the chosen language passed
        // as `langname`, then a player whose `WebView` loads an address built from the language
        // and the row clicked.
        row(langs.findViewById(R.id.langRecycler), 0).itemView.performClick();
        next = started(langs);
        assertEquals("English", next.getStringExtra("langname"));
        VideosActivity videos = launch(VideosActivity.class, next);
        waitFor(() -> videos.videoAdapter.getItemCount() == 3);
        ItemAdapter.RowHolder first = row(videos.videoList, 0);
        assertEquals("How to play (English)", first.texts[0].getText().toString());
        first.itemView.performClick();
        next = started(videos);
        assertEquals(HowtoPlayvideoActivity.class.getName(), className(next));
        HowtoPlayvideoActivity player = launch(HowtoPlayvideoActivity.class, next);
        WebView web = player.findViewById(R.id.videoweb);
        assertEquals(server.url() + "video/english/0", shadowOf(web).getLastLoadedUrl());
    }

    @Test public void supportAsksForQuestionThenOpensTheTicketChat() throws Exception {
        MainActivity m = dashboard();
        waitFor(() -> m.supportQuestions.size() == 3);
        m.findViewById(R.id.mysuport).performClick();
        // The support button shows a dialog rather than starting an activity. The wait also checks
        // that the dialog holds the question list, so a different latest dialog is not mistaken
        // for it.
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.ticket_questions) != null);
        ListView questions = latestDialog().findViewById(R.id.ticket_questions);
        assertEquals(3, questions.getAdapter().getCount());
        // Clicks the second question (position 1, id 1), which creates a ticket and opens its
        // chat.
        questions.performItemClick(null, 1, 1);
        Intent chat = started(m);
        assertEquals(ChatActivity.class.getName(), className(chat));
        String ticket = chat.getStringExtra("ticketId");
        assertTrue(ticket.startsWith("T"));
        // The chats row must reopen the very ticket made above, so the dashboard keeps that ticket
        // id.
        drawerRow(m, R.id.laychats).performClick();
        assertEquals(ticket, started(m).getStringExtra("ticketId"));
    }

    @Test public void chatShowsSendsAndPollsMessages() throws Exception {
        signIn("9876543201");
        String appKey = PrefsHelper.getStringPref(ctx, "appKey"), token = PrefsHelper.getStringPref(ctx, "uniqueToken");
        // The ticket is made straight through the API with an opening message, which the chat
        // shows as the first of its two entries.
        String ticket = call("createTicket", "app_key", appKey, "unique_token", token, "ques_id", "1", "message", "Deposit not credited").getString("ticket_id");
        ChatActivity chat = launch(ChatActivity.class, new Intent(ctx, ChatActivity.class).putExtra("ticketId", ticket));
        waitFor(() -> chat.messageAdapter.getItemCount() == 2);
        assertEquals("Deposit not credited", row(chat.messageList, 0).texts[0].getText().toString());
        chat.messageInput.setText("Txn id 123");
        chat.sendIcon.performClick();
        // Sending adds a third entry and clears the input.
        waitFor(() -> chat.messageAdapter.getItemCount() == 3);
        assertEquals("", chat.messageInput.getText().toString());
        call("sendTicketMessage", "app_key", appKey, "unique_token", token, "ticket_id", ticket, "message", "From the web");
        // Advances the main looper by 15 seconds so the chat's timed refresh runs and picks up the
        // message sent from outside the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> chat.messageAdapter.getItemCount() == 4);
        chat.backIcon.performClick();
        assertTrue(chat.isFinishing());
    }

    @Test public void contactUsShowsAdminAndOpensWhatsappMailAndDialer() throws Exception {
        MainActivity m = dashboard();
        // The contact button lives in the home fragment's layout, not the activity's.
        shown(m, HomeFragment.class).getView().findViewById(R.id.btncontact).performClick();
        Intent next = started(m);
        assertEquals(ContactUsActivity.class.getName(), className(next));
        ContactUsActivity c = launch(ContactUsActivity.class, next);
        waitFor(() -> c.mobileText.getText().toString().equals("9000000001"));
        c.findViewById(R.id.textwhatsapp).performClick();
        // WhatsApp opens with the number stored earlier as `whatsapp_no1`, and mail goes through a
        // chooser wrapping a `mailto` intent.
        assertEquals("https://api.whatsapp.com/send?phone=9000000002", started(c).getDataString());
        c.findViewById(R.id.textemail).performClick();
        Intent mail = started(c).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@example.com", mail.getDataString());
        c.mobileText.performClick();
        // Tapping the mobile number opens the dialer rather than placing a call.
        Intent dial = started(c);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000001", dial.getDataString());
        c.findViewById(R.id.backicon).performClick();
        assertTrue(c.isFinishing());
    }

    // Rule: a "false" status from the server shows its message in the status dialog
    @Test public void falseStatusShowsServerMessage() throws Exception {
        signIn("9876543201");
        // The server has no videos for this language, so it answers with a false status and the
        // message checked below.
        launch(VideosActivity.class, new Intent(ctx, VideosActivity.class).putExtra("langname", "Klingon"));
        assertEquals("No videos found", statusMessage());
    }

    // Rule: a failed request closes the loader and shows unable_to_load_data
    @Test public void failedRequestClosesLoaderAndSaysUnableToLoad() throws Exception {
        signIn("9876543201");
        // With the server stopped, every request from here on fails outright.
        server.stop();
        Class<?>[] screens = {NotificationActivity.class, HowtoPlyActivity.class, VideosActivity.class};
        for (Class<?> screen : screens) {
            // Dialogs are reset for each screen, so `statusMessage` and the loader check see only
            // that screen's dialogs.
            ShadowDialog.reset();
            // The unchecked cast is needed because `launch` takes an `Activity` subclass; the same
            // `langname` extra goes on every intent.
            launch((Class<? extends Activity>) screen, new Intent(ctx, screen).putExtra("langname", "English"));
            assertEquals(screen.getSimpleName(), ctx.getString(R.string.unable_to_load_data), statusMessage());
            // Any shown dialog that holds the `imageloader` view must be closed, while other
            // dialogs such as the status message may stay open.
            for (Dialog d : ShadowDialog.getShownDialogs())
                assertFalse(screen.getSimpleName(), d.findViewById(R.id.imageloader) != null && d.isShowing());
        }
    }

    // Rule: an error status with no body closes the loader and leaves the screen as it is
    @Test public void errorStatusWithoutBodyClosesLoaders() throws Exception {
        MainActivity m = dashboard();
        // Error replies start only after the dashboard has loaded, so only the requests made below
        // get them.
        serverAnswersErrors();
        ShadowDialog.reset();
        drawerRow(m, R.id.layngamerates).performClick();
        shown(m, StarRatesFragment.class);
        // The contact and chat screens are opened under error replies; the contact screen must
        // keep `mobileNumber` empty.
        ContactUsActivity c = launch(ContactUsActivity.class);
        launch(ChatActivity.class, new Intent(ctx, ChatActivity.class).putExtra("ticketId", "1"));
        settle();
        assertFalse(latestDialog().isShowing()); // the rates loader
        assertEquals("", c.mobileNumber);
        // Unlike the three screens above, notices and how-to-play do report `unable_to_load_data`
        // on an error reply.
        for (Class<?> screen : new Class<?>[]{NotificationActivity.class, HowtoPlyActivity.class}) {
            ShadowDialog.reset();
            launch((Class<? extends Activity>) screen);
            assertEquals(screen.getSimpleName(), ctx.getString(R.string.unable_to_load_data), statusMessage());
            for (Dialog d : ShadowDialog.getShownDialogs())
                assertFalse(screen.getSimpleName(), d.findViewById(R.id.imageloader) != null && d.isShowing());
        }
    }
}
