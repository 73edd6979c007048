/*
 * Two tiles, apps and games, that slide in after inflation and open Play Store category URLs
 * through openStoreUrl when tapped.
 */
package com.fenverix.apps.promise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lft.storetop.apps.R;

public class GamesAndAppsFragment extends BaseStoreFragment implements View.OnClickListener{

	private LinearLayout appsView;
	private LinearLayout gamesView;
	View rootView;

	//setup views
	private void setupViews(){
		appsView = (LinearLayout) rootView.findViewById(R.id.apps_view);
		appsView.setOnClickListener(this);
		gamesView = (LinearLayout) rootView.findViewById(R.id.games_view);
		gamesView.setOnClickListener(this);
		// Apps starts at once and games 150 ms later, so the tiles enter in turn.
		slideIn(appsView,0);
		slideIn(gamesView,150);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_gamesandapp, container, false);
		setupViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.games_view:
			// The games URL points to a free top-selling collection, while the apps URL is the
			// bare category page.
			openStoreUrl("http://play.google.com/store/apps/category/GAME/collection/topselling_free");
			break;
		case R.id.apps_view:
			openStoreUrl("http://play.google.com/store/apps/category/APPLICATION/");
			break;
		}
	}
}
