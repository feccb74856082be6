/*
 * Lists captured images grouped by date in an expandable list, with a selection mode for deleting
 * them. Each onStart runs LoadGroupsTask, which reloads the ImageManager singleton in the
 * background, maps the current selection onto the repository's Image objects and rebuilds the
 * groups on the UI thread; the list is then refreshed and every group expanded. The toolbar menu
 * item toggles selection mode, which shows the bottom delete bar and makes thumbnail taps select
 * images instead of opening ImagesViewActivity. Confirming the delete dialog calls reloadImages,
 * and a deletePic event rebuilds the groups.
 */
package com.hikvision.imagemanager.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.imagemanager.Callback2;
import com.hikvision.imagemanager.DeleteDialogHelper;
import com.hikvision.imagemanager.GroupedImageAdapter;
import com.hikvision.imagemanager.ImageCache;
import com.hikvision.imagemanager.ImageManager;
import com.hikvision.imagemanager.R;
import com.hikvision.imagemanager.bean.Image;
import com.hikvision.imagemanager.bean.ImageGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PictureVideoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Backing list for the adapter; loadGroups refills it in place, so the adapter always reads
	 * this same instance.
	 */
	private final ArrayList<ImageGroup> groups = new ArrayList();

	private GroupedImageAdapter adapter;
	private Button deleteButton;
	private TextView emptyView;
	private ExpandableListView listView;
	private LinearLayout bottomBar;
	private TextView titleView;
	private AlertDialog deleteDialog;
	/**
	 * When true, thumbnail taps select images, and the bottom bar and footer are shown.
	 */
	private boolean selectionMode;
	/**
	 * List footer whose space is cancelled by negative top padding outside selection mode.
	 */
	private View footerView;

	private ImageManager imageRepository;
	/**
	 * Images the user marked, in tap order; each one also has its selected flag set, and the list
	 * and the flags must change together.
	 */
	private List<Image> selectedImages = new LinkedList();

	private MenuItem selectMenuItem;
	private Toolbar toolbar4 = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_video_activity);


		initView();

		this.imageRepository = ImageManager.getInstance();

		this.selectionMode = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		new LoadGroupsTask().execute(new Object[]{null, null, null});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the selected flags on the shared Image objects, then empties the thumbnail cache.
		clearSelection();

		ImageCache.getInstance().clear();
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_input, menu);
		selectMenuItem = menu.findItem(R.id.menu_input);
		selectMenuItem.setIcon(ContextCompat.getDrawable(this,R.drawable.ic_48_set_b));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id=item.getItemId();     //获取ToolBar中id值
		// Home closes the screen; the menu item toggles selection mode and swaps its own icon.
		if(id==android.R.id.home){
			finish();
		}else if(id==R.id.menu_input){
			toggleSelectionMode();
		}


		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void initView() {

        toolbar4=(Toolbar) findViewById(R.id.ll_title);
        setupToolbar(toolbar4);
		toolbar4.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.ic_48_back));
		this.titleView = ((TextView) findViewById(R.id.imgMng_tvTitle));

		this.listView = ((ExpandableListView) findViewById(R.id.images_listview));

		this.footerView = LayoutInflater.from(this).inflate(R.layout.images_list_footer_view, null);
		this.listView.addFooterView(this.footerView);

		this.bottomBar = ((LinearLayout) findViewById(R.id.images_toolbar_layout));

		this.deleteButton = ((Button) findViewById(R.id.images_manager_delete_btn));
		this.deleteButton.setOnClickListener(this);

		this.deleteDialog = DeleteDialogHelper.createDeleteDialog(this, new Callback2() {
			public void onCompleted() {
				PictureVideoActivity.this.reloadImages();
			}

		});
		this.emptyView = ((TextView) findViewById(R.id.images_no_images_textview));

		this.adapter = new GroupedImageAdapter(this, this.groups);

		this.listView.setAdapter(this.adapter);
		// Consuming group clicks keeps groups from collapsing, so the expandGroup calls in
		// LoadGroupsTask leave every date open.
		this.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		this.adapter.setThumbnailClickListener(new GroupedImageAdapter.ThumbnailClickListener() {
			public void onThumbnailClick(int groupPosition, int childPosition, ImageView imageView) {
				PictureVideoActivity.this.onImageClick(groupPosition, childPosition, imageView);
			}
		});
		this.bottomBar.setVisibility(View.GONE);
		this.footerView.setVisibility(View.GONE);
		// Top padding equal to minus the bar height cancels the hidden footer's space, e.g. a 48
		// px bar gives -48.
		this.footerView.setPadding(0, -(int) getResources().getDimension(R.dimen.images_toolbar_height), 0, 0);

		setDeleteEnabled(false);
	}

	private void reloadImages() {
		// Removes the selected images from the repository, then drops the local selection so the
		// title count restarts at 0.
		this.imageRepository.removeSelected();


		this.selectedImages.clear();
		setDeleteEnabled(false);

		loadGroups();
		this.adapter.notifyDataSetChanged();

		updateTitle(true, 0);

		// The delete dialog is reached from the bottom bar, which shows only in selection mode, so
		// this toggle leaves that mode when no dates remain.
		if (this.groups.isEmpty()) {
			toggleSelectionMode();
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}

	private void loadGroups() {
		// Rebuilding runs on the UI thread because the adapter reads groups; called from a
		// background thread this only queues the work, on the UI thread it runs at once. Dates
		// with null or empty image lists get no group.
		runOnUiThread(new Runnable() {
			public void run() {
				PictureVideoActivity.this.groups.clear();

				List<String> dateKeys = PictureVideoActivity.this.imageRepository.getDateKeys();
				if ((dateKeys == null) || (dateKeys.isEmpty())) {
					return;
				}
				for (String dateKey : dateKeys) {
					List<Image> images = PictureVideoActivity.this.imageRepository.getImagesForDate(dateKey);
					if ((images == null) || (images.isEmpty())) {
						continue;
					}
					ImageGroup group = new ImageGroup(dateKey, images);
					PictureVideoActivity.this.groups.add(group);
				}
			}
		});
	}

	public void updateTitle(boolean showCount, int selectedCount) {
		String titleText = getResources().getString(R.string.mine_img_mng);
		if (showCount) {
			// The count form appends the number in parentheses, e.g. a count of 3 ends the title
			// with (3).
			this.titleView.setText(titleText + "(" + selectedCount + ")");
		} else {
			this.titleView.setText(titleText);
		}
	}

	private void toggleSelectionMode() {

		if (!this.selectionMode) {
			this.selectionMode = true;

			this.selectMenuItem.setIcon(ContextCompat.getDrawable(this,R.drawable.common_title_cancel));

			updateTitle(true, 0);
			this.bottomBar.setVisibility(View.VISIBLE);

			this.footerView.setVisibility(View.VISIBLE);
			this.footerView.setPadding(0, 0, 0, 0);
		} else {
			clearSelection();

			this.selectMenuItem.setIcon(ContextCompat.getDrawable(this,R.drawable.ic_48_set_b));

			this.adapter.notifyDataSetChanged();

			updateTitle(false, 0);
			this.bottomBar.setVisibility(View.GONE);

			this.footerView.setVisibility(View.GONE);
			// Uses the footer's measured height here, whereas initView used the toolbar dimension.
			this.footerView.setPadding(0, -this.footerView.getHeight(), 0, 0);

			setDeleteEnabled(false);

			this.selectionMode = false;
		}
	}

	private void clearSelection() {
		// Unsets the flag on each selected Image so the same objects show no stale selection
		// later.
		if (!this.selectedImages.isEmpty()) {
			for (Image image : this.selectedImages) {
				image.setSelected(false);
			}
			this.selectedImages.clear();
		}
	}

	public boolean isSelectionMode() {
		return this.selectionMode;
	}

	private void setDeleteEnabled(boolean enable) {
		this.deleteButton.setEnabled(enable);
	}

	private void showDeleteDialog() {
		this.deleteDialog.show();
	}

	private void onImageClick(int groupPosition, int childPosition, ImageView imageView) {
		ImageGroup group = this.groups.get(groupPosition);
		if (isSelectionMode()) {
			Image image = (Image) group.getImages().get(childPosition);
			if (!image.isSelected()) {
				image.setSelected(true);
				this.selectedImages.add(image);
				imageView.setVisibility(View.VISIBLE);
			} else {
				image.setSelected(false);
				this.selectedImages.remove(image);
				imageView.setVisibility(View.GONE);
			}
			setDeleteEnabled(this.selectedImages.size() <= 0 ? false : true);

			updateTitle(true, this.selectedImages.size());
		} else {
			// Flattens the position across groups: with groups of 3 and 5 images, group 1 child 2
			// gives index 3 + 2 = 5.
			int index = 0;
			for (int i = 0; i < groupPosition; i++) {
				ImageGroup g = (ImageGroup) this.groups.get(i);
				index += g.getImageCount();
			}
			index += childPosition;

			Bundle bundle = new Bundle();
			bundle.putInt("current_image_index", index);
			Intent intent = new Intent(this, ImagesViewActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.images_manager_delete_btn) {
			showDeleteDialog();
		}
	}

	private boolean deleteSelectedImages() {
		// Runs on LoadGroupsTask's background thread: the selection remap and then the group
		// rebuild are queued on the UI thread before doInBackground returns, so both run ahead of
		// onPostExecute. It returns true in every case.
		this.imageRepository.reload();

		runOnUiThread(new Runnable() {
			public void run() {
				PictureVideoActivity.this.refreshSelectedImages();
			}
		});

		loadGroups();
		return true;
	}

	private void refreshSelectedImages() {
		if (!this.selectedImages.isEmpty()) {
			List newSelectedImages = new LinkedList();
			for (Image image : this.selectedImages) {
				// Each selected image is looked up again by date and name and re-marked; images no
				// longer found drop out of the selection.
				Image img = this.imageRepository.findImage(image.getDate(), image.getName());
				if (img != null) {
					img.setSelected(true);
					newSelectedImages.add(img);
				}
			}
			this.selectedImages = newSelectedImages;
		}
	}

	@Subscriber(tag = "deletePic")
	public void onPicDeleted(Object object) {
		loadGroups();
		this.adapter.notifyDataSetChanged();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	private class LoadGroupsTask extends AsyncTask<Object, Object, Object> {

		protected Object doInBackground(Object... params) {
			return Boolean.valueOf(PictureVideoActivity.this.deleteSelectedImages());
		}

		protected void onPostExecute(Object loadSuccess) {
			// The empty text shows when no group was built; otherwise every group is expanded
			// after the adapter refresh.
			if (loadSuccess == null) {
				PictureVideoActivity.this.emptyView.setVisibility(View.VISIBLE);
				return;
			}
			boolean success = ((Boolean) loadSuccess).booleanValue();
			if (success) {
				if (PictureVideoActivity.this.groups.isEmpty()) {
					PictureVideoActivity.this.emptyView.setVisibility(View.VISIBLE);
				} else {
					PictureVideoActivity.this.emptyView.setVisibility(View.INVISIBLE);
				}
				PictureVideoActivity.this.adapter.notifyDataSetChanged();
				for (int i = 0; i < PictureVideoActivity.this.adapter.getGroupCount(); i++) {
					PictureVideoActivity.this.listView.expandGroup(i);
				}
			} else {
				PictureVideoActivity.this.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}


}
