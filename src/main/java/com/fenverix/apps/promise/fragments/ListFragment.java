/*
 * Inflates the fragment_first layout and returns it. The RecyclerView it looks up is held only in
 * a local variable and gets no adapter or layout manager here.
 */
package com.fenverix.apps.promise.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lft.storetop.apps.R;

public class ListFragment extends BaseStoreFragment {

	/**
	 * log tag
	 */
	private static final String logTag = ListFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		View view = inflater.inflate(R.layout.fragment_first, container, false);
		RecyclerView rv  = (RecyclerView) view.findViewById(R.id.recycler_view);
		return view;
	}


	@Override
	public void onResume() {
		super.onResume();

	}


}
