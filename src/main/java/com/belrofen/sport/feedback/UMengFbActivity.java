/*
 * Runs the feedback conversation screen: it finds its views, builds a FeedbackAgent, wraps it in
 * an UmFbPresenter and routes user actions to that presenter. The presenter supplies the list
 * adapter, loads the stored conversation, syncs on pull-to-refresh, sends typed text and receives
 * activity results. The send button stays disabled until the input box holds text. Both the button
 * and the keyboard's enter key go through sendMessage.
 */
package com.belrofen.sport.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrofen.sport.R;
import com.belrofen.sport.ui.BaseActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.util.Res;

public class UMengFbActivity extends BaseActivity {

    public static final String TAG = UMengFbActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView conversationLv;
    private EditText inputBoxEt;
    private Button sendMsgBtn;

    private UmFbPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_fb_main);
        // bindViews must run before setViews, which uses the list, swipe layout, input box and
        // button that it fills in.
        bindViews();
        // Fills mToolbar through the view binder, so it must come before the toolbar is titled and
        // installed as action bar below.
        ButterKnife.bind(this);
        Res.setPackageName(R.class.getPackage().getName());
        FeedbackAgent agent = new FeedbackAgent(this);
        // Starts a sync on the agent before the presenter is built around that same agent.
        agent.sync();
        mPresenter = new UmFbPresenter(agent);
        // setViews calls initAdapter, which creates the presenter's adapter, and loadData on the
        // next line uses that adapter, so these two calls cannot be swapped.
        setViews();
        mPresenter.loadData();

        mToolbar.setTitle(getString(R.string.action_feedback));
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar installed just above, so these calls show the up
        // arrow that setListener handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setListener();
    }

    private void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "on new intent");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result, together with this activity, to the presenter.
        mPresenter.handlerOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void bindViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        conversationLv = (ListView) findViewById(R.id.fb_conversation_listView);
        inputBoxEt = (EditText) findViewById(R.id.inputBox_editText);
        sendMsgBtn = (Button) findViewById(R.id.sendMsg_button);
    }

    protected void setViews() {
        conversationLv.setAdapter(mPresenter.initAdapter());
        setSwipeLayout();
        setConversationListView();
        setInputBoxEditText();
        // Starts disabled because the box is empty; the text watcher enables it once text appears.
        sendMsgBtn.setEnabled(false);
        sendMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void setSwipeLayout() {
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.syncToUmeng();
                // The spinner is hidden right after syncToUmeng returns.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setConversationListView() {
        // No divider between messages and no overscroll effect at the list ends.
        conversationLv.setDivider(null);
        conversationLv.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
        conversationLv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:    //未滚动状态
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:  //滑动状态
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //触摸后滚动
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void setInputBoxEditText() {
        KeyBoardUtil.setEnterKeyListener(inputBoxEt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        inputBoxEt.addTextChangedListener(new EditTextUtil.TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "a" gives isEmpty false, which enables the button and turns its
                // text white; deleting the "a" reverses both.
                boolean isEmpty = s.toString().isEmpty();
                sendMsgBtn.setEnabled(!isEmpty);
                sendMsgBtn.setTextColor(isEmpty ? 0xffa1a2a5 : 0xffffffff);
            }
        });
    }

    private void sendMessage() {
        String replyMsg = inputBoxEt.getText().toString();
        // The box is cleared before the check, so even empty input leaves it empty. Clearing also
        // fires the text watcher above, which disables the button again.
        inputBoxEt.getText().clear();
        // Empty input, such as pressing enter on an empty box, sends nothing.
        if (!TextUtils.isEmpty(replyMsg)) {
            mPresenter.sendTextToDev(replyMsg);
        }
    }
}
