/*
 * Callbacks from the door filter menu to its host: one for each kind of choice made, and one for
 * when the menu is dismissed.
 */
package com.hikvision.owner.function.opendoor;

public interface SelectMenuListener {
    // 第一个选项选择的listener
    void onTypeSelected(int selectedItem);

    // 楼栋被选中的listener
    void onBuildingSelected(int id, String parentId);

    // 单元被选中的listener
    void onUnitSelected(String name, int id, String parentId);

    // 菜单隐藏的时候需要恢复状态
    void onMenuDismissed();
}
