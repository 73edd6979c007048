/*
 * The main screen, with a toolbar, a navigation drawer and a fragment container. showFragment
 * swaps the container between four fragment types and records the page number. Both the toggle
 * button and the drawer items use that number to switch between page 1 and page 2. Drawer actions
 * run 250 ms after the drawer starts closing. The rate and pro-version actions open Play Store
 * URIs only when NetworkUtils reports a network.
 */
package com.fenverix.apps.promise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lft.storetop.apps.R;
import com.fenverix.apps.promise.fragments.CollectionsFragment;
import com.fenverix.apps.promise.fragments.GamesAndAppsFragment;
import com.fenverix.apps.promise.fragments.ListFragment;
import com.fenverix.apps.promise.fragments.RecyclerFragment;
import com.fenverix.apps.promise.utils.NetworkUtils;

public class MainActivity extends AppCompatActivity
implements
NavigationView.OnNavigationItemSelectedListener,View.OnClickListener
{

	private static final String logTag = MainActivity.class.getSimpleName();
	ActionBarDrawerToggle drawerToggle;
	ImageButton toggleButton;
	NavigationView navigationView;
	/**
	 * Static, so it outlives an activity instance. It starts at 1 and lets the drawer handler skip
	 * reloading the page already shown.
	 */
	private static int currentPage = 1;
	/**
	 * Holds the fragment showFragment last created. onClick checks its type to decide which page
	 * to toggle to.
	 */
	Fragment currentFragment=null;
	/**
	 * While this stays true, onCreateOptionsMenu inflates nothing.
	 */
	boolean menuHidden=true;

	/**
	 * Positions 1 to 4 map to the four fragments, and each gets its number under "fragmentPos".
	 * Any other value creates no fragment, so the code below works on whatever currentFragment
	 * already holds, which is null before the first call.
	 */
	private void showFragment(int position){
		Bundle bundle = new Bundle();
		switch(position){
		case 1:
			currentFragment = new GamesAndAppsFragment();
			bundle.putInt("fragmentPos", position);
			break;
		case 2:
			currentFragment = new CollectionsFragment();
			bundle.putInt("fragmentPos", position);
			break;
		case 3:
			currentFragment = new ListFragment();
			bundle.putInt("fragmentPos", position);
			break;
		case 4:
			currentFragment = new RecyclerFragment();
			bundle.putInt("fragmentPos", position);
			break;
		}
		currentFragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_container, currentFragment);
		// commit() runs the replace later on the main thread, but currentPage changes at once.
		ft.commit();
		currentPage = position;
	}

	/**
	 * Keeps the drawer's checked item, the toggle icon and the page in step: true shows page 1
	 * with the list icon, false shows page 2 with the grid icon.
	 */
	private void setListMode(boolean listMode){
		if(listMode){
			navigationView.setCheckedItem(R.id.nav_recieved);
			toggleButton.setBackgroundResource(R.drawable.list);
			showFragment(1);
		}else{	
			navigationView.setCheckedItem(R.id.nav_sent);
			toggleButton.setBackgroundResource(R.drawable.grid);
			showFragment(2);
		}
	}

	private void setupToggle(){

		LinearLayout toggle = (LinearLayout) findViewById(R.id.ll_toggle);
		toggle.setOnClickListener(MainActivity.this);

		toggleButton = (ImageButton) findViewById(R.id.img_toggle);
		toggleButton.setOnClickListener(MainActivity.this);
		// This call puts the first fragment on screen.
		setListMode(true);


	}


	private void initExtras() {

	
	}

	@Override
	public boolean onNavigationItemSelected(final MenuItem item) {
		// Handle navigation view item clicks here.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer starts closing first. The chosen action is posted to run 250 ms later.
		drawer.closeDrawer(Gravity.START);

		final int itemId = item.getItemId();

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (itemId == R.id.nav_recieved) {
					// Checking currentPage avoids recreating a fragment that is already showing,
					// for example tapping the first item while page 1 is visible.
					if(currentPage!=1){
						showFragment(1);
					}
				} else if (itemId == R.id.nav_sent) {
					if(currentPage!=2){
						showFragment(2);
					}
				} else if (itemId == R.id.nav_share_app_link) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Checkout: "+getResources().getString(R.string.app_name));
					// Builds the Play Store web link from this app's package name.
					sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+getPackageName());
					startActivity(Intent.createChooser(sendIntent, "Share via"));
				} else if (itemId == R.id.nav_send_feedback) {	
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
							"mailto","feedback@mail.example", null));

					emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+ " Feedback");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Write your comments here.");
					startActivity(Intent.createChooser(emailIntent, "Send email..."));
				} else if (itemId == R.id.nav_rate_us) {
					rateApp();
				}
			}
		}, 250);
		// Returns at once to mark the item as handled, before the delayed action has run.
		return true;
	}

	protected void initViews() {
		setContentView(R.layout.activity_main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerToggle = new ActionBarDrawerToggle(this,
				drawer,  toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(drawerToggle);
		// syncState makes the toolbar's drawer icon match the drawer's current open or closed
		// state.
		drawerToggle.syncState();
		navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		navigationView.setCheckedItem(R.id.nav_recieved);

		setupToggle();
		initExtras();

	}

	public void rateApp() {
		// Checks for a network first. Without one, a message is shown and no intent is started.
		if (NetworkUtils.isNetworkAvailable(this)) {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(
						this,
						" unable to find play store app in your device",
						Toast.LENGTH_SHORT).show();
			}
		} else { 
			NetworkUtils.showMessage(R.string.msg_no_net, this);
		}
	}


	public void openProVersion() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// Appends ".pro" to this package name, so a package "x.y" opens the details page for
			// "x.y.pro".
			Uri uri = Uri.parse("market://details?id=" + getPackageName()+".pro");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(
						this,
						" unable to find play store app in your device",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// no network connection available
			NetworkUtils.showMessage(R.string.msg_no_net, this);
		}
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Back closes an open drawer first and leaves the activity only when the drawer is already
		// closed.
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_toggle:
		case R.id.ll_toggle:
			// From page 1 the toggle goes to page 2; from any other page, including 3 or 4, it
			// goes to page 1.
			if(currentFragment instanceof GamesAndAppsFragment){
				setListMode(false);
			}else{
				setListMode(true);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if(!menuHidden){
			getMenuInflater().inflate(R.menu.main, menu);
		}
		// Returning true keeps the menu enabled even when nothing was inflated.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			openProVersion();
		}

		// Every item reports handled without reaching super, not only action_settings.
		return true;
	}

}
