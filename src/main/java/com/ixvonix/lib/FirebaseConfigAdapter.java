/*
 * Binds each position to the key at that index in keyList and shows valueMap's value for that key
 * as text. Rows are built by RemoteConfigDebugAdapter.newKeyValueRow. The holder takes the row's
 * first two children as its key view and value view. The owner fills both collections.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the Firebase check screen: each remote-config key (keyList, in order) with the value
 * valueMap holds for it.
 */
public final class FirebaseConfigAdapter extends RecyclerView.Adapter<FirebaseConfigAdapter.ViewHolder> {
    public final Context context;
    public final List<String> keyList = new ArrayList<>();
    public final Map<String, Object> valueMap = new HashMap<>();

    public FirebaseConfigAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both casts assume the row holds AppCompatTextViews at child 0 and child 1. Any other
        // layout throws ClassCastException here.
        LinearLayout row = RemoteConfigDebugAdapter.newKeyValueRow(parent.getContext());
        return new ViewHolder(row, (AppCompatTextView) row.getChildAt(0), (AppCompatTextView) row.getChildAt(1));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String key = keyList.get(position);
        holder.tvKey.setText(key);
        // String.valueOf prints a key with no entry, or a null value, as the text "null" instead
        // of failing.
        holder.tvValue.setText(String.valueOf(valueMap.get(key)));
    }

    @Override
    public int getItemCount() {
        // The row count comes from keyList alone, so a valueMap entry whose key is not in the list
        // is never shown.
        return keyList.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView tvKey;
        public final AppCompatTextView tvValue;

        public ViewHolder(LinearLayout itemView, AppCompatTextView tvKey, AppCompatTextView tvValue) {
            super(itemView);
            this.tvKey = tvKey;
            this.tvValue = tvValue;
        }
    }
}
