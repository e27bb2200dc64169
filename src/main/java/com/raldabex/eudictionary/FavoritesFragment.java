/*
 * The favorites tab reloads the favorites records from the database each time it resumes. It shows
 * them in the layout shared with history, or shows the empty-state text when there are none. A tap
 * reports level 2 and the row position to the host, and openActivity opens the detail screen for
 * the record at that position in the current list.
 */
package com.raldabex.eudictionary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldabex.adapter.FavHisListAdapter;
import com.raldabex.helper.DBManager;
import com.raldabex.listener.SelectedItemListener;
import com.raldabex.model.Record;

import java.util.ArrayList;

public class FavoritesFragment extends BaseFragment implements SelectedItemListener {

    @BindView(R.id.lv_records)
    public ListView mRecords_lv;

    @BindView(R.id.tv_no_favorite)
    public TextView mNoFavorite_txtv;

    /**
     * Replaced on every reload, so the positions passed to openActivity refer to the latest load.
     */
    public ArrayList<Record> mDataList = new ArrayList<>();
    public FavHisListAdapter mDataAdapter;
    public OnListItemSelectListener mOnListItemSelectListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fav_history;
    }

    /**
     * Reloading on each resume makes the list match the database every time the tab comes back to
     * the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        initializeView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if(getActivity()==null||mRecords_lv==null)
            return;

        // The layout is shared with history, so each tab sets its own empty-state text.
        mNoFavorite_txtv.setText(getResources().getString(R.string.no_favorite));
    }

    public void initializeView()
    {
        if(getActivity()==null||mRecords_lv==null)
            return;

        // Clearing empties the list still held by the previous adapter before the field is pointed
        // at the new query result.
        mDataList.clear();
        mDataList = DBManager.getInstance().getAllFavHisRecords("favorites");

        if(mDataList.size()>0) {
            mNoFavorite_txtv.setVisibility(View.GONE);
            mRecords_lv.setVisibility(View.VISIBLE);
            mDataAdapter = new FavHisListAdapter(getActivity(), mDataList,this);
            mRecords_lv.setAdapter(mDataAdapter);
        }
        else
        {
            mNoFavorite_txtv.setVisibility(View.VISIBLE);
            mRecords_lv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mOnListItemSelectListener = (OnListItemSelectListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
            }
        }
    }

    public interface OnListItemSelectListener{
        void onSelect(int fragmentLevel, int position);
    }

    public void openActivity(int position)
    {
        if(getActivity()==null||mRecords_lv==null)
            return;

        // URDU is true when the record's isUrdu field is 0, so a record with isUrdu 1 gives false.
        boolean isUrdu = mDataList.get(position).isUrdu==0;

        Bundle bundle = new Bundle();
        bundle.putBoolean("URDU",isUrdu);
        bundle.putParcelable("WORD",mDataList.get(position));
        ((MainTabActivity)getActivity()).launchActivity(WordDetailActivity.class,bundle);
    }

    @Override
    public void selectedItem(boolean isIndexEntry, int pos,Record mRecord) {

        if(getActivity()==null||mRecords_lv==null)
            return;

        // Only the position is reported; openActivity later reads the record from mDataList.
        mOnListItemSelectListener.onSelect(2, pos);
    }


}
