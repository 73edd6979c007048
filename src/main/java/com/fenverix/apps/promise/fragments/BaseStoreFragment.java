/*
 * Shared helpers for the store fragments: a slide-in animation that can start after a delay, and
 * opening a URL with ACTION_VIEW, with a toast when no installed app can handle it.
 */
package com.fenverix.apps.promise.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.lft.storetop.apps.R;

public class BaseStoreFragment extends Fragment {
	
	protected void slideIn(View view,int offset){
		Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_right_in);              
		slide.setDuration(600);
		// Each slide lasts 600 ms, and the offset delays its start. Callers pass growing offsets
		// so their views enter one after another.
		slide.setStartOffset(offset);
		view.startAnimation(slide); 
	}
	
	protected void openStoreUrl(String url){
		
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// Only ActivityNotFoundException is caught. Any other failure from startActivity
			// propagates to the caller.
			startActivity(intent);
		}catch(ActivityNotFoundException ex){
			Toast.makeText(getActivity(), "Play store is not installed in your device.please install and try again", Toast.LENGTH_LONG).show();
		}
	}

}
