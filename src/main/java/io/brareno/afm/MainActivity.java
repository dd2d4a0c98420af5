package io.brareno.afm;

import android.view.View;

import app.detail.HomeActivity;

import java.util.HashMap;

public final class MainActivity extends HomeActivity {
	public HashMap viewCache2;

	/**
	 * Caches each lookup by id. A missing view is stored as null, so it is looked up again on the
	 * next call.
	 */
	@Override
	public View getCachedView(int id) {
		if (this.viewCache2 == null) {
			this.viewCache2 = new HashMap();
		}

		View view = (View) this.viewCache2.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache2.put(id, view);
		}
		return view;
	}
}
