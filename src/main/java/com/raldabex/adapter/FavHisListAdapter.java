/*
 * Supplies rows for a list of Record entries, showing in each row only the Urdu or only the
 * English word according to that record's own isUrdu value. Rows are inflated once and reused
 * through a ViewHolder kept in the view's tag. A tap reports the row position to the listener with
 * false and no record. The list is held by reference, so changes made by the caller show up after
 * the list view redraws.
 */
package com.raldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldabex.eudictionary.R;
import com.raldabex.listener.SelectedItemListener;
import com.raldabex.model.Record;

import java.util.ArrayList;

public class FavHisListAdapter extends BaseAdapter {

    public Context mContext;
    public ArrayList<Record> mData;
    public SelectedItemListener mSelectedItemListener;

    public FavHisListAdapter(Context mContext, ArrayList<Record> mData, SelectedItemListener mSelectedItemListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.mSelectedItemListener = mSelectedItemListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to a record if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A value of 0 selects the Urdu text view below; any other value selects English.
        int isUrdu = mData.get(position).isUrdu;
        String urduWord = mData.get(position).urduWord;
        String engWord = mData.get(position).engWord;

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so the lookups by id run only for
        // newly inflated rows.
        if (view == null) {
            view = mInflater.inflate(R.layout.record_list_row, null);
            holder = new ViewHolder();
            holder.urduView = view.findViewById(R.id.tv_urdu);
            holder.engView = view.findViewById(R.id.tv_eng);
            view.setTag(holder);
        } else 
            holder = (ViewHolder) view.getTag();

        // Visibility is set both ways because a recycled row may still be configured for the other
        // language.
        if (isUrdu == 0) {
            if (holder.urduView.getVisibility() == View.GONE)
                holder.urduView.setVisibility(View.VISIBLE);
            if (holder.engView.getVisibility() == View.VISIBLE)
                holder.engView.setVisibility(View.GONE);
            holder.urduView.setText(urduWord);
        } else {
            if (holder.engView.getVisibility() == View.GONE)
                holder.engView.setVisibility(View.VISIBLE);
            if (holder.urduView.getVisibility() == View.VISIBLE)
                holder.urduView.setVisibility(View.GONE);
            holder.engView.setText(engWord);
        }

        //Click Listener to listen selection of word in the list.
        view.setOnClickListener(view1 -> mSelectedItemListener.selectedItem(false, position, null));
        // The position is captured when the row is bound, so the listener receives the position
        // shown at that time.
        return view;
    }

    static class ViewHolder {
        public TextView urduView;
        public TextView engView;
    }
}
