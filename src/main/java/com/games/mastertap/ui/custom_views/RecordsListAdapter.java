/*
 * Adapts a list of ItemRecord to rows of ui_game_local_best_scores with a padded rank, player
 * name, date and score, highlighting the first row in the accent color. The row view fields are
 * shared by the whole adapter: link rebinds them to the current row on every getView call, so they
 * describe only the row being built at that moment. getItem returns the position, not the record,
 * so callers reach the data through listRecords.
 */
package com.games.mastertap.ui.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;

import java.util.List;

/**
 * Extension of BaseAdapter, used to show Records items lists
 *
 *
 */
public class RecordsListAdapter extends BaseAdapter {

	/**
	 * Together with the TextView fields below, these hold the views of the most recently bound row
	 * only; reading them outside getView gives whichever row was built last.
	 */
	private ImageView imageId;
	private LayoutInflater inflater = null;
	TextView recordId, playerName, dateRecord, scoreRecord;
	protected List<ItemRecord> listRecords;
	protected Context mContext;

	/**
	 * Constructor
	 * 
	 * @param newlistRecords
	 *            - list of records
	 * @param context
	 *            - parent context
	 */
	public RecordsListAdapter(List<ItemRecord> newlistRecords, Context context) {
		this.mContext = context;
		listRecords = newlistRecords;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Runs for every getView call, including recycled rows, repeating the view lookups, fonts and
	 * size scaling each time.
	 */
	private void link(View vi) {
		recordId = (TextView) vi.findViewById(R.id.textViewLocalScore01);
		playerName = (TextView) vi.findViewById(R.id.textViewLocalScore02);
		dateRecord = (TextView) vi.findViewById(R.id.textViewLocalScore03);
		scoreRecord = (TextView) vi.findViewById(R.id.textViewLocalScore04);
		imageId = (ImageView) vi.findViewById(R.id.imageId);

		common_assets.loadFont(0, recordId);
		common_assets.loadFont(0, playerName);
		common_assets.loadFont(0, dateRecord);
		common_assets.loadFont(0, scoreRecord);

		// Set Text size depending on density
		float text = mContext.getResources().getDimension(R.dimen.textTitles)
				* mContext.getResources().getDisplayMetrics().density;
		// Both dimensions are declared in px, which getDimension leaves unscaled.
		float text2 = mContext.getResources().getDimension(R.dimen.textStaticsAndHelpItems)
				* mContext.getResources().getDisplayMetrics().density;

		// The rank and score use the larger title size, while the name and date use the smaller
		// item size.
		recordId.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
		playerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, text2);
		dateRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, text2);
		scoreRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
	}

	@Override
	public int getCount() {
		return listRecords.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the ItemRecord, so getItem(3) yields 3.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			// Inflated without a parent, so the row root's layout_ attributes are not applied from
			// the list.
			vi = inflater.inflate(R.layout.ui_game_local_best_scores, null);
		}
		ItemRecord itemRecord = listRecords.get(position);
		// Must run before the setText calls so the shared fields point at this row; the rank then
		// pads below 10, e.g. position 0 gives "01", 8 gives "09" and 9 gives "10".
		link(vi);

		// Two-digit ranking number
		if (position < 9)
			recordId.setText("0" + (position + 1));
		else
			recordId.setText("" + (position + 1));

		playerName.setText(itemRecord.playername);
		dateRecord.setText(itemRecord.date);
		scoreRecord.setText(itemRecord.score);

		// The else branch must reset image and colors because a recycled view may still carry the
		// accent styling from row 0.
		if (position == 0) {
			imageId.setImageResource(R.drawable.circle_accent);
			playerName.setTextColor(mContext.getResources().getColor(
					R.color.accent));
			dateRecord.setTextColor(mContext.getResources().getColor(
					R.color.accent));
			scoreRecord.setTextColor(mContext.getResources().getColor(
					R.color.accent));
		} else {
			imageId.setImageResource(R.drawable.circle);

			playerName.setTextColor(mContext.getResources().getColor(
					R.color.primary));
			dateRecord.setTextColor(mContext.getResources().getColor(
					R.color.primary));
			scoreRecord.setTextColor(mContext.getResources().getColor(
					R.color.primary));
		}

		return vi;
	}
}
