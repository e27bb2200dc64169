/*
 * Shows a list of strings as side index items, colouring the item at mSelectedPos dark and every
 * other item a lighter blue. Tapping a row stores its position as selected and notifies the
 * listener with true and no record. mSelectedPos starts at 0, so the first item is highlighted
 * before any tap.
 */
package com.raldabex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldabex.eudictionary.R;
import com.raldabex.listener.SelectedItemListener;

import java.util.List;

public class ThesaurusListAdapter extends BaseAdapter {

    public Context mContext;
    public List<String> mItem;
    public SelectedItemListener mSelectedItemListener;
    /**
     * Shared between binding and the click handler; it is the only selection state the adapter
     * keeps.
     */
    public int mSelectedPos = 0;

    public ThesaurusListAdapter(Context mContext, List<String> mItem, SelectedItemListener mSelectedItemListener) {
        this.mContext = mContext;
        this.mItem = mItem;
        this.mSelectedItemListener = mSelectedItemListener;
    }

    @Override
    public int getCount() {
        return mItem.size();
    }

    @Override
    public Object getItem(int position) {
        return mItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        String item = mItem.get(position);

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.side_index_item, null);
            holder = new ViewHolder();
            holder.textView = view.findViewById(R.id.tv_side_index);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        holder.textView.setText(item);
        // The background is set on every bind because a recycled view keeps the colour it had in
        // its previous position.
        holder.textView.setBackgroundColor(mSelectedPos == position ? Color.parseColor("#012550") : Color.parseColor("#2196F3"));

        //Click Listener to listen selection of item in the list.
        view.setOnClickListener(view1 -> {
            // No notifyDataSetChanged is called here, so the highlight on screen changes only when
            // rows are bound again.
            mSelectedPos = position;
            mSelectedItemListener.selectedItem(true, position, null);
        });
        return view;
    }

    static class ViewHolder {
        public TextView textView;
    }
}
