/*
 * A dictionary tab that lists the shared word records and filters them as the user types. Only one
 * search box is shown at a time: the Urdu box, driven by the host's in-app keyboard, or the
 * English box, driven by the system keyboard. changeView switches the mode, clears both boxes and
 * rebuilds the adapter. A tapped row comes back through selectedItem, which keeps the record and
 * reports level 0 to the host; openActivity then sends that kept record to the detail screen. The
 * host must be a MainTabActivity that implements this class's listener.
 */
package com.raldabex.eudictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.raldabex.adapter.WordsListAdapter;
import com.raldabex.helper.Utility;
import com.raldabex.listener.SelectedItemListener;
import com.raldabex.model.Record;

public class DictionaryFragment extends BaseFragment implements SelectedItemListener {

    @BindView(R.id.lv_records)
    public ListView mRecords_lv;

    @BindView(R.id.et_eng_search)
    public EditText mEngSearch_edtxtv;

    @BindView(R.id.et_urdu_search)
    public EditText mUrduSearch_edtxtv;

    @BindView(R.id.img_urdu_cross)
    public ImageButton mImgUrduCross;

    @BindView(R.id.img_eng_cross)
    public ImageButton mImgEngCross;

    @BindView(R.id.layout_urdu_search)
    public RelativeLayout mLayoutUrduSearch;

    @BindView(R.id.layout_eng_search)
    public RelativeLayout mLayoutEngSearch;

    /**
     * Null until the first changeView; the text watchers skip filtering while it is null.
     */
    public WordsListAdapter mWordDataAdapter;

    /**
     * When true, the Urdu search box is shown; the flag is also passed to the adapter and to the
     * detail screen.
     */
    public boolean mIsUrdu = false;
    /**
     * The record from the latest row tap, read later by openActivity.
     */
    public Record mRecord;

    public OnListItemSelectListener mOnListItemSelectListener;

    @Override
    public void onPause() {

        super.onPause();
        // The fragment may already be detached; without this check the calls below would run
        // against a null activity.
        if(getActivity()!=null) {
            ((MainTabActivity) getActivity()).hideInAppKeyboard();
            Utility.getInstance().hideSoftKeyboard(getActivity(), mEngSearch_edtxtv);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Returns early when the fragment is detached or unbound, because every later step uses
        // the activity and the bound views.
        if(getActivity()==null||mRecords_lv==null)
            return;

        ((MainTabActivity) getActivity()).initializeInAppKeyboard(mUrduSearch_edtxtv);

        // The cross buttons only hide the matching keyboard; the typed text stays.
        mImgUrduCross.setOnClickListener(view ->
        {
            ((MainTabActivity) getActivity()).hideInAppKeyboard();
        });

        mImgEngCross.setOnClickListener(view ->
        {
            Utility.getInstance().hideSoftKeyboard(getActivity(),mEngSearch_edtxtv);
        });


        //Edittext search filter
        mUrduSearch_edtxtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(mWordDataAdapter!=null)
                mWordDataAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEngSearch_edtxtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(mWordDataAdapter!=null)
                mWordDataAdapter.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs the first mode setup, which also creates the adapter; until it runs, typing does
        // not filter.
        changeView(mIsUrdu);

        //List item filter
        mRecords_lv.setTextFilterEnabled(true);

    }

    /**
     * Builds a new adapter on every call, so a mode switch drops the old adapter and any filter it
     * held; it reads Constants.wordsArr as it is at that moment.
     */
    private void initializeView() {

        if(getActivity()==null||mRecords_lv==null)
            return;

        //set word data adapter
        mWordDataAdapter = new WordsListAdapter(getActivity(), mIsUrdu, Constants.wordsArr,this);
        mRecords_lv.setAdapter(mWordDataAdapter);
    }

    /**
     * The parameter shadows the field, so the new value is stored first for initializeView to
     * read. Clearing the boxes fires the watchers while the old adapter is still set, and the new
     * adapter is built last. Example: changeView(true) focuses and shows the Urdu box and hides
     * the English one.
     */
    public void changeView(boolean mIsUrdu) {

        if(getActivity()==null||mRecords_lv==null)
            return;

        this.mIsUrdu = mIsUrdu;
        mUrduSearch_edtxtv.setText("");
        mEngSearch_edtxtv.setText("");
        ((MainTabActivity) getActivity()).hideInAppKeyboard();
        Utility.getInstance().hideSoftKeyboard(getActivity(),mEngSearch_edtxtv);

        if (mIsUrdu) {
            mUrduSearch_edtxtv.requestFocus();
            mLayoutEngSearch.setVisibility(View.GONE);
            mLayoutUrduSearch.setVisibility(View.VISIBLE);

        } else {
            mLayoutUrduSearch.setVisibility(View.GONE);
            mLayoutEngSearch.setVisibility(View.VISIBLE);

        }

        initializeView();
    }

    /**
     * Fails when the fragment attaches, not at the first tap, if the host does not implement this
     * class's listener.
     */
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

    /**
     * The detail screen gets the current mode and the record saved by the last selectedItem rather
     * than one looked up by position; that record is null if no row has been tapped yet.
     */
    public void openActivity(int position)
    {
        if(getActivity()==null||mRecords_lv==null)
            return;

        Intent intent = new Intent(getActivity(), WordDetailActivity.class);
        intent.putExtra("URDU",mIsUrdu);
        intent.putExtra("WORD",mRecord);
        getActivity().startActivity(intent);
    }

    /**
     * Saves the tapped record before it reports level 0 and the row position to the host, so
     * openActivity has the record ready.
     */
    @Override
    public void selectedItem(boolean isIndexEntry, int pos, Record mRecord) {

        if(getActivity()==null||mRecords_lv==null)
            return;

        this.mRecord = mRecord;
        mOnListItemSelectListener.onSelect(0, pos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dictionary;
    }

}
