/*
 * Backs the picker list with two lists: allList holds every loaded item with its pinyin spelling,
 * and list holds the rows currently shown. setData loads items and computes their spellings,
 * filter narrows the shown rows by name or spelling, and resetFilter shows every stored item
 * again. setData does not notify observers, so callers call notifyDataSetChanged after it.
 */
package com.hikvision.owner.function.register.checkbuild;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CheckBuildResObj.DataBean;
import com.text.pinyin.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description 楼栋、单元、户室列表Adapter
 */
public class CheckFloorAdapter extends BaseAdapter {
    /**
     * Rows on screen. filter swaps in a new list object, and getItem and getView read from
     * whichever is current.
     */
    private List<DataBean> list = new ArrayList<>();
    /**
     * Source for filter and resetFilter; buildSpells appends to it, and nothing here clears it.
     */
    private List<DataBean> allList = new ArrayList<>();
    private Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CheckFloorAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DataBean> data) {
        list.clear();
        // Null or empty input leaves no rows shown, while allList keeps what earlier calls stored.
        if (data == null || data.isEmpty()) {
            return;
        }
        list.addAll(data);
        buildSpells();
    }

    public void resetFilter(){
        list.clear();
        list.addAll(allList);
        notifyDataSetChanged();
    }

    // matches the keyword against the name or its pinyin spelling
    public void filter(String key){
        // Both sides are lower-cased before contains, so a key of DONG matches a spelling such as
        // dongyuan. Items without a spelling are skipped, and the contains check keeps an item
        // listed once even if allList holds it twice.
        List<DataBean> filterList = new ArrayList<>();
        for (DataBean model : allList) {
            if(model.newSpell==null){
                continue;
            }
            boolean cn = model.getName().toLowerCase(Locale.CHINESE).contains(
                    key.toLowerCase(Locale.CHINESE));
            boolean en = model.newSpell.toLowerCase(Locale.CHINESE).contains(
                    key.toLowerCase(Locale.CHINESE));
            if (cn || en) {
                if(!filterList.contains(model)){
                    filterList.add(model);
                }
            }
        }
        list = filterList;
        notifyDataSetChanged();
    }

    /**
     * Stores each item's spelling from PinyinUtils in newSpell, which filter matches against, then
     * copies the items into allList.
     */
    private void buildSpells(){
        for (DataBean item : list) {
            String spell = PinyinUtils.getPinyin(item.getName(), "");
            item.newSpell = spell;
        }
        allList.addAll(list);
    }

    public List<DataBean> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift whenever the filter changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the holder stored in its tag, so each row's views are looked up
        // only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DataBean item = (DataBean) getItem(position);
        viewHolder.name.setText(item.getName());
        return convertView;
    }

    @LayoutRes
    private int getItemLayout() {
        return R.layout.check_community_item;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name) TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
