/*
 * Shows the registered people of the current community as a paged, swipe-to-delete list that can
 * be filtered by one of the user's houses. It opens the register screen to add or edit a person.
 * onCreate requests the first page and the house list together, and the presenter answers through
 * the show methods. Paging state lives in mPageNum and mPeopleList: a refresh resets to page 1 and
 * replaces the list, while load-more increments the page and appends. A RESULT_OK from the
 * register screen reloads page 1 and makes back navigation report RESULT_OK to the caller.
 */
package com.hikvision.owner.function.addpeople.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.ClickThrottle;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.add.PeopleRegisterActivity;
import com.hikvision.owner.function.addpeople.add.bean.PeopleDeleteReq;
import com.hikvision.owner.function.addpeople.list.adapter.HouseMenuAdapter;
import com.hikvision.owner.function.addpeople.list.adapter.PeopleAdapter;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;
import com.hikvision.owner.function.addpeople.list.widget.TouchSwipeMenuRecyclerView;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.widget.listview.FixItemListView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PeopleListActivity extends MVPBaseActivity<PeopleListContract.PeopleListView, PeopleListPresenter>
		implements PeopleListContract.PeopleListView {

	private static final String TAG = "PeopleListActivity";

	@BindView(R.id.tv_house_status)
	TextView mTvHouseStatus;

	@BindView(R.id.iv_house_arrow)
	ImageView mIvHouseArrow;

	@BindView(R.id.rv_people)
	TouchSwipeMenuRecyclerView mRvPeople;
	@BindView(R.id.lv_house_menu)
	FixItemListView mLvHouseMenu;
	@BindView(R.id.sr_people)
	SwipeRefreshLayout mSrPeople;
	@BindView(R.id.ll_house_menu)
	LinearLayout mLlHouseMenu;
	@BindView(R.id.tv_empty_tip)
	TextView mTvMsgEmpty;
	@BindView(R.id.rl_msg_empty)
	RelativeLayout mRlMsgEmpty;

	private PeopleAdapter mPeopleAdapter;
	private HouseMenuAdapter mHouseMenuAdapter;
	/**
	 * The page index sent to the server starts at 1; every refresh resets it to 1, and a failed
	 * later page rolls it back.
	 */
	private int mPageNum = 1;
	private String mPageSize = "20";
	/**
	 * showPeople replaces this with the first page's row list, so later pages append into that
	 * list.
	 */
	private List<PeopleRegisterListBean.PeopleRegisterRes> mPeopleList = new ArrayList<>();
	/**
	 * Holds the list passed to showHouses with an all-houses entry at index 0, so a menu position
	 * maps straight to an index here.
	 */
	private List<MyHouseRes> mHouseList;
	private MyHouseRes mSelectedHouse;
	private ConfirmDialog mDeleteDialog;
	/**
	 * Set once the register screen returns RESULT_OK; onBackPressed then reports RESULT_OK.
	 */
	private boolean mNeedRefresh;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_people_list);
		ButterKnife.bind(this);

		initData(savedInstanceState);
		initViews();
		bindListeners();

		loadPeople(true);
		loadHouses();
	}

	@Override
	protected void initData(Bundle bundle) {
		// This is the default label until a house is picked from the menu.
		mTvHouseStatus.setText("全部房屋");
	}

	@Override
	protected void initViews() {
		initTitleBar();
		centerText.setText(getResources().getString(R.string.people_list));
		leftImage.setOnClickListener(view -> onBackPressed());

		rightImage.setVisibility(View.GONE);
		// The add button stays hidden until showHouses finds at least one registered house.
		rightText.setVisibility(View.GONE);
		rightText.setText(getResources().getString(R.string.people_add));
		rightText.setTextColor(getResources().getColor(R.color.color_313131));

		mPeopleAdapter = new PeopleAdapter();
		mRvPeople.setAdapter(mPeopleAdapter);
		mRvPeople.setLayoutManager(new LinearLayoutManager(this));
	}

	private void bindListeners() {
		rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ClickThrottle.allowClick(view.getId())) {
					Log.d(TAG, "onClick: PeopleRegisterActivity");
					Intent intent = new Intent(PeopleListActivity.this, PeopleRegisterActivity.class);
					// The register screen is pre-filled only when the selected house has a room
					// id; page type 0 opens it for adding.
					if (mSelectedHouse != null && !TextUtils.isEmpty(mSelectedHouse.getRoomId())) {
						intent.putExtra(HouseConstants.HOUSE_ID, mSelectedHouse.getRoomId());
						intent.putExtra(HouseConstants.HOUSE_NAME, mSelectedHouse.getPathName());
					}
					intent.putExtra(HouseConstants.PEOPLE_PAGE_TYPE, 0);
					// onActivityResult matches this request code to trigger a reload.
					startActivityForResult(intent, HouseConstants.MAX_PAGE_SIZE);
				}
			}
		});

		mLvHouseMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Log.d(TAG, "onItemClick: " + position);
				// Position 0 picks the leading all-houses entry, which clears the filter.
				if (mHouseList != null) {
					mSelectedHouse = mHouseList.get(position);
					mTvHouseStatus.setText(mSelectedHouse.getPathName());
				}
				mHouseMenuAdapter.setSelectedIndex(position);
				// Changing house restarts paging at page 1 and closes the menu.
				loadPeople(true);
				toggleHouseMenu();
			}
		});

		mSrPeople.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadPeople(true);
			}
		});

		mPeopleAdapter.setActionListener(new PeopleAdapter.OnPeopleActionListener() {
			@Override
			public void onItemClick(int position) {
				if (mPeopleList != null) {
					PeopleRegisterListBean.PeopleRegisterRes people = mPeopleList.get(position);
					// Rows in audit state 0 are still under review and cannot be opened; other
					// rows open the register screen in edit mode (page type 1) by personnel room
					// id.
					if (people.getAuditState() == 0) {
						showToast("人员正在审核中,不允许修改");
					} else {
						Intent intent = new Intent(PeopleListActivity.this, PeopleRegisterActivity.class);
						intent.putExtra(HouseConstants.PEOPLE_PAGE_TYPE, 1);
						intent.putExtra(HouseConstants.PERSON_ROOM_ID, people.getPersonnelRoomId());
						startActivityForResult(intent, HouseConstants.MAX_PAGE_SIZE);
					}
				}
			}

			@Override
			public void onDeleteClick(int position) {
				if (mPeopleList == null) {
					return;
				}
				showDeleteDialog(position);
			}
		});
		mRvPeople.useDefaultLoadMore();
		mRvPeople.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Load-more is ignored while nothing is listed, so page 2 is not requested before
				// page 1 has rows.
				if (mPeopleList.size() <= 0) {
					return;
				}

				mPageNum++;
				loadPeople(false);
			}
		});

		mRvPeople.setTouchListener(new TouchSwipeMenuRecyclerView.SwipeTouchListener() {
			@Override
			public boolean onInterceptTouch() {
				if (mPeopleAdapter != null) {
					// Whatever closeExpandedMenu returns decides whether the touch is intercepted,
					// so an open swipe menu can be closed before the list reacts.
					return mPeopleAdapter.closeExpandedMenu();
				}
				return false;
			}
		});
	}

	private void loadPeople(boolean isRefresh) {
		// The spinner also shows for load-more; showPeople and showPeopleError turn it off.
		mSrPeople.setRefreshing(true);
		if (isRefresh) {
			mPageNum = 1;
		}

		String communityId = PrefsStore.getCommunityId(this);
		// With no house chosen, the request carries the same empty room id as the all-houses
		// entry.
		String roomId = mSelectedHouse != null ? mSelectedHouse.getRoomId() : "";

		presenter.loadPeople(communityId, roomId, String.valueOf(mPageNum), mPageSize);
	}

	private void showDeleteDialog(int position) {
		// A new dialog is built for each delete; mDeleteDialog keeps the latest one so the cancel
		// button can dismiss it.
		mDeleteDialog = new ConfirmDialog.Builder(this)
				.setCancelable(false)
				.setMessage(getResources().getString(R.string.delete_people_content))
				.setNegativeButton("取消", new ConfirmDialog.OnDialogButtonListener() {
					@Override
					public void onClick(View view) {
						if (mDeleteDialog != null) {
							mDeleteDialog.dismiss();
						}
					}
				})
				.setPositiveButton("确定", new ConfirmDialog.OnDialogButtonListener() {
					@Override
					public void onClick(View view) {
						// The position is captured when the dialog opens and is looked up in
						// mPeopleList only on confirm.
						deletePeople(position);
					}
				})
				.create();
		mDeleteDialog.show();
	}

	private void deletePeople(int position) {
		if (mPeopleList != null) {
			showLoading();
			// The delete request is built from the row's personnel-room, room, order and user ids.
			PeopleRegisterListBean.PeopleRegisterRes row = mPeopleList.get(position);
			PeopleDeleteReq peopleDeleteReq = new PeopleDeleteReq();
			peopleDeleteReq.setPersonnelRoomId(row.getPersonnelRoomId());
			peopleDeleteReq.setRoomId(row.getRoomId());
			peopleDeleteReq.setOrderId(row.getOrderId());
			peopleDeleteReq.setPersonId(row.getUserId());

			presenter.deletePeople(peopleDeleteReq);
		} else {
			showToast("");
		}
	}

	private void loadHouses() {
		String communityId = PrefsStore.getCommunityId(this);
		presenter.loadHouses(communityId);
	}

	@OnClick({R.id.ll_house_select, R.id.v_house_menu})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_house_select:
			case R.id.v_house_menu:
				toggleHouseMenu();
				break;
		}
	}

	private void toggleHouseMenu() {
		// When a swipe menu is open, the first tap only closes it and leaves the house menu as it
		// was.
		if (mPeopleAdapter != null && mPeopleAdapter.closeExpandedMenu()) {
			return;
		}

		if (mLlHouseMenu.getVisibility() == View.VISIBLE) {
			mLlHouseMenu.setVisibility(View.GONE);
			mIvHouseArrow.setBackgroundResource(R.drawable.ic_arrow_down);
		} else {
			mLlHouseMenu.setVisibility(View.VISIBLE);
			showHouseMenu();
			mIvHouseArrow.setBackgroundResource(R.drawable.ic_arrow_up);
		}
	}

	private void showHouseMenu() {
		// Nothing is built until showHouses has delivered houses; the adapter is then created
		// once, reused, and reads from mHouseList.
		if (mHouseList == null || mHouseList.isEmpty()) {
			return;
		}
		if (mHouseMenuAdapter == null) {
			mHouseMenuAdapter = new HouseMenuAdapter(mHouseList);
			mLvHouseMenu.setFixItemCount(8);
			mLvHouseMenu.setAdapter(mHouseMenuAdapter);
		}
	}

	@Override
	public void showPeople(PeopleRegisterListBean bean) {
		mSrPeople.setRefreshing(false);
		List<PeopleRegisterListBean.PeopleRegisterRes> rows = bean.getRows();
		if (rows == null) rows = new ArrayList<>();
		// Page 1 replaces the list and chooses between the empty view and the list; later pages
		// append.
		if (mPageNum == 1) {
			mPeopleList.clear();
			if (rows == null || rows.isEmpty()) {
				mPeopleAdapter.notifyDataSetChanged();
				mRlMsgEmpty.setVisibility(View.VISIBLE);
				mRvPeople.setVisibility(View.GONE);
				return;
			} else {
				mRlMsgEmpty.setVisibility(View.GONE);
				mRvPeople.setVisibility(View.VISIBLE);
			}
			// The field now points at the response rows; for example, 20 rows on page 1 followed
			// by 5 on page 2 leaves 25 rows in this same list.
			mPeopleList = rows;
			mPeopleAdapter.setData(mPeopleList);
		} else {
			mPeopleList.addAll(rows);
			mPeopleAdapter.setData(mPeopleList);
		}
		// Passes whether this page came back empty and the server's hasNextPage flag to the
		// load-more footer.
		mRvPeople.loadMoreFinish(rows.isEmpty(), bean.isHasNextPage());
		mPeopleAdapter.notifyDataSetChanged();
	}

	@Override
	public void showPeopleError(String errorStr, String errorCode) {
		mSrPeople.setRefreshing(false);
		// A failed later page rolls the counter back, so page 3 failing returns it to 2 and the
		// next load-more asks for 3 again; a failed first page shows the empty view.
		if (mPageNum > 1) {
			mPageNum--;
			mRvPeople.loadMoreFinish(false, true);
		} else {
			mRlMsgEmpty.setVisibility(View.VISIBLE);
			mRvPeople.setVisibility(View.GONE);
		}
		ToastHelper.showToast(this, errorCode);
		Log.d(TAG, "onGetListFail: ");
	}

	@Override
	public void showHouses(List<MyHouseRes> houseList) {
		// With no houses, the add button stays hidden and the empty view explains that a house
		// must be registered first.
		if (houseList.size() == 0) {
			rightText.setVisibility(View.GONE);
			mTvMsgEmpty.setText("您还没有登记房屋，请先在房屋登记中进行房屋登记后才可以进行人员登记！");
		} else {
			rightText.setVisibility(View.VISIBLE);
			mTvMsgEmpty.setText("");
		}

		// leading entry with an empty room id, i.e. no room filter
		MyHouseRes all = new MyHouseRes();
		all.setPathName("全部房屋");
		all.setRoomId("");
		houseList.add(0, all);
		// Stored here before the menu adapter exists; showHouseMenu builds the adapter from this
		// list the first time the menu opens.
		mHouseList = houseList;
		Log.d(TAG, "onGetHouseListSuccess: ");
	}

	@Override
	public void showHouseError(String errorStr, String errorCode) {
		Log.d(TAG, "onGetHouseListFail: " + errorCode);
	}

	@Override
	public void onDeleteSuccess() {
		Log.d(TAG, "addPeopleSuccess: ");
		showToast("删除人员成功");
		hideLoading();
		// A successful delete reloads page 1 under the current house filter.
		loadPeople(true);
	}

	@Override
	public void showDeleteError(String errorStr, String errorCode) {
		hideLoading();
		if (TextUtils.isEmpty(errorCode)) {
			errorCode = "";
		}
		showToast(errorCode);
		Log.d(TAG, "onDeletePeopleFail: " + errorCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Add and edit both return with this request code; RESULT_OK reloads the list and marks
		// the caller for refresh.
		if (requestCode == HouseConstants.MAX_PAGE_SIZE && resultCode == RESULT_OK) {
			loadPeople(true);
			mNeedRefresh = true;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open swipe menu and stays on the screen.
		if (mPeopleAdapter != null
				&& mPeopleAdapter.closeExpandedMenu()) {
			return;
		}

		if (mNeedRefresh) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
}
