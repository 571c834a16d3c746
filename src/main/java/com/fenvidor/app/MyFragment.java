/*
 * Fragment whose onCreateView returns null, so it supplies no view of its own to its host.
 */
package com.fenvidor.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyFragment extends Fragment {
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)  {
		return null;
	}

}
