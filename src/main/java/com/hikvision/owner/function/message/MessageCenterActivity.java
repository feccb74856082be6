/*
 * Shows a two-page message screen: a ViewPager with a system-message fragment at page 0 and a
 * community-notice fragment at page 1, plus two radio buttons with underline views that act as
 * tabs. onCreate inflates the layout, binds the views, installs the pager adapter and page
 * listener, then sets up the title bar and picks the starting page from the intent extra. Tab
 * clicks and page swipes both go through updateTabs, so the highlighted button and the visible
 * underline follow the page being shown.
 */
package com.hikvision.owner.function.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.R;
import com.hikvision.owner.function.message.fragment.communitynotice.CommunityNoticeFragment;
import com.hikvision.owner.function.message.fragment.systemmessage.SystemMessageFragment;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class MessageCenterActivity extends MVPBaseActivity<MessageContract.View2,MessagePresenter>
        implements MessageContract.View2{

    /**
     * Intent extra key that carries the starting tab index. The values are TAB_SYSTEM or
     * TAB_COMMUNITY, which are also the pager positions.
     */
    public static final String EXTRA_MESSAGE_TYPE = "MESSAGETYPE";
    public static final int TAB_SYSTEM = 0;
    public static final int TAB_COMMUNITY = 1;

    @BindView(R.id.btn1)
    RadioButton btn1;
    @BindView(R.id.btn2)
    RadioButton btn2;

    private SystemMessageFragment systemMessageFragment;
    private CommunityNoticeFragment communityNoticeFragment;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.frg_body)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagecenter_act);
        // Binding must come after setContentView so the views exist, and before setupViewPager,
        // which reads viewPager. The adapter has to be installed before initViews calls
        // setCurrentItem.
        ButterKnife.bind(this);
        setupViewPager(savedInstanceState);
        initViews();
    }



    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText("消息中心");
        leftImage.setOnClickListener(view -> finish());
        rightImage.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        // Without the extra the screen opens on system messages. updateTabs ignores any extra
        // value other than the two tab constants.
        if(getIntent().hasExtra(EXTRA_MESSAGE_TYPE)){
            int pos = getIntent().getIntExtra(EXTRA_MESSAGE_TYPE,TAB_SYSTEM);
            updateTabs(pos);
            viewPager.setCurrentItem(pos);
        }else{
            updateTabs(TAB_SYSTEM);
            viewPager.setCurrentItem(TAB_SYSTEM);
        }
    }

    protected void setupViewPager(Bundle savedInstanceState) {
        systemMessageFragment = new SystemMessageFragment();
        communityNoticeFragment = new CommunityNoticeFragment();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 returns the community fragment. Because getCount is
                // fixed at 2, that means only position 1.
                if (position == TAB_SYSTEM) {
                    return systemMessageFragment;
                } else {
                    return communityNoticeFragment;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page changes by swiping, not only when
                // a tab is clicked.
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both tab buttons route here. Setting the tab before switching pages is harmless even though
     * the page listener calls updateTabs again, because updateTabs only sets fixed states.
     */
    @OnClick({R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                updateTabs(TAB_SYSTEM);
                viewPager.setCurrentItem(TAB_SYSTEM);
                break;
            case R.id.btn2:
                updateTabs(TAB_COMMUNITY);
                viewPager.setCurrentItem(TAB_COMMUNITY);
                break;
            default:
                break;
        }
    }

    /**
     * Marks one button selected and shows only its underline. The other button is deselected and
     * its underline is set to GONE, so it takes no space. Values other than the two constants
     * change nothing.
     */
    private void updateTabs(int tab) {
        switch (tab) {
            case TAB_SYSTEM:
                btn1.setSelected(true);
                btn2.setSelected(false);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                break;
            case TAB_COMMUNITY:
                btn1.setSelected(false);
                btn2.setSelected(true);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
