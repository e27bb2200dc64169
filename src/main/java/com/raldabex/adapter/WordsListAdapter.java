/*
 * Lists dictionary Records, showing either the Urdu or the English word in every row according to
 * mIsUrdu, and narrows the list by prefix through a Filter created on first request. Filtering
 * searches mOriginalItem, a copy of mData taken on the first pass, while publishResults replaces
 * mData with the matches, so later prefixes still search the full set. A tap passes the position
 * and the record at that position in the list currently shown, which may be the filtered one.
 */
package com.raldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.raldabex.eudictionary.R;
import com.raldabex.listener.SelectedItemListener;
import com.raldabex.model.Record;

import java.util.ArrayList;
import java.util.Locale;

public class WordsListAdapter extends BaseAdapter {

    public Context mContext;
    public boolean mIsUrdu;
    /**
     * mOriginalItem stays null until the first filter pass copies mData into it.
     */
    public ArrayList<Record> mData, mOriginalItem;
    public SelectedItemListener mSelectedItemListener;
    /** One filter, so passes for letters typed in a row run one after another on its thread. */
    private Filter mFilter;

    public WordsListAdapter(Context mContext, boolean mIsUrdu, ArrayList<Record> data, SelectedItemListener mSelectedItemListener) {
        this.mContext = mContext;
        this.mIsUrdu = mIsUrdu;
        this.mData = data;
        this.mSelectedItemListener = mSelectedItemListener;
    }

    @Override
    public int getCount() {
        // mData can become null after a filter pass on a null list, so the count falls back to 0.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        String urduWord = mData.get(position).urduWord;
        String engWord = mData.get(position).engWord;

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.record_list_row, null);
            holder = new ViewHolder();
            holder.urduView = view.findViewById(R.id.tv_urdu);
            holder.engView = view.findViewById(R.id.tv_eng);
            view.setTag(holder);
        } else 
            holder = (ViewHolder) view.getTag();

        // Unlike the favourites list, one flag chooses the language for all rows.
        if (mIsUrdu) {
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
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position is checked again because a filter pass may have replaced
                // mData with a shorter list after this row was bound.
                if (mData != null && position < mData.size())
                    mSelectedItemListener.selectedItem(false, position, mData.get(position));
            }
        });
        return view;
    }

    //To get filtered list results.
    public Filter getFilter() {
        // Created once and reused, so every caller of getFilter works with the same Filter
        // instance.
        if (mFilter != null)
            return mFilter;
        return mFilter = new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                final ArrayList<Record> nlist = new ArrayList<>();
                // With a null mData the results stay empty with null values, so publishResults
                // leaves mData null and getCount reports 0.
                if (mData == null)
                    return results;

                //check if original item is null or not and assign data.
                if (mOriginalItem == null || mOriginalItem.size() == 0)
                    mOriginalItem = new ArrayList<>(mData);

                // An empty prefix publishes the snapshot list itself, so mData and mOriginalItem
                // then refer to the same list.
                if (prefix == null || prefix.length() == 0) {
                    results.count = mOriginalItem.size();
                    results.values = mOriginalItem;
                } else {

                    // Both sides are lowercased with English-style rules, so a prefix "Ab" becomes
                    // "ab" and matches both "about" and "Abate".
                    String prefixString = prefix.toString().toLowerCase(Locale.ENGLISH);
                    for (int i = 0; i < mOriginalItem.size(); i++) {
                        String value;

                        if (mIsUrdu)
                            value = mOriginalItem.get(i).urduWord.toLowerCase(Locale.US);
                        else
                            value = mOriginalItem.get(i).engWord.toLowerCase(Locale.US);

                        // Only matches at the start count: the prefix "bat" does not select
                        // "abate".
                        if (value.startsWith(prefixString))
                            nlist.add(mOriginalItem.get(i));
                    }
                    results.count = nlist.size();
                    results.values = nlist;
                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering stores only ArrayList<Record> or null in
                // values, and notifyDataSetChanged makes the list view rebind its rows from the
                // new mData.
                mData = (ArrayList<Record>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder {
        public TextView urduView;
        public TextView engView;
    }
}
