/*
 * A grid of six tiles, each opening a Play Store collection URL through openStoreUrl. After
 * inflation, setupViews finds each tile, registers this fragment as its click listener and slides
 * the tiles in 150 ms apart. The photos and backup tiles also run a scale animation on their label
 * before opening the store.
 */
package com.fenverix.apps.promise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.lft.storetop.apps.R;

public class CollectionsFragment extends BaseStoreFragment implements View.OnClickListener{


	private LinearLayout applicationView;
	
	private LinearLayout musicView;
	
	private View videoView;
	
	private View photosView;
	
	private View backupView;
	
	private LinearLayout contactsView;
	View rootView;
	
	private static final String logTag = CollectionsFragment.class.getSimpleName(); 
	
	
	/**
	 * reference to this class
	 */
	CollectionsFragment selfRef = null;


	//setup views
	private void setupViews(){
		// Needs rootView to be set, so onCreateView calls this only after inflating the layout.
		applicationView = (LinearLayout) rootView.findViewById(R.id.application_view);
		applicationView.setOnClickListener(this);
		
		
		musicView = (LinearLayout) rootView.findViewById(R.id.music_view);
		musicView.setOnClickListener(this);
		
		videoView = rootView.findViewById(R.id.video_view);
		videoView.setOnClickListener(this);
		
		photosView = rootView.findViewById(R.id.photos_view);
		photosView.setOnClickListener(this);
		
		backupView = rootView.findViewById(R.id.backup_view);
		backupView.setOnClickListener(this);
		
		contactsView = (LinearLayout) rootView.findViewById(R.id.contacts_view);
		contactsView.setOnClickListener(this);
		
		// Start times go up in 150 ms steps. The last tile starts at 750 ms and, with the 600 ms
		// duration, finishes at 1350 ms.
		slideIn(applicationView,0);
		slideIn(musicView,150);
		slideIn(videoView,300);
		slideIn(photosView,450);
		slideIn(backupView,600);
		slideIn(contactsView,750);
	}
	

	/**
	 * When selected is true the view grows from 1x to 5x around its centre over 150 ms; otherwise
	 * it shrinks to 0 with zero duration. Without setFillAfter the view returns to normal size
	 * once the animation ends.
	 */
	private void animateSelection(View view,final boolean selected){
		ScaleAnimation animation;
		
		if(selected){
			animation = new ScaleAnimation(1, 5, 1, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(150);
		}else{
			animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(0);
		}
		
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			
				if(selected){
					
				}
				
			}
		});
		
		
		view.startAnimation(animation);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.frag_collections, container, false);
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
			case R.id.application_view:
				openStoreUrl("http://play.google.com/store/apps/collection/topselling_free"); 
				break;
			
			case R.id.music_view:
				openStoreUrl("http://play.google.com/store/apps/collection/movers_shakers"); 
				break;
			
			case R.id.video_view:
				openStoreUrl("http://play.google.com/store/apps/collection/featured");
				break;
			case R.id.photos_view:
				
				 // The search runs inside the clicked tile only, so the label must be a child of
				 // it. A null result would make animateSelection throw.
				 View labelView = v.findViewById(R.id.photos_txt);
				 animateSelection(labelView,false);
				// The store opens straight away, while the label animation is still running.
				openStoreUrl("http://play.google.com/store/apps/collection/topgrossing");
				break;
				
			case R.id.backup_view:
				// Reuses the labelView declared in the photos case, since all switch cases share one
				// scope.
				labelView = v.findViewById(R.id.backup_txt);
				animateSelection(labelView,false);
				openStoreUrl("http://play.google.com/store/apps/collection/topselling_new_free"); 
				break;
				
			case R.id.contacts_view:
				openStoreUrl("http://play.google.com/store/apps/collection/topselling_paid"); 
				break;
		}
	}
}
