/*
 * Shows a list of help topics and opens a detail screen for the one the user taps. onCreate
 * inflates the layout, then initView binds and configures the shared toolbar, then initData builds
 * the topics from string and image array resources via loadHelpList. It hands them to a vertical
 * RecyclerView through ListAdapter2. Each topic is a MessageConfigHelpListBean holding a title and
 * its ordered steps, and a tap sends that whole bean under DETAILS_KEY to
 * MessageConfigHelpDetailActivity.
 */
package com.hikvision.messageconfighelp;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.c_ym_messageconfighelp.R;
import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.messageconfighelp.bean.MessageConfigHelpDetailBean;
import com.hikvision.messageconfighelp.bean.MessageConfigHelpListBean;

import java.util.ArrayList;
import java.util.List;

public class MessageConfigHelpActivity extends BaseActivity {
    /**
     * Extra name shared with MessageConfigHelpDetailActivity, which reads the tapped topic back
     * through this same constant, so both ends change together.
     */
    public static final String DETAILS_KEY = "details";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and initData, because both look up views with
        // findViewById and would get null without it.
        setContentView(R.layout.ym_messageconfighelp_act);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Binds the toolbar fields first; the three lines after it dereference centerText,
        // rightImage and leftImage and would fail if this call were moved below them.
        initViews();
        centerText.setText(R.string.ym_messageconfighelp_help);
        // INVISIBLE rather than GONE hides the right icon but keeps the space it takes in the
        // toolbar layout.
        rightImage.setVisibility(View.INVISIBLE);
        // The back arrow only closes this screen, returning to whichever activity started it.
        leftImage.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // savedInstanceState is not consulted; the topic list is rebuilt from resources on every
        // creation, and the adapter gets its own list instance.
        List<MessageConfigHelpListBean> beans = new ArrayList<>(loadHelpList());
        ListAdapter2 adapter = new ListAdapter2(this, beans);
        RecyclerView rv = findViewById(R.id.rv_messageconfighelp);
        LinearLayoutManager manager = new LinearLayoutManager(MessageConfigHelpActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        // Fills toolbar fields declared on BaseActivity using ids from the common library's R
        // class, so the inflated layout has to contain that library's toolbar views or these
        // fields stay null.
        mToolbar = findViewById(com.hikvision.commonlib.R.id.mToolbar);
        leftImage = findViewById(com.hikvision.commonlib.R.id.toolbar_left);
        rightImage = findViewById(com.hikvision.commonlib.R.id.toolbar_right);
        rightArrow = findViewById(com.hikvision.commonlib.R.id.toolbar_down);
        centerText = findViewById(com.hikvision.commonlib.R.id.toolbar_center);
        rightText = findViewById(com.hikvision.commonlib.R.id.toolbar_right_tv);
    }

