/*
 * Shows one row per remote-config default, sorted by key, with rows built in code rather than
 * inflated. Binding reads each key's stored override through AdShownPrefs, so a row shows a new
 * forced value only when it is bound again. Each holder is its own click listener. A tap opens a
 * dialog with a single-line field, and its OK button goes to PrefOverrideClickListener with the
 * holder and that field.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The remote-config override list of the developer tools: every key with its default and, when
 * one is set, its forced value (prefFirebaseForceValue_<key>). A tap on a row asks for a new
 * forced value (PrefOverrideClickListener stores it).
 */
public final class RemoteConfigDebugAdapter extends RecyclerView.Adapter<RemoteConfigDebugAdapter.ViewHolder> {
    /**
     * Keys are captured once in the constructor, so entries added to the map later get no row.
     */
    public final List<String> keys = new ArrayList<>();
    public final Map<String, Object> defaults;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RemoteConfigDebugAdapter(Map defaults) {
        this.defaults = defaults;
        for (Object key : defaults.keySet()) {
            // Null keys are dropped. Other keys are listed by their toString, which is also the
            // string onBindViewHolder looks the default up by.
            if (key != null) {
                keys.add(key.toString());
            }
        }
        // Sorting fixes what each position means: position n always binds the nth key in
        // alphabetical order.
        Collections.sort(keys);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = newKeyValueRow(parent.getContext());
        // The key and value texts are the row's first and second children, which is the order
        // newKeyValueRow adds them in.
        return new ViewHolder(row, (AppCompatTextView) row.getChildAt(0), (AppCompatTextView) row.getChildAt(1));
    }

    /** A padded row of two texts: the key above its value (also FirebaseConfigAdapter's rows). */
    static LinearLayout newKeyValueRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Converts 8 dp to pixels, for example 16 px at density 2.0.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AppCompatTextView tvKey = new AppCompatTextView(context);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvKey.setTextColor(Color.BLACK);
        AppCompatTextView tvValue = new AppCompatTextView(context);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvValue.setTextColor(Color.DKGRAY);
        row.addView(tvKey);
        row.addView(tvValue);
        return row;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String key = keys.get(position);
        holder.tvKey.setText(key);
        Context context = holder.itemView.getContext();
        String forceKey = "prefFirebaseForceValue_" + key;
        // A key with default 30 and a stored override "60" shows "default: 30   forced: 60". With
        // no override, only the default part appears.
        String value = "default: " + defaults.get(key);
        if (AdShownPrefs.contains(context, forceKey)) {
            value += "   forced: " + AdShownPrefs.getString(context, forceKey);
        }
        holder.tvValue.setText(value);
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AppCompatTextView tvKey;
        public final AppCompatTextView tvValue;

        public ViewHolder(View itemView, AppCompatTextView tvKey, AppCompatTextView tvValue) {
            super(itemView);
            this.tvKey = tvKey;
            this.tvValue = tvValue;
            // The listener is wired once when the holder is created. Recycled rows keep it, and
            // onClick reads whatever key tvKey shows at that moment.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AppCompatEditText etInputText = new AppCompatEditText(v.getContext());
            etInputText.setSingleLine(true);
            // Cancel has no listener, so it only closes the dialog and keeps any existing
            // override.
            new AlertDialog.Builder(v.getContext())
                    .setTitle(tvKey.getText())
                    .setView(etInputText)
                    .setPositiveButton(android.R.string.ok, new PrefOverrideClickListener(this, etInputText))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
