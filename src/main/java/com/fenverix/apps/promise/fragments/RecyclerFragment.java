/*
 * Inflates the same fragment_first layout as ListFragment, but keeps its RecyclerView in a field
 * instead of a local.
 */
package com.fenverix.apps.promise.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lft.storetop.apps.R;

public class RecyclerFragment extends BaseStoreFragment{

	/**
	 * reference to this class
	 */
	RecyclerFragment selfRef = null;

	/**
	 * log tag
	 */
	private static final String logTag = RecyclerFragment.class.getSimpleName(); 
	private RecyclerView recyclerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_first, container, false);
		// Reassigned on each onCreateView, so the field refers to the RecyclerView in the current
		// view hierarchy.
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

	}


}
