/*
 * Exercises the launcher activity under Robolectric: the toolbar and five-item navigation drawer,
 * the toggle between the two store pages, drawer actions that start intents, and back handling.
 * Each test launches a fresh activity through Start.launch after fixing the shared typeface. It
 * then drives views and checks three things together through assertPage: the fragment in
 * fragment_container, the checked drawer item and the toggle icon. Drawer steps depend on frames,
 * because the drawer only moves when computeScroll is called while the looper clock advances.
 * Intent checks read the next started activity from the shadow, and toast checks read the latest
 * text from ShadowToast.
 */
package com.fenverix.apps.promise;

import static com.fenverix.apps.promise.Start.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.fenverix.apps.promise.customview.CustomTextView;
import com.fenverix.apps.promise.fragments.CollectionsFragment;
import com.fenverix.apps.promise.fragments.GamesAndAppsFragment;
import com.fenverix.apps.promise.fragments.ListFragment;
import com.fenverix.apps.promise.fragments.RecyclerFragment;
import com.fenverix.apps.promise.utils.NetworkUtils;
import com.lft.storetop.apps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String STORE = "http://play.google.com/store/apps/";
	private MainActivity activity;
	private NavigationView nav;
	private DrawerLayout drawer;

	@Before
	public void launch() throws Exception {
		// Set before launch so every CustomTextView inflated during setup takes this instance,
		// which later checks compare by identity.
		NetworkUtils.typeface = Typeface.MONOSPACE;
		activity = (MainActivity) Start.launch();
		nav = (NavigationView) activity.findViewById(R.id.nav_view);
		drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
	}

	private Fragment page() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private void assertPage(Class<?> type, int checked, int icon) {
		assertEquals(type, page().getClass());
		assertEquals(checked, nav.getCheckedItem().getItemId());
		// The toggle icon is identified by the drawable resource it was created from: list on page
		// one, grid on page two.
		assertEquals(icon, shadowOf(activity.findViewById(R.id.img_toggle).getBackground()).getCreatedFromResId());
	}

	/** Robolectric draws no frames, so each step scrolls the drawer as a frame's draw does. */
	private void frames(int millis) {
		// Steps are ten milliseconds each, so frames(300) makes 30 scroll steps over 300 ms of
		// looper time.
		for (int t = 0; t < millis; t += 10) {
			drawer.computeScroll();
			idle(10);
		}
	}

	private void openDrawer() {
		drawer.openDrawer(Gravity.START);
		// 300 ms must be enough for the open animation to finish, or the assertion fails.
		frames(300);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
	}

	private void select(int itemId) {
		openDrawer();
		nav.getMenu().performIdentifierAction(itemId, 0);
		// Selecting an item closes the drawer, and the page change waits for that close, so the
		// frames must run before any page check.
		frames(250);
		assertFalse(drawer.isDrawerOpen(Gravity.START));
	}

	private void toggle() {
		activity.findViewById(R.id.ll_toggle).performClick();
		// The toggle's fragment change is run here before assertions instead of waiting for the
		// looper.
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	private Intent chosen() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private void assertView(String uri) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	private void assertToast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	private View row(int id) {
		return page().getView().findViewById(id);
	}

	@Test
	public void startShowsToolbarDrawerAndPageOne() {
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		assertNotNull(toolbar.getNavigationIcon());
		assertEquals(5, nav.getMenu().size());
		assertPage(GamesAndAppsFragment.class, R.id.nav_recieved, R.drawable.list);
		TextView label = (TextView) ((ViewGroup) row(R.id.apps_view)).getChildAt(0);
		assertSame(Typeface.MONOSPACE, label.getTypeface());
	}

	@Test
	public void toggleSwitchesPages() {
		toggle();
		assertPage(CollectionsFragment.class, R.id.nav_sent, R.drawable.grid);
		activity.findViewById(R.id.img_toggle).performClick();
		// idle(0) runs only work that is already due, which here includes the page change from the
		// icon click.
		idle(0);
		assertPage(GamesAndAppsFragment.class, R.id.nav_recieved, R.drawable.list);
	}

	@Test
	public void drawerShowsPagesAfterClosing() {
		openDrawer();
		nav.getMenu().performIdentifierAction(R.id.nav_sent, 0);
		// Without computeScroll the drawer never finishes closing, so after 249 ms the old page is
		// still shown. The swap happens only once frames lets the drawer close.
		idle(249);
		assertEquals(GamesAndAppsFragment.class, page().getClass());
		frames(250);
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		Fragment collections = page();
		assertEquals(CollectionsFragment.class, collections.getClass());
		select(R.id.nav_sent);
		// Reselecting the current page keeps the same fragment instance instead of replacing it.
		assertSame(collections, page());
		select(R.id.nav_recieved);
		assertEquals(GamesAndAppsFragment.class, page().getClass());
	}

	@Test
	public void drawerSharesLinkAndSendsFeedback() {
		select(R.id.nav_share_app_link);
		Intent share = chosen();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Checkout: Store Top", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.lft.storetop.apps", share.getStringExtra(Intent.EXTRA_TEXT));
		select(R.id.nav_send_feedback);
		Intent mail = chosen();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
		assertEquals("Store Top Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateUsOpensMarketOrTellsWhy() {
		select(R.id.nav_rate_us);
		assertView("market://details?id=com.lft.storetop.apps");
		// With activity checking on, an intent that no installed activity handles cannot be
		// started, and here that leads to the toast checked below.
		shadowOf(activity.getApplication()).checkActivities(true);
		select(R.id.nav_rate_us);
		assertToast(" unable to find play store app in your device");
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, NetworkUtils.isNetworkAvailable returns false and the rate
		// action shows the no-network message.
		shadowOf(cm).setActiveNetworkInfo(null);
		select(R.id.nav_rate_us);
		assertToast(activity.getString(R.string.msg_no_net));
	}

	@Test
	public void settingsOpensProVersionWithMenuHidden() {
		// An empty toolbar menu shows that the settings item is not displayed, so the handler is
		// called directly.
		assertEquals(0, ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().size());
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		assertView("market://details?id=com.lft.storetop.apps.pro");
	}

	@Test
	public void backClosesDrawerThenFinishes() {
		openDrawer();
		activity.onBackPressed();
		// The first back press only closes the drawer, and the activity keeps running until the
		// second press.
		frames(300);
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageOneRowsOpenStore() {
		toggle();
		toggle();
		// After toggling away and back, page one is shown again, and its games row animation is
		// delayed by 150 ms.
		assertEquals(150, ((TranslateAnimation) row(R.id.games_view).getAnimation()).getStartOffset());
		row(R.id.apps_view).performClick();
		assertView(STORE + "category/APPLICATION/");
		row(R.id.games_view).performClick();
		assertView(STORE + "category/GAME/collection/topselling_free");
		// From here on the store intent has no handler, so the row reports that the store app is
		// missing.
		shadowOf(activity.getApplication()).checkActivities(true);
		row(R.id.apps_view).performClick();
		assertToast("Play store is not installed in your device.please install and try again");
	}

	@Test
	public void pageTwoRowsOpenCollections() {
		toggle();
		// The last of the six rows animates in after a 750 ms delay.
		assertEquals(750, ((TranslateAnimation) row(R.id.contacts_view).getAnimation()).getStartOffset());
		int[] rows = {R.id.application_view, R.id.music_view, R.id.video_view, R.id.photos_view, R.id.backup_view, R.id.contacts_view};
		// Rows and collection names pair by index: the first row opens topselling_free and the
		// last opens topselling_paid.
		String[] names = {"topselling_free", "movers_shakers", "featured", "topgrossing", "topselling_new_free", "topselling_paid"};
		for (int i = 0; i < rows.length; i++) {
			row(rows[i]).performClick();
			assertView(STORE + "collection/" + names[i]);
		}
		assertTrue(row(R.id.photos_txt).getAnimation() instanceof ScaleAnimation);
		assertTrue(row(R.id.backup_txt).getAnimation() instanceof ScaleAnimation);
	}

	@Test
	public void listAndRecyclerShowRecyclerView() {
		for (Fragment fragment : new Fragment[] {new ListFragment(), new RecyclerFragment()}) {
			// commitNow builds the fragment's view before the assertions, whereas a plain commit
			// would leave getView null until the transaction runs.
			activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
			assertTrue(fragment.getView() instanceof RecyclerView);
			assertEquals(R.id.recycler_view, fragment.getView().getId());
		}
	}

	@Test
	public void customTextViewAppliesTypefaceInEveryConstructor() {
		assertSame(Typeface.MONOSPACE, new CustomTextView(activity).getTypeface());
		// Both the one-argument and the three-argument constructors must apply the shared
		// typeface.
		assertSame(Typeface.MONOSPACE, new CustomTextView(activity, null, 0).getTypeface());
	}

	@Test
	public void recyclerViewAttrIdsStayInResourceTable() {
		int[] ids = android.support.v7.d.a.a_2.RecyclerView;
		String[] names = {"layoutManager", "spanCount", "reverseLayout", "stackFromEnd"};
		for (int i = 0; i < names.length; i++) {
			// Index 0 is skipped, and entries 1 to 4 of the array must still resolve to these
			// attribute names in the app's resources.
			assertEquals(names[i], activity.getResources().getResourceEntryName(ids[i + 1]));
		}
	}
}
