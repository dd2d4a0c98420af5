/*
 * Home screen activity that answers getCachedView by looking each view up once by id and keeping
 * it in a lazily made map.
 */
package io.brareno.afm;

import android.view.View;

import app.detail.HomeActivity;

import java.util.HashMap;

public final class MainActivity extends HomeActivity {
	public HashMap viewCache;

	@Override
	public View getCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}
		return view;
	}
}
