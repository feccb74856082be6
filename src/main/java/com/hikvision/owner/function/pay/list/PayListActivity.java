/*
 * Shows the user's bills on two swipeable pages, unpaid at position 0 and paid at position 1, with
 * two radio buttons and two underline views acting as tabs. Page swipes and button clicks both go
 * through selectTab, so the selected button and the visible underline follow the current page, and
 * a click also moves the pager. setupPager and initView both touch bound views, so they run only
 * after ButterKnife.bind. Once markNeedsPaidRefresh has been called, each later click on the paid
 * button clears the paid fragment's time filter and reloads it before the page switches.
 */
package com.hikvision.owner.function.pay.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.pay.list.fragment.paid.PaidFragment;
import com.hikvision.owner.function.pay.list.fragment.unpaid.UnpaidFragment;

public class PayListActivity extends MVPBaseActivity<PayListContract.PayListView, PayListPresenterImpl> implements PayListContract.PayListView
{
    @BindView(R.id.btn_unpaid)
    RadioButton mBtnUnpaid;
    @BindView(R.id.btn_paid)
    RadioButton mBtnPaid;
    @BindView(R.id.line1)
    View vLine1;
    @BindView(R.id.line2)
    View vLine2;
    @BindView(R.id.vp_pay_list)
    ViewPager mVpPay;

    private UnpaidFragment unpaidFragment;
    private PaidFragment paidFragment;

    /**
     * Set only by markNeedsPaidRefresh and not cleared in this class, so once true it applies to
     * every later click on the paid button.
     */
    private boolean needsPaidRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list);
        // Fills the @BindView fields; setupPager and initView below dereference mVpPay and the
        // buttons, so they must come after this call.
        ButterKnife.bind(this);
        setupPager(savedInstanceState);
        initView();
    }

    @Override
    protected void initView()
    {
        initTitleBar();
        centerText.setText("");
        leftImage.setOnClickListener((v) ->{finish();});
        rightImage.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        // Marks the unpaid button to match the pager's first page; the underline views are left as
        // they are until selectTab runs.
        mBtnUnpaid.setSelected(true);
        mBtnPaid.setSelected(false);
    }

    protected void setupPager(Bundle savedInstanceState)
    {
        // Defaults for a first launch; the loop below replaces them with any instances the
        // FragmentManager already holds.
        unpaidFragment = new UnpaidFragment();
        paidFragment = new PaidFragment();
        // After a recreation the pager shows the restored fragments, so the fields point at them.
        for (Fragment restored : getSupportFragmentManager().getFragments())
        {
            if (restored instanceof UnpaidFragment)
            {
                unpaidFragment = (UnpaidFragment) restored;
            }
            else if (restored instanceof PaidFragment)
            {
                paidFragment = (PaidFragment) restored;
            }
        }
        // FragmentPagerAdapter calls getItem only for a position with no attached fragment, so on
        // a recreation it never sees these fields; the loop above keeps them pointing at the
        // fragments actually shown.
        mVpPay.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                // With getCount fixed at 2, position 1 is the only other value, so it maps to the
                // paid list.
                if (position == 0)
                {
                    return unpaidFragment;
                }
                else
                {
                    return paidFragment;
                }
            }

            @Override
            public int getCount()
            {
                return 2;
            }
        });

        // onPageSelected also fires when setCurrentItem changes the page, so a button click can
        // apply the same tab state twice, which changes nothing more.
        mVpPay.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    @OnClick({R.id.btn_unpaid, R.id.btn_paid})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_unpaid:
                // selectTab runs directly because setCurrentItem on the page already shown fires
                // no onPageSelected, and the buttons would otherwise not update.
                selectTab(0);
                mVpPay.setCurrentItem(0);
                break;
            case R.id.btn_paid:
                selectTab(1);
                // Reset happens before the page switch, so the paid page reloads with no time
                // filter and an empty label.
                if(this.needsPaidRefresh){
                    this.paidFragment.resetTimeFilter();
                }
                mVpPay.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Any position other than 0 or 1 leaves both buttons and both underlines unchanged.
     */
    private void selectTab(int position)
    {
        switch (position)
        {
            case 0:
                mBtnUnpaid.setSelected(true);
                mBtnPaid.setSelected(false);
                vLine1.setVisibility(View.VISIBLE);
                vLine2.setVisibility(View.GONE);
                break;
            case 1:
                mBtnUnpaid.setSelected(false);
                mBtnPaid.setSelected(true);
                vLine1.setVisibility(View.GONE);
                vLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Public so code outside this class can request that the next paid-tab click clear the filter
     * and reload.
     */
    public void markNeedsPaidRefresh()
    {
        this.needsPaidRefresh = true;
    }
}
