/*
 * Keeps the person's marker items in a list that the map overlay base class reads through size()
 * and createItem(). The base class then draws its default marker at each item's point.
 */
package com.Map.Speedometer;

import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/*
 * Person marker overlay; draws the map marker at the person's
 * current location.
 */
public class PersonItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

	public PersonItemizedOverlay(Drawable defaultMarker) {
		// boundCenterBottom sets the marker's bounds so that its bottom centre stands on the
		// item's point.
		super(boundCenterBottom(defaultMarker));
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		// populate() copies the items again through size() and createItem(). Without it, the drawn
		// list would keep the old items.
		populate();
	}

	public void removeAllOverlays() {
		mOverlays.clear();
		// Clearing before populate() leaves no marker to draw.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}
}
