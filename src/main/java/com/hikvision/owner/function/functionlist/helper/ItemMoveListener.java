/*
 * Callbacks for moving an item between positions or swiping one away.
 */
package com.hikvision.owner.function.functionlist.helper;

public interface ItemMoveListener {

    boolean onItemMove(int from, int to);

    void onItemSwipe(int position);
}
