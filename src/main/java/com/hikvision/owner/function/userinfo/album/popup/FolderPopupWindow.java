/*
 * Shows the image folders in a popup list and reports the one the user taps. initView finds the
 * list inside the popup's content view and binds each folder's name, first image path and count.
 * initData sends item clicks to the listener. The base constructor runs both before setListener
 * can be called, so taps are passed on only once a listener has been set afterwards.
 */
package com.hikvision.owner.function.userinfo.album.popup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.userinfo.album.adapter.BaseImageAdapter;
import com.hikvision.owner.function.userinfo.album.adapter.ViewHolder2;
import com.hikvision.owner.function.userinfo.album.obj.ImageFloder;

import java.util.List;

/**
 * 用于显示文件夹的PopupWindow
 */
public class FolderPopupWindow extends BasePopupWindow<ImageFloder> {
    /**
     * Assigned in initView during the base constructor, so this field must keep no initializer.
     */
    private ListView listView;
    private OnFolderSelectedListener listener;

    public FolderPopupWindow(int width, int height, List<ImageFloder> items, View anchorView) {
        super(anchorView, width, height, true, items);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.id_list_dir);
        listView.setAdapter(new BaseImageAdapter<ImageFloder>(context, items, R.layout.album_pop_listitem) {

            @Override
            public void bindItem(ViewHolder2 helper, ImageFloder item) {
                helper.setText3(R.id.id_dir_item_name, item.getName());
                helper.setImageUrl(R.id.id_dir_item_image, item.getFirstImagePath());
                // The count is followed by the text_zhang string resource.
                helper.setText3(R.id.id_dir_item_count, item.getCount() + FolderPopupWindow.this.context.getString(R.string.text_zhang));
            }
        });
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The click position indexes straight into items, the same list handed to the
                    // adapter.
                    listener.onFolderSelected(items.get(position));
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onExtraArgs(Object... objects) {
    }

    public void setListener(OnFolderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 文件夹点击选中事件
     */
    public interface OnFolderSelectedListener {
        void onFolderSelected(ImageFloder imageFloder);
    }
}
