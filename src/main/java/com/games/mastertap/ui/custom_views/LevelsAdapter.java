package com.games.mastertap.ui.custom_views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.games.mastertap.R;

import java.util.List;

/**
 * Extension of Array Adapter, used to show Levels items lists
 *
 *
 */
public class LevelsAdapter extends ArrayAdapter<ItemLevel> {
	Context mContext;
	int layoutResourceId;

	List<ItemLevel> levels = null;
	int currentLevel;

	/**
	 * Constructor
	 * 
	 * @param mContext
	 *            - the parent context
	 * @param layoutResourceId
	 *            - the layout for the list element
	 * @param levels
	 *            - list of items to be shown
	 * @param currentLevel
	 *            - current level to be compared
	 */

	public LevelsAdapter(Context mContext, int layoutResourceId, List<ItemLevel> levels, int currentLevel) {
		// The same list goes to super and to levels, so getCount and levels.get agree only while
		// both refer to that one list.
		super(mContext, layoutResourceId, levels);
		this.layoutResourceId = layoutResourceId;
		this.mContext = mContext;
		this.levels = levels;
		this.currentLevel = currentLevel;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		if (row == null) {
			// mContext must be an Activity. Any other Context fails this cast on the first
			// inflation.
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}

		ItemLevel item = levels.get(position);

		TextView texViewLevel;
		ImageView iconLevel;

		texViewLevel = (TextView) row.findViewById(R.id.texViewLevelName);
		iconLevel = (ImageView) row.findViewById(R.id.dialoglevelIcon);

		// The label uses the zero-based position, so the first row reads as level 0.
		texViewLevel.setText(mContext.getString(R.string.level) + " "
				+ position);

		iconLevel.setImageResource(item.imageLevel);

		// currentLevel is matched against the zero-based position, and a value out of range
		// highlights no row. Both branches reset colour and background, so a recycled row keeps no
		// stale highlight.
		if (position == currentLevel) {
			texViewLevel.setTextColor(mContext.getResources().getColor(
					R.color.accent));
			iconLevel.setBackgroundResource(R.drawable.circle_accent);
		} else {
			texViewLevel.setTextColor(mContext.getResources().getColor(
					R.color.primary));
			iconLevel.setBackgroundResource(R.drawable.circle);
		}
		return row;
	}
}