    /**
     * Builds fourteen topics in fixed order: topic n takes its title from descriptions[n-1], its
     * step texts from the n-th text array and its step images from the n-th image array. The text
     * array decides how many steps a topic has, and step i pairs text i with image i. descriptions
     * needs at least fourteen entries, or the title lookups throw ArrayIndexOutOfBoundsException.
     */
    private List<MessageConfigHelpListBean> loadHelpList() {
        // Every occurrence of needChangeValue in a step text is replaced by nowAppName before the
        // text is stored.
        String needChangeValue = getString(R.string.ym_messageconfighelp_needchange);
        String nowAppName = getString(R.string.ym_messageconfighelp_appname);
        List<MessageConfigHelpListBean> detailsData = new ArrayList<>();

        // The fourteen TypedArrays obtained below all stay open until the recycle calls at the end
        // of this method.
        String[] descriptions = getResources().getStringArray(R.array.ym_messageconfighelp_list);
        String[] desTexts1 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_1_text);
        TypedArray desImages1 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_1_image);
        String[] desTexts2 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_2_text);
        TypedArray desImages2 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_2_image);
        String[] desTexts3 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_3_text);
        TypedArray desImages3 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_3_image);
        String[] desTexts4 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_4_text);
        TypedArray desImages4 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_4_image);
        String[] desTexts5 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_5_text);
        TypedArray desImages5 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_5_image);
        String[] desTexts6 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_6_text);
        TypedArray desImages6 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_6_image);
        String[] desTexts7 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_7_text);
        TypedArray desImages7 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_7_image);
        String[] desTexts8 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_8_text);
        TypedArray desImages8 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_8_image);
        String[] desTexts9 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_9_text);
        TypedArray desImages9 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_9_image);
        String[] desTexts10 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_10_text);
        TypedArray desImages10 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_10_image);
        String[] desTexts11 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_11_text);
        TypedArray desImages11 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_11_image);
        String[] desTexts12 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_12_text);
        TypedArray desImages12 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_12_image);
        String[] desTexts13 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_13_text);
        TypedArray desImages13 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_13_image);
        String[] desTexts14 = getResources().getStringArray(R.array.ym_messageconfighelp_helpdetail_content_14_text);
        TypedArray desImages14 = getResources().obtainTypedArray(R.array.ym_messageconfighelp_helpdetail_content_14_image);

        // Each topic pairs its step texts (with the app name substituted) with the image at the same index
        List<MessageConfigHelpDetailBean> detailDesData = new ArrayList<>();
        // replaceAll treats needChangeValue as a regular expression and nowAppName as a
        // replacement pattern, so regex metacharacters in the first, or '$' and '\' in the second,
        // take special meaning. With a plain placeholder XX and app name Foo, the text "Open XX
        // settings" becomes "Open Foo settings".
        for (int i = 0; i < desTexts1.length; i++) {
            desTexts1[i] = desTexts1[i].replaceAll(needChangeValue, nowAppName);
            // getResourceId(i, 0) yields 0 when entry i holds no resource reference, and that 0 is
            // stored in the bean unchanged.
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts1[i], desImages1.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[0], detailDesData));

        // A fresh list per topic is needed; reusing the previous one would make every topic share
        // and accumulate all earlier topics' steps.
        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts2.length; i++) {
            desTexts2[i] = desTexts2[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts2[i], desImages2.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[1], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts3.length; i++) {
            desTexts3[i] = desTexts3[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts3[i], desImages3.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[2], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts4.length; i++) {
            desTexts4[i] = desTexts4[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts4[i], desImages4.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[3], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts5.length; i++) {
            desTexts5[i] = desTexts5[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts5[i], desImages5.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[4], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts6.length; i++) {
            desTexts6[i] = desTexts6[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts6[i], desImages6.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[5], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts7.length; i++) {
            desTexts7[i] = desTexts7[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts7[i], desImages7.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[6], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts8.length; i++) {
            desTexts8[i] = desTexts8[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts8[i], desImages8.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[7], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts9.length; i++) {
            desTexts9[i] = desTexts9[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts9[i], desImages9.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[8], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts10.length; i++) {
            desTexts10[i] = desTexts10[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts10[i], desImages10.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[9], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts11.length; i++) {
            desTexts11[i] = desTexts11[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts11[i], desImages11.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[10], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts12.length; i++) {
            desTexts12[i] = desTexts12[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts12[i], desImages12.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[11], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts13.length; i++) {
            desTexts13[i] = desTexts13[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts13[i], desImages13.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[12], detailDesData));

        detailDesData = new ArrayList<>();
        for (int i = 0; i < desTexts14.length; i++) {
            desTexts14[i] = desTexts14[i].replaceAll(needChangeValue, nowAppName);
            detailDesData.add(new MessageConfigHelpDetailBean(desTexts14[i], desImages14.getResourceId(i, 0)));
        }
        detailsData.add(new MessageConfigHelpListBean(descriptions[13], detailDesData));

        // Recycling hands the TypedArrays back to the resource system. It has to follow the last
        // getResourceId call, since a recycled TypedArray must not be read again.
        desImages1.recycle();
        desImages2.recycle();
        desImages3.recycle();
        desImages4.recycle();
        desImages5.recycle();
        desImages6.recycle();
        desImages7.recycle();
        desImages8.recycle();
        desImages9.recycle();
        desImages10.recycle();
        desImages11.recycle();
        desImages12.recycle();
        desImages13.recycle();
        desImages14.recycle();

        return detailsData;
    }

    /**
     * Holds the one title TextView of a list row; it is static because it uses nothing from the
     * activity.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        public ItemViewHolder(View v) {
            super(v);
            contentView = v.findViewById(R.id.tv_content);

        }
    }

    /**
     * Non-static inner class, so its click handler can call the enclosing activity's startActivity
     * directly.
     */
    private class ListAdapter2 extends RecyclerView.Adapter {
        private Context context;
        private List<MessageConfigHelpListBean> items;

        public ListAdapter2(Context context, List<MessageConfigHelpListBean> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the row root's XML layout_width and
            // layout_height, so RecyclerView's layout manager supplies default layout params for
            // the row.
            View view = LayoutInflater.from(context).inflate(R.layout.ym_messageconfighelp_item, null, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder h = (ItemViewHolder) holder;
            h.contentView.setText(items.get(position).getTitle());
            h.contentView.setOnClickListener(v -> {
                Intent intent = new Intent(context, MessageConfigHelpDetailActivity.class);
                // Sends the whole bean for this row, title and steps together, which the detail
                // screen reads with getSerializableExtra and casts back to
                // MessageConfigHelpListBean.
                intent.putExtra(DETAILS_KEY, items.get(position));
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }

}
