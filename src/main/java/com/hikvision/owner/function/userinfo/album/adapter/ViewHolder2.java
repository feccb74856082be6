package com.hikvision.owner.function.userinfo.album.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用的ViewHolder
 */
public class ViewHolder2 {

    /**
     * Child views already looked up, keyed by id, so each findViewById runs once per row view.
     */
    private final SparseArray<View> views; //存储ListView 的 item中的View
    private View convertView;
    private int position;

    /**
     * Inflated without attaching so the adapter can return the row to the parent. The holder is
     * stored as the view's tag for later reuse.
     */
    private ViewHolder2(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);

    }

    /**
     * 拿到一个ViewHolder对象
     * @param context   Bối cảnh
     * @param convertView   Xem
     * @param parent    nhóm cha mẹ
     * @param layoutId  id bố cục
     * @param position  vị trí
     */
    public static ViewHolder2 get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {

        // A non-null convertView must have been created by this class, since its tag is cast to
        // ViewHolder2. On reuse only the position is updated.
        ViewHolder2 holder;

        if (convertView == null) {
            holder = new ViewHolder2(context, parent, layoutId, position);
        } else {
            holder = (ViewHolder2) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过控件的Id 获取对应的控件,一次查找,多次使用
     * @param viewId Id of view
     * @return View or subview
     */
    public <T extends View> T findView(int viewId) {
        // The cast to T is unchecked. A wrong type fails with ClassCastException at the caller's
        // assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 根据View的id来设置字符串
     * @param viewId 文本id
     * @param text Văn bản
     * @return ViewHolder
     */
    public ViewHolder2 setText3(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 根据View的id来设置资源id
     * @param viewId id của hình ảnh
     * @param resId id tài nguyên drawable
     * @return ViewHolder
     */
    public ViewHolder2 setImageResource3(int viewId, int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * 根据View的id来设置图片
     * @param viewId id của hình ảnh
     * @return ViewHolder
     */
    public ViewHolder2 setImageBitmap3(int viewId, Bitmap bitmap) {
        ImageView imageView = findView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder2 setImageUrl(int viewId, String path) {
        ImageView imageView = findView(viewId);
        // Uses the shared loader. The 3 threads and LIFO order apply only if no loader exists yet.
        ImageLoader.getInstance(3, ImageLoader.LoadOrder.LIFO).displayImage(path, imageView);
        return this;
    }

    public int getPosition() {
        return position;
    }


}
