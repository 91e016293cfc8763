/*
 * Shows tutorial pages, inflating one item per TutorialItem in items. Each holder finds its title,
 * description and image views once, and bind fills them. items is a public list and the adapter
 * never calls a notify method, so a caller that changes the list must notify the adapter itself.
 */
package com.ixvonix.lib;

import com.free.finddifference.spot.differences.game.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class TutorialPagerAdapter extends RecyclerView.Adapter<TutorialPagerAdapter.TutorialViewHolder> {
	public final Context context;
	public List<TutorialItem> items = new ArrayList<>();

	public TutorialPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(TutorialViewHolder holder, int position) {
		// position indexes items directly, so the list must not shrink without notifying the
		// adapter first.
		TutorialItem data = items.get(position);
		holder.bind(data);
	}

	@Override
	public TutorialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layoutId = R.layout.tutorial_pager_item_layout;
		// attachToRoot is false because RecyclerView attaches the item view itself; passing parent
		// still gives the view its layout params.
		View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new TutorialViewHolder(itemView);
	}

	public static final class TutorialViewHolder extends RecyclerView.ViewHolder {
		public final AppCompatTextView titleView;
		public final AppCompatTextView descriptionView;
		public final AppCompatImageView imageView;

		public TutorialViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title);
			descriptionView = itemView.findViewById(R.id.tv_description);
			imageView = itemView.findViewById(R.id.iv_image);
		}

		public void bind(TutorialItem data) {
			titleView.setText(data.title);
			descriptionView.setText(data.description);
			imageView.setImageResource(data.imageRes);
		}
	}
}
