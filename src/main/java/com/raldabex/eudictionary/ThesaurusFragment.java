/*
 * Shows an index of titles in either an English or an Urdu list and, when a title is picked, loads
 * matching thesaurus records from DBManager on a background task into the records list. initView
 * reads both title arrays, then setIndexList picks the language, installs an index adapter and
 * loads the first title. Both adapters report taps to selectedItem: index taps reload records,
 * record taps go to the host activity. mIsUrdu and mDataList are shared between the UI thread and
 * the task, and the host must implement OnListItemSelectListener or attaching fails.
 */
package com.raldabex.eudictionary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.raldabex.adapter.ThesaurusListAdapter;
import com.raldabex.adapter.WordsListAdapter;
import com.raldabex.helper.DBManager;
import com.raldabex.listener.SelectedItemListener;
import com.raldabex.model.Record;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;

public class ThesaurusFragment extends BaseFragment implements SelectedItemListener {

    /**
     * Filled by ThesaurusFragment_ViewBinding and set back to null on unbind, which is why methods
     * below check mRecords_lv before touching views.
     */
    @BindView(R.id.lv_records)
    ListView mRecords_lv;
    @BindView(R.id.lv_index_eng)
    ListView mEngIndex_lv;
    @BindView(R.id.lv_index_urdu)
    ListView mUrduIndex_lv;
    @BindView(R.id.avi)
    AVLoadingIndicatorView mAviView;
    @BindView(R.id.avi_hindi)
    AVLoadingIndicatorView mAviViewUrdu;
    @BindView(R.id.loader_avi_hindi)
    LinearLayout mAviUrdu_ll;
    @BindView(R.id.loader_avi_eng)
    LinearLayout mAvi_ll;

    /**
     * True selects the Urdu index list, the Urdu loader, the "word" lookup argument and the URDU
     * extra; false selects the English ones.
     */
    private boolean mIsUrdu = false;
    private String[] mIndexTitleEng;
    private String[] mIndexTitleUrdu;

    private WordsListAdapter mWordDataAdapter;
    /**
     * Replaced, not modified, by each background load; openActivity indexes the most recently
     * loaded list.
     */
    private ArrayList<Record> mDataList = new ArrayList<>();
    private ThesaurusListAdapter mThesaurusDataAdapter;
    private OnListItemSelectListener mOnListItemSelectListener;

    /**
     * The host activity implements this; selectedItem calls onSelect with 1 and the tapped
     * record's list position.
     */
    public interface OnListItemSelectListener {
        void onSelect(int position, int word_index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_thesaurus;
    }

    /**
     * Must run before setIndexList or selectedItem, which index into these arrays and fail while
     * they are null.
     */
    private void getIndexList() {
        mIndexTitleEng = getResources().getStringArray(R.array.index_array);
        mIndexTitleUrdu = getResources().getStringArray(R.array.urdu_index_array);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getActivity() != null && mRecords_lv != null) {
            getIndexList();
            setIndexList(mIsUrdu);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity leaves the listener null; an activity that lacks the
        // interface makes attachment throw.
        if (context instanceof Activity){
            Activity activity=(Activity) context;
            try {
                mOnListItemSelectListener = (OnListItemSelectListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnHeadlineSelectedListener");
            }

        }
    }

    /**
     * Opens the detail screen for the record at position in the current list, passing the language
     * flag and the Record, which WordDetailActivity reads as a Parcelable.
     */
    public void openActivity(int position) {
        if (getActivity() != null && mRecords_lv != null) {
            Intent intent = new Intent(getActivity(), WordDetailActivity.class);
            intent.putExtra("URDU", mIsUrdu);
            intent.putExtra("WORD", mDataList.get(position));
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void selectedItem(boolean isIndexEntry, int position, Record record) {
        if (getActivity() != null && mRecords_lv != null) {
            if (isIndexEntry){
                mThesaurusDataAdapter.notifyDataSetChanged();
                String text = (mIsUrdu) ? mIndexTitleUrdu[position] : mIndexTitleEng[position];
                startAsyncTask(text);
            } else {
                mOnListItemSelectListener.onSelect(1, position);
            }
        }
    }

    /**
     * Each call shows one index list, hides the other, builds a new index adapter and loads
     * records for title 0; an empty title array would throw here.
     */
    public void setIndexList(boolean isUrdu) {
        if (getActivity() != null && mRecords_lv != null) {
            mIsUrdu = isUrdu;
            String text = "";

            if (mIsUrdu) {
                mUrduIndex_lv.setVisibility(View.VISIBLE);
                mEngIndex_lv.setVisibility(View.GONE);
                mThesaurusDataAdapter = new ThesaurusListAdapter(getActivity(), Arrays.asList(mIndexTitleUrdu), this);
                mUrduIndex_lv.setAdapter(mThesaurusDataAdapter);
                text = mIndexTitleUrdu[0];
            } else {
                mUrduIndex_lv.setVisibility(View.GONE);
                mEngIndex_lv.setVisibility(View.VISIBLE);
                mThesaurusDataAdapter = new ThesaurusListAdapter(getActivity(), Arrays.asList(mIndexTitleEng), this);
                mEngIndex_lv.setAdapter(mThesaurusDataAdapter);
                text = mIndexTitleEng[0];
            }
            startAsyncTask(text);
        }
    }

    // Initialize and start the AsyncTask.
    public void startAsyncTask(String str) {
        // A new task is needed per call because an AsyncTask instance can execute only once.
        new AsyncTaskHandler().execute(str);
    }

    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... titles) {
            // On a failed query the exception is printed and mDataList keeps its previous list.
            if (getActivity() != null || mRecords_lv != null) {
                try {
                    if (mIsUrdu) {
                        // Urdu mode passes "word" and English mode "meaning", each with the chosen
                        // title.
                        mDataList = DBManager.getInstance().getThesaurus("word", titles[0]);
                    } else {
                        mDataList = DBManager.getInstance().getThesaurus("meaning", titles[0]);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }

            // The value is unused; results reach the UI through mDataList.
            return "";
        }

        @Override
        public void onPostExecute(String msg) {
            // Runs on the UI thread; a new records adapter gets the language flag and this
            // fragment as the tap listener.
            if (getActivity() != null && mRecords_lv != null) {
                if (mIsUrdu) {
                    mWordDataAdapter = new WordsListAdapter(getActivity(), true, mDataList, ThesaurusFragment.this);
                } else {
                    mWordDataAdapter = new WordsListAdapter(getActivity(), false, mDataList, ThesaurusFragment.this);
                }
                mRecords_lv.setAdapter(mWordDataAdapter);
                (mIsUrdu ? mAviViewUrdu : mAviView).smoothToHide();
                // Hiding both layouts also clears one left visible by a task started under the
                // other language mode.
                mAviUrdu_ll.setVisibility(View.GONE);
                mAvi_ll.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ((mIsUrdu) ? mAviViewUrdu : mAviView).smoothToShow();
            ((mIsUrdu) ? mAviUrdu_ll : mAvi_ll).setVisibility(View.VISIBLE);
        }
    }
}
