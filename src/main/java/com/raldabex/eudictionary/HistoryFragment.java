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

/**
 * The history tab reloads the history records from the database each time it resumes and shows
 * them in the layout it shares with favorites. When there are none, it shows the empty-state text
 * instead. A tap reports level 3 and the row position to the host, and openActivity opens the
 * detail screen for the record at that position in the current list.
 */
public class HistoryFragment extends BaseFragment implements SelectedItemListener {
    @BindView(R.id.lv_records)
    public ListView mRecords_lv;

    @BindView(R.id.tv_no_favorite)
    public TextView mNoHistory_txtv;

    /**
     * A new list is assigned on each reload, so a position stays valid only until the next resume.
     */
    public ArrayList<Record> mDataList = new ArrayList<>();
    public FavHisListAdapter mDataAdapter;
    public OnListItemSelectListener mOnListItemSelectListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fav_history;
    }

    /**
     * Reloading here means that words viewed since the last visit show up each time the tab
     * returns to the foreground.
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
        if (getActivity() == null || mRecords_lv == null)
            return;

        // The text view id is the one the favorites layout uses, so this is where the history
        // message replaces it.
        mNoHistory_txtv.setText(getResources().getString(R.string.no_history));
    }

    public void initializeView() {
        if (getActivity() == null || mRecords_lv == null)
            return;

        // Clearing empties the list still held by the previous adapter before the field takes the
        // query result for the history key.
        mDataList.clear();
        mDataList = DBManager.getInstance().getAllFavHisRecords("history");

        // An empty result hides the list but does not replace the previous adapter.
        if (mDataList.size() > 0) {
            mNoHistory_txtv.setVisibility(View.GONE);
            mRecords_lv.setVisibility(View.VISIBLE);
            mDataAdapter = new FavHisListAdapter(getActivity(), mDataList, this);
            mRecords_lv.setAdapter(mDataAdapter);
        } else {
            mNoHistory_txtv.setVisibility(View.VISIBLE);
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

    public void openActivity(int position)
    {
        if(getActivity()==null||mRecords_lv==null)
            return;

        // URDU is true when the record's isUrdu field is 0; a value of 1 sends false.
        boolean isUrdu = mDataList.get(position).isUrdu==0;

        Bundle bundle = new Bundle();
        bundle.putBoolean("URDU",isUrdu);
        bundle.putParcelable("WORD",mDataList.get(position));
        ((MainTabActivity)getActivity()).launchActivity(WordDetailActivity.class,bundle);
    }

    @Override
    public void selectedItem(boolean isIndexEntry, int pos,Record record) {

        if(getActivity()==null||mRecords_lv==null)
            return;

        // Level 3 tells the host that this tab is reporting the tap; only the position is passed.
        mOnListItemSelectListener.onSelect(3, pos);
    }

    public interface OnListItemSelectListener {
        void onSelect(int fragmentLevel, int position);
    }
}
